package i2;

/** AppsPrize SDK resource ids (color), from the app's resource table. */
public final class Colors {
    public static final int nav_active = com.zalnodex.giftcodefree.R.color.nav_active;
    public static final int nav_inactive = com.zalnodex.giftcodefree.R.color.nav_inactive;
}
