/*
 * Fetches the Google advertising ID off the main thread, then on the main thread caches a real ID
 * and resumes wall setup through BaseOfferWall.continueInit with the listener's wall and init
 * values. When no ID is obtained the task returns a one-character code instead: "1" when Play
 * services is unavailable, "3" for any other lookup error, "4" if reading the ID throws, and "0"
 * otherwise.
 */
package app.offers;

import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

public final class AdvertisingIdTask extends AsyncTask<Void, Void, String> {
    public final WallInitContext listener;

    public AdvertisingIdTask(WallInitContext listener) {
        this.listener = listener;
    }

    @Override
    public String doInBackground(Void... voids) {

        AdvertisingIdClient.Info adInfo = null;
        String gaid = "0";
        try {
            // Needs OfferHelper.appContext, which OfferHelper.init sets, to be non-null before the
            // task runs.
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(OfferHelper.appContext.getApplicationContext());
            gaid = "0";
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
            gaid = "1";
        } catch (Exception e) {
            e.printStackTrace();
            gaid = "3";
        }

        try {
            if (adInfo != null) {
                gaid = adInfo.getId();
            }
        } catch (Exception e) {
            e.printStackTrace();
            gaid = "4";
        }

        return gaid;
    }

    @Override
    public void onPostExecute(String gaid) {
        // The one-character codes fail this length check, so they are never stored in GAID or
        // OfferHelper.gaid; continueInit runs either way.
        if (gaid.length() > 5) {
            OfferHelper.secureStore.putSecure("GAID", gaid);
            OfferHelper.gaid = gaid;
        }
        Log.d("_AcmeOfferWall", "getGAID: ".concat(gaid));
        try {
            BaseOfferWall.continueInit(listener.wall, listener.init);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
