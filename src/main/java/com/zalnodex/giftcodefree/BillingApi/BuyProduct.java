/*
 * Lets an activity start one-time or subscription purchases by SKU through the shared
 * BillingManager, and receives that manager's purchase callbacks, which here are only logged. The
 * constructor obtains the manager with this object as its listener, so it must run before
 * buyProduct or buySubscription, and onDestroy ends the billing connection.
 */
package com.zalnodex.giftcodefree.BillingApi;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.Purchase;

public class BuyProduct implements BillingManager.BillingUpdatesListener {
    Activity activity;
    public BuyProduct(Activity activity){
        this.activity=activity;
        billingManager = BillingManager.getInstance(activity, this);
    }
    private BillingManager billingManager;

    public void buyProduct(String sku) {
        billingManager.initiatePurchaseFlow(sku);
    }

    public void buySubscription(String sku){
        billingManager.initiateSubscriptionFlow(sku);
    }
    @Override
    public void onPurchaseCompleted(Purchase purchase) {
        Log.d("MainActivity", "Satın alma tamamlandı: " + purchase.getOrderId());
    }
    @Override
    public void onPurchaseFailed(int responseCode) {
        Log.w("MainActivity", "Satın alma başarısız, code: " + responseCode);
    }
    @Override
    public void onPurchaseConsumed(Purchase purchase) {
        Log.d("TAG", "Satın alma tüketildi: " + purchase.getOrderId());
    }
    @Override
    public void onDestroy() {
        billingManager.endConnection();
    }
}
