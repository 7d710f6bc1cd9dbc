/*
 * Wraps a single Play Billing client shared across the app. getInstance stores the product id
 * lists and the listener. A new connection, or a client that is already ready, then runs setup:
 * the listener is told, product details for the in-app and subscription ids fill a cache, and
 * owned purchases are fetched. launchBillingFlow buys from that cache, results come back in
 * onPurchasesUpdated, and handlePurchase settles each paid purchase by consuming or acknowledging
 * it. Every outcome is reported to the BillingUpdatesListener.
 */
package com.zalnodex.giftcodefree.billing;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Play Billing for BillingHelper's store products: loads their ProductDetails, launches the
 * purchase flow, consumes the auto-consumed products and acknowledges the rest, and reports each
 * step to the BillingUpdatesListener. Without a Play Store the library answers with an error and
 * nothing is bought.
 */
public class BillingDataSource implements PurchasesUpdatedListener, BillingClientStateListener {
    private static final String TAG = "BillingDataSource";
    /**
     * Shared by the whole process. Its client is built on the application context, not the
     * activity passed in.
     */
    private static BillingDataSource instance;

    private final BillingClient billingClient;
    /**
     * Maps each product id to its details and is filled by queryProductDetails. launchBillingFlow
     * can only buy ids found here.
     */
    private final Map<String, ProductDetails> productDetails = new HashMap<>();
    private List<String> inappIds;
    private List<String> subsIds;
    private List<String> autoConsumeIds;
    private BillingUpdatesListener listener;

    private BillingDataSource(Activity activity) {
        // enablePendingPurchases lets the library report pending purchases. handlePurchase leaves
        // them until they reach PURCHASED.
        billingClient = BillingClient.newBuilder(activity.getApplicationContext())
                .setListener(this)
                .enablePendingPurchases()
                .build();
    }

    /**
     * One billing connection for the app; a later call hands in the current products and listener.
     */
    public static synchronized BillingDataSource getInstance(Activity activity, String[] inapp, String[] subs,
                                                             String[] autoConsume, BillingUpdatesListener listener) {
        // Only the first call starts a connection. Later calls replace the id lists and the
        // listener. If the client is ready, they rerun setup with a null result, so the new
        // listener also gets details and purchases. During a connection still in progress, the
        // pending callback uses the new lists.
        boolean created = instance == null;
        if (created)
            instance = new BillingDataSource(activity);
        instance.inappIds = Arrays.asList(inapp);
        instance.subsIds = Arrays.asList(subs);
        instance.autoConsumeIds = Arrays.asList(autoConsume);
        instance.listener = listener;
        if (created)
            instance.billingClient.startConnection(instance);
        else if (instance.billingClient.isReady())
            instance.onBillingSetupFinished(null);
        return instance;
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        // A null result, which is the rerun from getInstance, counts as success. Any code other
        // than OK is logged and nothing is queried.
        if (result != null && result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Log.d(TAG, "onBillingSetupFinished: " + result.getResponseCode() + " " + result.getDebugMessage());
            return;
        }
        listener.onBillingClientSetupFinished();
        queryProductDetails(BillingClient.ProductType.INAPP, inappIds);
        queryProductDetails(BillingClient.ProductType.SUBS, subsIds);
        queryPurchases();
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.d(TAG, "onBillingServiceDisconnected");
    }

    private void queryProductDetails(String type, List<String> ids) {
        // An empty id list sends no query, so the listener gets no onProductDetails call for that
        // product type.
        if (ids.isEmpty())
            return;
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String id : ids)
            products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(id).setProductType(type).build());
        billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(),
                (result, details) -> {
                    // A failed or null answer leaves the cache as it was and does not notify the
                    // listener.
                    if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || details == null)
                        return;
                    for (ProductDetails d : details)
                        productDetails.put(d.getProductId(), d);
                    listener.onProductDetails(details);
                });
    }

    private void queryPurchases() {
        List<Purchase> all = Collections.synchronizedList(new ArrayList<>());
        // Counts the outstanding queries, one for each product type. The array lets both lambdas
        // count it down, and the lock makes whichever answers last hand over the merged list. For
        // example, in-app answers first and takes it from 2 to 1 with no call; subs then takes it
        // from 1 to 0, and allPurchases gets both lists.
        int[] pending = {2};
        for (String type : new String[]{BillingClient.ProductType.INAPP, BillingClient.ProductType.SUBS}) {
            billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build(),
                    (result, purchases) -> {
                        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                            all.addAll(purchases);
                            for (Purchase purchase : purchases)
                                handlePurchase(purchase);
                        }
                        synchronized (pending) {
                            // A failed query still counts down, so allPurchases still fires,
                            // carrying only the purchases that did come back.
                            if (--pending[0] == 0)
                                listener.allPurchases(new ArrayList<>(all));
                        }
                    });
        }
    }

    /**
     * Starts Play's purchase screen for a product whose details were loaded; a subscription buys
     * its first offer.
     */
    public void launchBillingFlow(Activity activity, String productId) {
        ProductDetails details = productDetails.get(productId);
        if (details == null) {
            Log.d(TAG, "launchBillingFlow: no product details for " + productId);
            listener.onErrorPurchase();
            return;
        }
        BillingFlowParams.ProductDetailsParams.Builder params = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(details);
        List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
        // Only subscriptions carry offers. The first offer's token is used, and in-app products
        // set no token.
        if (offers != null && !offers.isEmpty())
            params.setOfferToken(offers.get(0).getOfferToken());
        BillingResult result = billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(params.build()))
                .build());
        // OK here only means Play's screen opened. The outcome arrives later in
        // onPurchasesUpdated.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK)
            listener.onErrorPurchase();
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // A cancelled or failed purchase, or a null purchase list, reaches the listener as
        // onErrorPurchase.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            Log.d(TAG, "onPurchasesUpdated: " + result.getResponseCode() + " " + result.getDebugMessage());
            listener.onErrorPurchase();
            return;
        }
        // The listener hears about the purchases before they are consumed or acknowledged.
        listener.onPurchasesUpdated(purchases);
        for (Purchase purchase : purchases)
            handlePurchase(purchase);
    }

    /**
     * A paid purchase of an auto-consumed product is consumed (onConsume); any other is
     * acknowledged once (onNewPurchase).
     */
    private void handlePurchase(Purchase purchase) {
        // A purchase that is not yet PURCHASED is skipped now and handled when a later update or
        // purchase query sees it paid.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED)
            return;
        boolean consume = false;
        // A purchase is consumed if any one of its products is in the auto-consume list.
        for (String id : purchase.getProducts())
            consume |= autoConsumeIds.contains(id);
        if (consume) {
            billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
                    (result, token) -> {
                        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK)
                            listener.onConsume(purchase);
                    });
        } else if (!purchase.isAcknowledged()) {
            billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
                    result -> {
                        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK)
                            listener.onNewPurchase(purchase);
                    });
        }
    }
}
