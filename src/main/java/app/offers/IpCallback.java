/*
 * Handles an IP lookup response that carries a country code. It rewrites the stored IP list from
 * the in-memory copy, and when the lower-cased country is not yet cached it posts the IP and
 * country to the saveCt endpoint and adds the country to CountryCache.countryList. containsCountry
 * loads the country list on first use, so that list is non-null by the time a country is added.
 */
package app.offers;

import android.util.Log;

import com.drabetra.drabetra.models.Ip;
import com.drabetra.drabetra.models.MOfferDash;
import com.zalnodex.giftcodefree.helper.Hosts;

import java.util.ArrayList;

public final class IpCallback implements ResponseCallback {
    public final String ip;

    public IpCallback(String ip) {
        this.ip = ip;
    }

    @Override
    public boolean onData(Object data) {
        Ip ipDto = (Ip) data;
        Log.d("IpHelper", "onData: ip data gson  " + OfferHelper.gson.toJson(ipDto));
        if (ipDto != null && ipDto.getCountryCode() != null) {

            // The copy is taken before the in-memory list is cleared, since clearing first would
            // empty what gets saved; a null list is written as gson's JSON text for null.
            ArrayList<String> ipList = CountryCache.ipList == null ? null : new ArrayList<>(CountryCache.ipList);
            OfferHelper.secureStore.putSecure("ip_key", OfferHelper.gson.toJson(ipList));
            ArrayList<String> storedIps = CountryCache.ipList;
            if (storedIps == null) {
                CountryCache.ipList = new ArrayList<>();
            } else {
                storedIps.clear();
            }
            if (ipList != null) {
                CountryCache.ipList.addAll(ipList);
            }
            Log.d("IpHelper", "saveIps: " + CountryCache.ipList.size());
            // Both checks use the same lower-cased code, so for an unknown country the request is
            // sent and the country is added locally without waiting for the response.
            if (!CountryCache.containsCountry(ipDto.getCountryCode().toLowerCase())) {
                savIp(ip, ipDto.getCountryCode().toLowerCase());
            }
            String ct = ipDto.getCountryCode().toLowerCase();
            Log.d("IpHelper", "addCt: " + ct);
            if (!CountryCache.containsCountry(ct)) {
                Log.d("IpHelper", "addCt: added");

                // countryList is non-null here because containsCountry has just loaded it.
                CountryCache.countryList.add(ct);

            }
        }
        return false;
    }

    /**
     * Sends ip and ct as POST params with the wall's default headers; the response is
     * base64-decoded, parsed as MOfferDash and passed to CountryCallback. Any exception while
     * building or starting the request is logged and dropped.
     */
    private void savIp(String ip, String ct) {
        Log.d("IpHelper", "saveIp: ");
        try {
            BaseOfferWall.isInited(true);

            RequestBuilder builder = new RequestBuilder()
                    .withCallback(MOfferDash.class, new CountryCallback());
            builder.params.put("ip", String.valueOf(ip));
            builder.params.put("ct", String.valueOf(ct));
            builder = builder.withHeaders(BaseOfferWall.getInstance().getDefHeaders());
            builder.decodeBase64 = true;
            // Send a post request with this data
            builder.doRequest(Hosts.at("https://offers.example/api/saveCt"));
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("IpHelper", "saveIp: " + e.getMessage());
        }
    }


}
