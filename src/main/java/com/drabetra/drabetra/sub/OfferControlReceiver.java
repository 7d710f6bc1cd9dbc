/*
 * On each broadcast it initialises OfferHelper, records the int "code" extra (0 if absent) in
 * lastCode for logging, and asks the background wall from ManraOfferInit.getBackground to run
 * backControl when one exists. peekService only logs, then defers to the base class.
 */
package com.drabetra.drabetra.sub;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.drabetra.drabetra.ManraOfferInit;

import app.offers.BaseOfferWall;
import app.offers.OfferHelper;

public class OfferControlReceiver extends BroadcastReceiver {


    public int lastCode = 0;

    @Override
    public final void onReceive(Context context, Intent intent) {

        OfferHelper.init(context);

        // The intent must not be null here; getIntExtra is called on it without a check.
        lastCode = intent.getIntExtra("code", 0);
        Log.d("_ManraControlReceiver", "onReceive: " + lastCode);
        BaseOfferWall offerWall = ManraOfferInit.getBackground(context);
        if (offerWall != null) {
            offerWall.backControl();
        }

    }

    @Override
    public final IBinder peekService(Context myContext, Intent service) {
        Log.d("_ManraControlReceiver", "peekService: ");
        return super.peekService(myContext, service);
    }

}
