/*
 * Reports whether any network known to ConnectivityManager is currently connected.
 */
package com.zalnodex.giftcodefree.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InternetControl {
    public boolean haveNetworkConnection(Context context) {
        ConnectivityManager conMgr;
        try {
            conMgr  = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

            // Returns false rather than failing when the service is missing or its lookup throws.
            if (conMgr ==null) {
                return false;
            }
        }
        catch (Exception e){

            return false;
        }
        NetworkInfo[] info;
        info = conMgr.getAllNetworkInfo();

        // An empty array, or no connected network, ends the loop with false.
        for (NetworkInfo anInfo : info) {
            if (anInfo.isConnected()) {
                return true;
            }

        }
        return false;
    }
}
