package rubikstudio.library.model;

/**
 * Stand-in for rubikstudio's LuckyWheel item (the LuckyWheel library is served by no registry): one
 * slice of {@link rubikstudio.library.LuckyWheelView}, with the fields its callers set.
 */
public class LuckyItem {
    /** Text drawn on the slice. */
    public String topText;
    /** Drawable resource drawn on the slice; 0 draws none. */
    public int icon;
    /** Slice colour (ARGB). */
    public int color;
    /** The caller's id of the reward this slice stands for. */
    public String id;
    /** The caller's reward type of this slice. */
    public int itemType;
}
