package i2;

/** AppsPrize SDK resource ids (drawable), from the app's resource table. */
public final class Drawables {
    public static final int nav_apps = com.zalnodex.giftcodefree.R.drawable.nav_apps;
    public static final int nav_offers = com.zalnodex.giftcodefree.R.drawable.nav_offers;
}
