/*
 * Handles the saveCt response: it casts the parsed data to MOfferDash and replaces the cached and
 * stored country list with its cts.
 */
package app.offers;

import android.util.Log;

import com.drabetra.drabetra.models.MOfferDash;

public final class CountryCallback implements ResponseCallback {
    @Override
    public boolean onData(Object data) {
        MOfferDash dash = (MOfferDash) data;
        Log.d("IpHelper", "onData: saveIp ");
        CountryCache.saveCountries(dash.getCts());
        return false;
    }
}
