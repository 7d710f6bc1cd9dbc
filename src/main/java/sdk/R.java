package sdk;

/**
 * The AppsPrize SDK's resource ids. Its resources live in the app's one resource table
 * (res/values/sdks_strings.xml).
 */
public final class R {
    public static final class string {
        public static final int permission_title = com.zalnodex.giftcodefree.R.string.permission_title;
        public static final int permission_message = com.zalnodex.giftcodefree.R.string.permission_message;
        public static final int permission_accept = com.zalnodex.giftcodefree.R.string.permission_accept;
        public static final int permission_cancel = com.zalnodex.giftcodefree.R.string.permission_cancel;
    }
}
