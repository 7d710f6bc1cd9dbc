package app.offers;

// Raw drawable resource ids
public abstract class DrawableIds {

    /**
     * The alternate icon marks tasks with status 0 or 1. The default icon covers all others.
     */
    public static final int iconAlternate = 2131231071;
    public static final int iconDefault = 2131231072;
}
