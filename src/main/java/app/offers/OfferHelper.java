/*
 * Keeps process-wide state for the offer wall: the app context, a shared Gson, the encrypted
 * preference store and the current advertising ID. init must run before refreshAdvertisingId or
 * any other code that reads secureStore. refreshAdvertisingId reuses a stored ID when one is
 * present and otherwise starts AdvertisingIdTask; both branches lead to
 * BaseOfferWall.continueInit.
 */
package app.offers;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public abstract class OfferHelper {
    public static Context appContext;
    /**
     * Every class parsing through this shared Gson reads and writes dates in this month/day/year,
     * 12-hour pattern.
     */
    public static final Gson gson = new GsonBuilder().setDateFormat("M/d/yy hh:mm a").create();
    public static String gaid = "";
    public static String providedGaid = null;
    public static String deviceId = null;
    public static SecurePreferences secureStore;

    public static void init(Context appContext) {
        Log.d("Helper", "init: ");
        OfferHelper.appContext = appContext;
        secureStore = new SecurePreferences(appContext);
        HeaderStore store = new HeaderStore();

        try {
            CallbackHolder.listener = store;
        } catch (Exception ignored) {

        }
    }

    public static void refreshAdvertisingId(WallInitContext listener) {

        try {

            gaid = secureStore.getSecure("GAID");
            if (gaid == null) {
                gaid = "0";
            }

            // Stored IDs shorter than five characters, including the "0" default, start a fresh
            // lookup; in that branch continueInit runs from the task's onPostExecute instead of
            // here.
            if (gaid.length() < 5) {
                new AdvertisingIdTask(listener).execute();
            } else {
                Log.d("_AcmeOfferWall", "getGAID: " + gaid);
                try {
                    BaseOfferWall.continueInit(listener.wall, listener.init);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // An exception from reading storage ends the call without reaching continueInit.
            e.printStackTrace();
        }

    }

}
