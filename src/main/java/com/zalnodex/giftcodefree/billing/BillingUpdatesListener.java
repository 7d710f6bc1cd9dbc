/*
 * Callbacks that deliver billing events: setup finished, consumption, errors, new or updated
 * purchases, purchase lists and fetched product details.
 */
package com.zalnodex.giftcodefree.billing;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.util.List;

public interface BillingUpdatesListener {

    void onBillingClientSetupFinished();

    void onConsume(Purchase purchaseToken);

    void onErrorPurchase();

    void onNewPurchase(Purchase purchase);

    void onProductDetails(List<ProductDetails> allSkuDetails);

    void onPurchasesUpdated(List<Purchase> purchases);

    void allPurchases(List<Purchase> purchases);
}
