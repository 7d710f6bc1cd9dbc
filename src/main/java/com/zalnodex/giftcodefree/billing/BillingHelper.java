/*
 * Wraps a BillingDataSource for one activity. The constructor gathers product IDs from
 * ProductHelper, splits them into subscription and one-time lists, and passes them to
 * BillingDataSource together with a listener that relays setup, consume, new-purchase and
 * product-details events to the caller's BillingUpdatesListener. Product details that arrive are
 * cached in a list. The price, currency and micros lookups all read that cache through
 * getSkuDetail, so they return their empty values until details have been delivered. The buy
 * methods start the purchase flow by product ID on the stored activity.
 */
package com.zalnodex.giftcodefree.billing;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.zalnodex.giftcodefree.ProductHelper;
import com.zalnodex.giftcodefree.models.Product;

import java.util.ArrayList;
import java.util.List;

public class BillingHelper {
    private static final String TAG = "Billing_Helper";
    private BillingDataSource billingDataSource;
    /**
     * Filled only by onProductDetails, which appends each batch. An ID delivered twice appears
     * twice, and getSkuDetail returns the first match.
     */
    private List<ProductDetails> productDetails = new ArrayList<>();
    private BillingUpdatesListener billingUpdatesListener;
    private Activity activity;


    public void buy(SkuDetails skuDetails) {

        // Only the SKU string is passed on, so this overload and buy(String) start the same flow.
        billingDataSource.launchBillingFlow(activity, skuDetails.getSku());

    }

    public void buy(String skuDetails) {

        billingDataSource.launchBillingFlow(activity, skuDetails);
        Log.d(TAG, "buy: ");

    }

    /**
     * Registration with the billing source happens at once inside this constructor, so the
     * activity and listener must be ready before construction.
     */
    public BillingHelper(Activity activity, Context context, BillingUpdatesListener billingUpdatesListener) {

        Log.d(TAG, "BillingHelper: ");
        init(activity, context, billingUpdatesListener);

    }

    private void init(Activity activity, Context context, BillingUpdatesListener billingUpdatesListener) {

        this.billingUpdatesListener = billingUpdatesListener;
        this.activity = activity;
        Log.d(TAG, "init: 1");


        List<String> SUBS = new ArrayList<>();
        List<String> INAPP = new ArrayList<>();
        List<Product> products = ProductHelper.getProducts();

        // Each product adds its sku and its reduced sku, whichever are non-null, to one list
        // chosen by isSubs. A subscription with sku "a" and reduced sku "b" adds both to SUBS; a
        // one-time product with only sku "c" adds "c" to INAPP. A product with neither is skipped.
        for (Product product : products) {

            if (product.getSku() != null || product.getSkuReduced() != null) {

                if (product.isSubs()) {

                    if (product.getSku() != null) {
                        SUBS.add(product.getSku());
                    }

                    if (product.getSkuReduced() != null) {
                        SUBS.add(product.getSkuReduced());
                    }
                } else {


                    if (product.getSku() != null) {
                        INAPP.add(product.getSku());
                    }

                    if (product.getSkuReduced() != null) {
                        INAPP.add(product.getSkuReduced());
                    }
                }


            }

        }


        String[] SUBS_ID = new String[SUBS.size()];
        String[] INAPP_ID = new String[INAPP.size()];

        for (int i = 0; i < SUBS.size(); i++) {
            SUBS_ID[i] = SUBS.get(i);
        }

        for (int i = 0; i < INAPP.size(); i++) {
            INAPP_ID[i] = INAPP.get(i);
        }

        Log.d(TAG, "init: ");

        // The one-time ID array fills two argument positions and the subscription array fills one.
        // Each forwarding callback calls the listener given to the constructor, so that listener
        // must be non-null.
        billingDataSource = BillingDataSource.getInstance(activity, INAPP_ID, SUBS_ID, INAPP_ID, new BillingUpdatesListener() {

            @Override
            public void onBillingClientSetupFinished() {

                BillingHelper.this.billingUpdatesListener.onBillingClientSetupFinished();

            }

            @Override
            public void onConsume(Purchase purchase) {

                BillingHelper.this.billingUpdatesListener.onConsume(purchase);

                Log.d(TAG, "onConsume: " + purchase.getOrderId());

            }

            @Override
            public void onErrorPurchase() {


            }

            @Override
            public void onNewPurchase(Purchase purchase) {

                BillingHelper.this.billingUpdatesListener.onNewPurchase(purchase);
                Log.d(TAG, "onNewPurchase: " + purchase.getOrderId() + " " + purchase.getProducts().size());

                for (int i = 0; i < purchase.getProducts().size(); i++) {

                    Log.d(TAG, "onNewPurchase: purchase.getProducts().size() " + i + " " + purchase.getProducts().get(i));

                }

            }

            @Override
            public void onProductDetails(List<ProductDetails> productDetails) {


                // The details are cached before they are forwarded, so the receiving listener can
                // already call getPrice and the other lookups for these IDs.
                BillingHelper.this.productDetails.addAll(productDetails);
                BillingHelper.this.billingUpdatesListener.onProductDetails(productDetails);

            }

            @Override
            public void allPurchases(List<Purchase> purchases) {


            }

            @Override
            public void onPurchasesUpdated(List<Purchase> purchases) {

                // Each updated purchase reaches the caller as a separate onNewPurchase call, so
                // the caller handles both kinds of event through one method.
                for (int i = 0; i < purchases.size(); i++) {

                    Log.d(TAG, "onPurchasesUpdated: " + purchases.get(i).getOriginalJson());
                    BillingHelper.this.billingUpdatesListener.onNewPurchase(purchases.get(i));

                }


            }
        });

        Log.d(TAG, "init: 2");

    }

