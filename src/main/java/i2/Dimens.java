package i2;

/** AppsPrize SDK resource ids (dimen), from the app's resource table. */
public final class Dimens {
    public static final int item_spacing = com.zalnodex.giftcodefree.R.dimen.item_spacing;
}
