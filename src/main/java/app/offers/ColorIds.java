package app.offers;

// Raw color resource ids
public abstract class ColorIds {

    /**
     * Tint of the task icon by default. The secondary tint is used for status 1 tasks.
     */
    public static final int colorPrimary = 2131099688;
    public static final int colorSecondary = 2131100499;

}