    public void buySub(String product) {

        billingDataSource.launchBillingFlow(activity, product);

    }

    /**
     * A product type of "inapp" reads the one-time offer. Any other type is treated as a
     * subscription and reads the first pricing phase of the first offer that has at least one
     * phase. Returns null when the ID is unknown, when details are not cached yet, or when no
     * offer has a phase.
     */
    public String getCurrencyCode(String sku) {

        ProductDetails productDetails = getSkuDetail(sku);

        String subsCurrency = null;


        if (productDetails != null) {

            if (productDetails.getProductType().equals("inapp")) {

                if (productDetails.getOneTimePurchaseOfferDetails() != null) {

                    Log.d(TAG, "getCurrencyCode: INAPP " + productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice());
                    subsCurrency = productDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();
                }

            } else {

                if (productDetails.getSubscriptionOfferDetails() != null) {

                    // Offers are scanned in list order and an offer with an empty phase list is
                    // skipped. With offers [A with no phases, B with phases P0 and P1], the result
                    // comes from B's P0.
                    for (int i = 0; i < productDetails.getSubscriptionOfferDetails().size(); i++) {

                        if (productDetails.getSubscriptionOfferDetails().get(i).getPricingPhases().getPricingPhaseList().size() > 0) {
                            subsCurrency = productDetails.getSubscriptionOfferDetails().get(i).getPricingPhases().getPricingPhaseList().get(0).getPriceCurrencyCode();
                            Log.d(TAG, "getCurrencyCode: SUBS _" + sku + "_ " + productDetails.getSubscriptionOfferDetails().get(i).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice());
                            break;
                        }

                    }


                }

            }

        }

        return subsCurrency;

    }

    /**
     * Uses the same selection as getCurrencyCode but returns the store-formatted price string, or
     * null.
     */
    public String getPrice(String sku) {

        ProductDetails productDetails = getSkuDetail(sku);

        String subsPrice = null;


        if (productDetails != null) {

            if (productDetails.getProductType().equals("inapp")) {

                if (productDetails.getOneTimePurchaseOfferDetails() != null) {

                    Log.d(TAG, "getPrice: INAPP " + productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice());
                    subsPrice = productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
                }

            } else {

                if (productDetails.getSubscriptionOfferDetails() != null) {

                    for (int i = 0; i < productDetails.getSubscriptionOfferDetails().size(); i++) {

                        if (productDetails.getSubscriptionOfferDetails().get(i).getPricingPhases().getPricingPhaseList().size() > 0) {
                            subsPrice = productDetails.getSubscriptionOfferDetails().get(i).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                            Log.d(TAG, "getPrice: SUBS _" + sku + "_ " + productDetails.getSubscriptionOfferDetails().get(i).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice());
                            break;
                        }

                    }


                }

            }

        }

        return subsPrice;


    }

    /**
     * Uses the same selection again and returns the amount in millionths of the currency unit, for
     * example 1990000 for 1.99. A result of 0 means no price was found.
     */
    public long getPriceMicros(String sku) {

        ProductDetails productDetails = getSkuDetail(sku);

        long subsPriceMicros = 0;


        if (productDetails != null) {

            if (productDetails.getProductType().equals("inapp")) {

                if (productDetails.getOneTimePurchaseOfferDetails() != null) {

                    Log.d(TAG, "getPriceMicros: INAPP " + productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice());
                    subsPriceMicros = productDetails.getOneTimePurchaseOfferDetails().getPriceAmountMicros();
                }

            } else {

                if (productDetails.getSubscriptionOfferDetails() != null) {

                    for (int i = 0; i < productDetails.getSubscriptionOfferDetails().size(); i++) {

                        if (productDetails.getSubscriptionOfferDetails().get(i).getPricingPhases().getPricingPhaseList().size() > 0) {
                            subsPriceMicros = productDetails.getSubscriptionOfferDetails().get(i).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros();
                            Log.d(TAG, "getPriceMicros: SUBS _" + sku + "_ " + productDetails.getSubscriptionOfferDetails().get(i).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice());
                            break;
                        }

                    }


                }

            }

        }

        return subsPriceMicros;


    }

    /**
     * Searches the cached details by product ID in order. A null ID, no match, or any exception
     * during the scan yields null.
     */
    public ProductDetails getSkuDetail(String sku) {

        if (sku == null) {
            return null;
        }

        try {

            for (int i = 0; i < productDetails.size(); i++) {

                if (sku.equals(productDetails.get(i).getProductId())) {

                    return productDetails.get(i);

                }

            }

        } catch (Exception e) {

            return null;

        }

        return null;
    }

    public List<Purchase> getPurchases() {

        return null;

    }
}
