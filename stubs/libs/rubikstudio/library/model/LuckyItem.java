package rubikstudio.library.model;

/**
 * Stand-in for the LuckyWheel library's wheel item (rubikstudio.library, not served by any
 * registry): one slice of {@link rubikstudio.library.LuckyWheelView}, with only the fields the app
 * sets. id and itemType are the app's own additions to the item.
 */
public class LuckyItem {
    /** Text drawn on the slice. */
    public String topText;
    /** Drawable resource drawn on the slice, 0 for none. */
    public int icon;
    /** Slice colour (ARGB). */
    public int color;
    /** The app's reward id for this slice. */
    public String id;
    /** The app's reward type for this slice. */
    public int itemType;
}
