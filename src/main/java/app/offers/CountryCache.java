/*
 * Holds in-memory lists of country codes and IPs, each loaded lazily from encrypted preferences as
 * a JSON string array the first time it is checked. Once a list is non-null it is not read from
 * storage again, so later changes must go through saveCountries or the static fields. A missing
 * stored value reads as an empty array, and a parse error leaves the list empty but non-null.
 */
package app.offers;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class CountryCache {
    public static ArrayList<String> countryList;

    public static ArrayList<String> ipList;

    public static boolean containsCountry(String country) {
        if (countryList == null) {
            countryList = new ArrayList<String>();
            try {

                String ctsJson = OfferHelper.secureStore.getSecure("ct_key");
                if (ctsJson == null) {
                    ctsJson = "[]";
                }


                // If parsing throws, nothing has been added yet, so the list stays empty.
                countryList.addAll(Arrays.asList(OfferHelper.gson.fromJson(ctsJson, String[].class)));
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("IpHelper", "isThereCt: e " + e.getMessage());
            }
            for (int i = 0; i < countryList.size(); i++) {
                Log.d("IpHelper", "isThereCt: " + i + " " + countryList.get(i));
            }
        }
        // Matching is exact and case-sensitive; IpCallback passes lower-cased codes.
        return countryList.contains(country);
    }

    public static boolean containsIp(String ip) {
        if (ipList == null) {
            ipList = new ArrayList<>();
            try {

                String ctsJson = OfferHelper.secureStore.getSecure("ip_key");
                if (ctsJson == null) {
                    ctsJson = "[]";
                }

                ipList.addAll(Arrays.asList(OfferHelper.gson.fromJson(ctsJson, String[].class)));
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("IpHelper", "isThereIp: e " + e.getMessage());
            }
            for (int i = 0; i < ipList.size(); i++) {
                Log.d("IpHelper", "isThereIp: " + i + " " + ipList.get(i));
            }
        }
        return ipList.contains(ip);
    }

    /**
     * Writes to storage first, then refills the existing list in place, so code holding a
     * reference to countryList sees the new contents.
     */
    public static void saveCountries(List<String> cts) {
        OfferHelper.secureStore.putSecure("ct_key", OfferHelper.gson.toJson(cts));

        if (countryList == null) {
            countryList = new ArrayList<>();
        } else {
            countryList.clear();
        }

        countryList.addAll(cts);
        Log.d("IpHelper", "saveCts: " + countryList.size());
    }

}
