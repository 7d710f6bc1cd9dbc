package i2;

/** AppsPrize SDK resource ids (string), from the app's resource table. */
public final class Strings {
    public static final int apt_nav_apps = com.zalnodex.giftcodefree.R.string.apt_nav_apps;
    public static final int apt_nav_offers = com.zalnodex.giftcodefree.R.string.apt_nav_offers;
}
