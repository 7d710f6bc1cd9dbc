/*
 * Reports the device's IP-based country to the app's server when it changes. controlIp handles
 * each IP at most once per process. It first checks a seven-day cache keyed by the lookup address
 * plus the IP. On a miss it starts a network lookup, whose listener stores the new lowercase
 * country code. When a non-empty earlier code differs from the new one, newUserCountry posts the
 * change, and the server's answer becomes the user's VPN flag. saveIp posts lookup data and the
 * raw IP to a separate endpoint and only logs the reply.
 */
package com.zalnodex.giftcodefree;

import android.util.Log;

import com.telnenor.request.DataListener;
import com.telnenor.request.RequestBuilder;
import com.zalnodex.giftcodefree.helper.AppUrl;
import com.zalnodex.giftcodefree.helper.Hosts;
import com.zalnodex.giftcodefree.models.Ip;
import com.zalnodex.giftcodefree.models.ResponseMessage;
import com.zalnodex.giftcodefree.models.User;

import java.util.HashMap;

public class IpHelper {
    /**
     * Used as a set of IPs already handled in this process. Nothing here removes entries, so a
     * repeated IP is ignored until the process restarts.
     */
    private static HashMap<String,String> ips  = new HashMap<>();
    private static final String TAG = "IpHelper";
    public IpHelper() {
    }

    public void getIP() {

    }




    /**
     * The IP is recorded before the cache check and the request. A cache hit, a failed request or
     * a thrown exception still blocks later calls for the same IP.
     */
    public static void controlIp(String ip){
        try {
            if (ips.get(ip) != null)
                return;

            ips.put(ip,ip);

            RequestBuilder requestBuilder = new RequestBuilder(Helper.getContext());
            requestBuilder.setTag(TAG);
            requestBuilder.withTypeAndListener(Ip.class, new DataListener<Ip>() {
                @Override
                public boolean onData(Ip data) {
                    Log.d(TAG, "controlIp onData: ip data gson  " + Helper.getGson().toJson(data));
                    Log.d(TAG, "controlIp onData: ip data " + (data != null));
                    boolean ctChange = false;
                    if (data != null && data.getCountryCode() != null) {
                        String beforeLastCt =  Helper.getLastCt();
                        // A change only counts when an earlier code exists and is not empty. On
                        // the first lookup the code is just stored and nothing is posted. Example:
                        // stored "de", lookup returns "FR", lowercased to "fr", which differs, so
                        // ctChange becomes true.
                        if (beforeLastCt != null && !beforeLastCt.equals("") && !beforeLastCt.equals(data.getCountryCode().toLowerCase())) {
                            ctChange = true;
                        }
                        Log.d(TAG, "controlIp onData: beforeLastCt " + beforeLastCt + " now " + data.getCountryCode().toLowerCase());
                        // The new code is stored before the post, so the next lookup compares
                        // against it whatever the server answers.
                        Helper.setLastCt(data.getCountryCode().toLowerCase());
                        if (ctChange) {
                            newUserCountry(data, ip, data.getCountryCode().toLowerCase());
                        }
                    }

                    return false;
                }
            });
            // ip log cache
            // 7 gün kalınsın
            requestBuilder.hardCacheDays(7);
            // Each IP gets its own cache entry, because the IP is appended to the lookup address
            // returned by Hosts.at.
            requestBuilder.putCacheKey(Hosts.at("https://www.iplocate.io/api/lookup/")+ip);
            Ip cached = requestBuilder.getCache(Ip.class);
            // A cached result only refreshes the stored code. It does not compare with the earlier
            // code, so newUserCountry is never reached from this path, and no request is started.
            if (cached!= null){
                Log.d(TAG, "controlIp: from cache");
                if (cached.getCountryCode() != null)
                    Helper.setLastCt(cached.getCountryCode().toLowerCase());
                return;
            }
            else {
                Log.d(TAG, "controlIp: not cache");
            }
            // Reached only on a cache miss. The response is handled by the listener set above.
            requestBuilder.start();
            Log.d(TAG, "controlIp: "+requestBuilder.getKeySuffix());

        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Returns at once when the lookup data is null. Otherwise it sends the lookup as JSON under
     * "data" and the address string under "ip".
     */
    public static void saveIp(final Ip ip,String ip_){
        if (ip == null)
            return;
        try {
            RequestBuilder requestBuilder = new RequestBuilder(Helper.getContext());
            requestBuilder.withTypeAndListener(ResponseMessage.class, new DataListener<ResponseMessage>() {
                @Override
                public boolean onData(ResponseMessage data) {
                    Log.d(TAG, "onData: saved ");
                    return false;
                }
            });
            requestBuilder.hardCacheDays(7);
            requestBuilder.addParam("data", Helper.getGson().toJson(ip));
            requestBuilder.addParam("ip",ip_);
            requestBuilder.sendAsPost(AppUrl.IP_CONTROL_AND_SAVE);
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Posts the lookup JSON, the IP and the new lowercase code. The reply's isSuc value is written
     * to the stored user's vpn flag, and the user is saved again through Helper.setUser. If no
     * user is stored, the reply is dropped.
     */
    public static void newUserCountry(final Ip ip, String ip_, String ct_) {
        Log.d(TAG, "newUserCountry: "+ct_);
        if (ip == null)
            return;
        try {
            RequestBuilder requestBuilder = new RequestBuilder(Helper.getContext());
            requestBuilder.withTypeAndListener(ResponseMessage.class, new DataListener<ResponseMessage>() {
                @Override
                public boolean onData(ResponseMessage data) {
                    Log.d(TAG, "newUserCountry onData: saved ");
                    if (data != null){
                        User user = Helper.getUser();
                        if (user != null) {
                            user.setVpn(data.isSuc());
                            Helper.setUser(Helper.getContext(),user);
                        }
                    }

                    return false;
                }
            });
            requestBuilder.addParam("data", Helper.getGson().toJson(ip));
            requestBuilder.addParam("ip", ip_);
            requestBuilder.addParam("new_ct", ct_);
            requestBuilder.sendAsPost(AppUrl.NEW_USER_COUNTRY);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }


}
