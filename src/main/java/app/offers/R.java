package app.offers;

/**
 * The offer wall's own R: the ids of its task row (LayoutIds.itemOfferTask), from the app's resources.
 */
public final class R {
    public static final class id {
        public static final int title = com.zalnodex.giftcodefree.R.id.title;
        public static final int desc = com.zalnodex.giftcodefree.R.id.desc;
        public static final int icon = com.zalnodex.giftcodefree.R.id.icon;
        public static final int left_buttons = com.zalnodex.giftcodefree.R.id.left_buttons;
    }
}
