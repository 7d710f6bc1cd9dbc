/*
 * Caches the country list from a dashboard response through CountryCache, after logging a debug
 * line, and returns false.
 */
package app.offers;

import android.util.Log;

import com.drabetra.drabetra.models.MOfferDash;

public final class IpSaveHandler implements ResponseCallback {
    @Override
    public final boolean onData(Object obj) {
        MOfferDash dashInstance = (MOfferDash) obj;
        Log.d("_ManraOfferWall", "onData: saveIp ");
        CountryCache.saveCountries(dashInstance.getCts());
        return false;
    }
}
