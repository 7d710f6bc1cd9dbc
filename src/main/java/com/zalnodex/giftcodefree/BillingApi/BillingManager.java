/*
 * Wraps the Android billing client for one app. It connects on construction, loads product details
 * for 43 in-app products and five subscriptions, processes purchases, reports them to a backend
 * and tracks whether a subscription is active. Purchases from the purchase-update callback and
 * from purchase queries all go through handlePurchase, which acknowledges, consumes in-app items,
 * sends a verification request and records the token so that each purchase is handled once per
 * instance. Product detail maps, the processed-token set, retry counters and the cached
 * subscription state are shared between the async callbacks. Public queries and purchase flows
 * need a ready connection; when it is not ready they log and return, and the purchase flows also
 * schedule a reconnect.
 */
package com.zalnodex.giftcodefree.BillingApi;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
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
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.zalnodex.giftcodefree.Fragments.SubscriptionState;
import com.zalnodex.giftcodefree.helper.Helper;
import com.zalnodex.giftcodefree.helper.Hosts;
import com.zalnodex.giftcodefree.Models.PurchaseRequestBody;
import com.zalnodex.giftcodefree.Models.ServerResponse;
import com.zalnodex.giftcodefree.RetroFit.ApiService;
import com.zalnodex.giftcodefree.RetroFit.RetrofitClient;
import com.zalnodex.giftcodefree.WebSocketSender;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the client's PurchasesUpdatedListener, so every purchase result from a launched billing
 * flow arrives in onPurchasesUpdated.
 */
public class BillingManager implements PurchasesUpdatedListener {

    private static final String TAG = "BillingManager";
    /**
     * Shared object returned by getInstance; nothing in this class clears it, not even
     * endConnection.
     */
    private static BillingManager instance;
    private final BillingClient billingClient;
    /**
     * Delayed retries and reconnects are posted here, so they run on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * In-app SkuDetails keyed by SKU, replaced as a whole each time the in-app query succeeds;
     * sendPurchaseToServer reads prices from it.
     */
    private final Map<String, SkuDetails> skuDetailsMap = new HashMap<>();
    /**
     * Subscription SkuDetails by SKU; it is only filled when the SkuDetails query returns a
     * non-empty list, otherwise the ProductDetails map below is filled instead.
     */
    private final Map<String, SkuDetails> subsSkuDetailsMap = new HashMap<>();
    /**
     * Subscription ProductDetails by product ID, filled by the fallback query and by single
     * lookups in initiateSubscriptionFlow; used to launch subscription flows and as the last
     * source of prices.
     */
    private final Map<String, ProductDetails> subsProductDetailsMap = new HashMap<>();
    /**
     * Product IDs counted as subscriptions: a purchase whose first product ID is here is
     * acknowledged but never consumed, and it is verified through the subscription endpoint.
     */
    private final Set<String> subscriptionSkus = new HashSet<>();
    /**
     * Purchase tokens already sent to the backend during this object's life; they are held only in
     * memory, so after a process restart restored purchases are sent again.
     */
    private final Set<String> sentTokens = new HashSet<>();
    /**
     * Retry counts per purchase token for in-app verification here and subscription verification
     * below; each is capped at three by retryLater and retrySubLater and never reset.
     */
    private final Map<String, Integer> retryMap = new HashMap<>();
    private final Map<String, Integer> retrySubMap = new HashMap<>();
    /**
     * Ordered list of the same five subscription IDs, used as the query list for both the
     * SkuDetails and the ProductDetails lookups.
     */
    private final List<String> subsList = new ArrayList<>();
    /**
     * Replaced by getInstance on every call, so billing flows launch from the most recently passed
     * Activity.
     */
    private Activity activity;
    private BillingUpdatesListener listener;
    /**
     * Null until the first state query completes; see onSubscriptionStateQueried.
     */
    private SubscriptionState cachedSubState;

    /**
     * Both subscription collections must be filled before the connection starts, because
     * refreshAll runs in the setup callback and uses them.
     */
    public BillingManager(Activity activity, BillingUpdatesListener listener) {


        this.activity = activity;
        this.listener = listener;

        // Abonelik SKU'larını init'te doldur
        subscriptionSkus.add("daily");
        subscriptionSkus.add("quest");
        subscriptionSkus.add("machine");
        subscriptionSkus.add("ref");
        subscriptionSkus.add("lucy_whell");
        subsList.clear();
        subsList.add("daily");
        subsList.add("quest");
        subsList.add("machine");
        subsList.add("ref");
        subsList.add("lucy_whell");

        // Pending purchases are enabled, so handlePurchase can see PENDING purchases; it only logs
        // them until they come back as PURCHASED.
        this.billingClient = BillingClient.newBuilder(activity)
                .setListener(this)
                .enablePendingPurchases()
                .build();

        // refreshAll runs only if setup reports OK; on failure the listener gets the setup
        // response code.
        startServiceConnection(() -> refreshAll());
    }

    /**
     * Synchronized so that two first calls cannot build two clients. Later calls keep the existing
     * client, maps and counters but swap in the new activity and listener, so only the latest
     * listener receives callbacks.
     */
    public static synchronized BillingManager getInstance(Activity activity, BillingUpdatesListener listener) {
        if (instance == null) {
            instance = new BillingManager(activity, listener);
        } else {
            instance.activity = activity;   // her çağrıda güncelle
            instance.listener = listener;   // listener de güncel kalsın
        }
        return instance;
    }

    /**
     * Reads a purchase's product IDs with getProducts, and when that is null, empty or throws,
     * with the older getSkus. Throwable is caught, so a method missing from the library version
     * also falls through. Returns an empty list rather than null when neither yields IDs.
     */
    private static List<String> getPurchaseProductIdsSafe(Purchase p) {
        // getProducts()
        try {
            List<String> products = p.getProducts();
            if (products != null && !products.isEmpty()) return products;
        } catch (Throwable ignored) {
        }

        // getSkus()
        try {
            @SuppressWarnings("deprecation")
            List<String> skus = p.getSkus();
            if (skus != null && !skus.isEmpty()) return skus;
        } catch (Throwable ignored) {
        }

        return new ArrayList<>();
    }

    /**
     * Only the first product ID decides how a purchase is treated, so a multi-product purchase is
     * classified by its first entry; null means no IDs were found.
     */
    private static String getFirstSkuSafe(Purchase p) {
        List<String> ids = getPurchaseProductIdsSafe(p);
        return ids.isEmpty() ? null : ids.get(0);
    }

    /**
     * The result goes to onAcknowledged, which continues with consume for in-app items; a failed
     * acknowledge is only logged, and the purchase stays unacknowledged until a later query or
     * update brings it back.
     */
    private void acknowledgePurchase(Purchase purchase) {
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        billingClient.acknowledgePurchase(params, result -> onAcknowledged(purchase, result));
    }

    /**
     * Consuming lets the same in-app product be bought again; the listener hears
     * onPurchaseConsumed only when the result is OK.
     */
    private void consumePurchase(Purchase purchase) {
        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        billingClient.consumeAsync(consumeParams, (result, token) -> onConsumed(purchase, result, token));
    }

    /**
     * For a PURCHASED purchase with a new token, an unacknowledged one is acknowledged, with
     * consume following in the callback for in-app items. An acknowledged in-app item is consumed
     * directly, and an acknowledged subscription only refreshes state. The purchase is then sent
     * to the matching backend endpoint and its token recorded. States other than PURCHASED and
     * PENDING are ignored.
     */
    private void handlePurchase(final Purchase purchase) {

        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            // tüketilebilir mi abonelik mi ayır
            final String sku = getFirstSkuSafe(purchase);
            // A purchase with no product ID counts as in-app, so it is acknowledged and consumed,
            // but sendPurchaseToServer then returns without sending it because it has no SKU.
            final boolean isSub = (sku != null && isSubscriptionSku(sku));

            // 1) Aynı token tekrar gelirse yeniden işleme
            if (sentTokens.contains(purchase.getPurchaseToken())) {
                Log.d(TAG, "Bu token zaten i\u015flendi: " + purchase.getPurchaseToken());
            } else {

                // 2) Acknowledge / Consume
                if (!purchase.isAcknowledged()) {
                    acknowledgePurchase(purchase); // callback: abonelik -> sadece refresh, tek-çekim -> consume
                } else {
                    if (!isSub) {
                        consumePurchase(purchase); // sadece tek çekim
                    } else {
                        querySubscriptionState(null);
                    }
                }

                // 3) Backend verify
                if (isSub) {
                    sendSubscriptionVerifyToServer(purchase);
                } else {
                    sendPurchaseToServer(purchase);
                }
                // The token is recorded when the request is sent, not when the backend succeeds;
                // failed sends are repeated only through retryLater and retrySubLater, which call
                // the send methods directly.
                sentTokens.add(purchase.getPurchaseToken());

                // abonelik ise state'i hemen tetikle
                if (isSub) {
                    querySubscriptionState(null);
                }
            }

            // UI callback
            if (listener != null) {
                listener.onPurchaseCompleted(purchase);
            }

        } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
            Log.d(TAG, "Sat\u0131n alma beklemede");
        }
    }

    private boolean isSubscriptionSku(String sku) {
        return subscriptionSkus.contains(sku);
    }

    /**
     * On OK, subscriptions only refresh the cached state, while in-app items go on to consume;
     * this keeps acknowledge before consume for in-app purchases.
     */
    private void onAcknowledged(Purchase purchase, BillingResult result) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            Log.d(TAG, "Sat\u0131n alma onayland\u0131");

            String sku = getFirstSkuSafe(purchase);
            if (sku != null && isSubscriptionSku(sku)) {
                // ABONELİK: consume YOK, refresh var
                querySubscriptionState(null);
                return;
            }

            // TEK ÇEKİM: consume var
            consumePurchase(purchase);

        } else {
            Log.e(TAG, "Sat\u0131n alma onaylama ba\u015far\u0131s\u0131z: " + result.getDebugMessage());
        }
    }


    /**
     * Only logs a failed consume; nothing here retries it, so the item stays unconsumed until
     * handlePurchase sees it again.
     */
    private void onConsumed(Purchase purchase, BillingResult result, String purchaseToken) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            Log.d(TAG, "Sat\u0131n alma t\u00fcketildi, token: " + purchaseToken);
            if (listener != null) listener.onPurchaseConsumed(purchase);
        } else {
            Log.e(TAG, "T\u00fcketme ba\u015far\u0131s\u0131z: " + result.getDebugMessage());
        }
    }


    /**
     * Launches with the first returned SkuDetails only, since initiatePurchaseFlow asks for a
     * single SKU. An error or empty result reaches onPurchaseFailed with the query's own response
     * code. The launch result is only logged; the purchase outcome arrives in onPurchasesUpdated.
     */
    private void onInAppSkuDetailsForPurchase(BillingResult br, List<SkuDetails> list) {
        if (br.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null && !list.isEmpty()) {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(list.get(0)).build();
            BillingResult launchResult = billingClient.launchBillingFlow(activity, flowParams);
            Log.d(TAG, "Sat\u0131n alma ak\u0131\u015f\u0131 ba\u015flat\u0131ld\u0131, response: " + launchResult.getResponseCode());
        } else {
            Log.e(TAG, "Sat\u0131n alma ba\u015flat\u0131lamad\u0131, SKU bulunamad\u0131: " + br.getDebugMessage());
            if (listener != null) listener.onPurchaseFailed(br.getResponseCode());
        }
    }

    // ---------------------------------------------------------------------
    // SUBSCRIPTIONS handling (SkuDetails -> fallback ProductDetails)
    // ---------------------------------------------------------------------

    private void onSubsProductDetailsForPurchase(BillingResult br, List<ProductDetails> list) {
        // Caches the looked-up ProductDetails so that a later initiateSubscriptionFlow for the
        // same ID launches without querying again.
        if (br.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null && !list.isEmpty()) {
            ProductDetails pd = list.get(0);
            subsProductDetailsMap.put(pd.getProductId(), pd);
            launchSubsFlowWithProductDetails(pd);
        } else {
            Log.e(TAG, "Abonelik ba\u015flat\u0131lamad\u0131 (ProductDetails yok): " + br.getDebugMessage());
            if (listener != null) listener.onPurchaseFailed(br.getResponseCode());
        }
    }


    /**
     * Runs four queries once the connection is up: it restores owned purchases, loads in-app and
     * subscription details and refreshes the cached subscription state. Each runs without a
     * listener, so the results only fill the maps and the cache.
     */
    private void refreshAll() {
        queryPurchases();
        queryAvailableProducts(null);
        queryAvailableSubscriptions(null);
        querySubscriptionState(null);
    }

    /**
     * On success the map is cleared and refilled, so products missing from the new result
     * disappear; on failure the previous map is kept and the listener is not called.
     */
    private void onInAppSkuDetails(SkuDetailsListener l, BillingResult br, List<SkuDetails> list) {
        if (br.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            skuDetailsMap.clear();
            for (SkuDetails d : list) skuDetailsMap.put(d.getSku(), d);
            if (l != null) l.onSkuDetailsReady(skuDetailsMap);
        } else {
            Log.w(TAG, "INAPP skuDetails gelmedi: " + br.getDebugMessage());
        }
    }


    /**
     * Fallback result: it refills the ProductDetails map, while the listener is handed
     * subsSkuDetailsMap, the SkuDetails map; the new ProductDetails are reached through
     * getSubsProductDetailsMap or getSubscriptionPriceText.
     */
    private void onSubsProductDetails(SkuDetailsListener l, BillingResult br, List<ProductDetails> list) {
        if (br.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {

            subsProductDetailsMap.clear();
            for (ProductDetails pd : list) subsProductDetailsMap.put(pd.getProductId(), pd);

            Log.d(TAG, "SUBS ProductDetails geldi: " + subsProductDetailsMap.size());
            if (l != null) l.onSkuDetailsReady(subsSkuDetailsMap);

        } else {
            Log.e(TAG, "SUBS ProductDetails al\u0131namad\u0131: " + br.getDebugMessage());
        }
    }


    /**
     * An OK result with an empty list also triggers the fallback, so all five subscription IDs are
     * queried as ProductDetails whenever the SkuDetails query yields nothing.
     */
    private void onSubsSkuDetails(SkuDetailsListener l, BillingResult br, List<SkuDetails> list) {
        if (br.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null && !list.isEmpty()) {
            subsSkuDetailsMap.clear();
            for (SkuDetails d : list) subsSkuDetailsMap.put(d.getSku(), d);

            Log.d(TAG, "SUBS SkuDetails geldi: " + subsSkuDetailsMap.size());
            if (l != null) l.onSkuDetailsReady(subsSkuDetailsMap);

        } else {
            Log.w(TAG, "SUBS SkuDetails bo\u015f/gelmedi. ProductDetails ile deniyoruz... code=" + br.getResponseCode() + " msg=" + br.getDebugMessage());

            ArrayList<QueryProductDetailsParams.Product> products = new ArrayList<>();
            for (String sku : subsList) {
                products.add(
                        QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(sku)
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build()
                );
            }

            QueryProductDetailsParams pparams = QueryProductDetailsParams.newBuilder()
                    .setProductList(products)
                    .build();

            // The same listener is passed on, so it is called from whichever path succeeds; if
            // both queries fail it is never called.
            billingClient.queryProductDetailsAsync(pparams, (pbr, pList) -> onSubsProductDetails(l, pbr, pList));
        }
    }


    /**
     * Restored purchases go through handlePurchase, so unacknowledged or unconsumed ones from an
     * earlier session are finished here.
     */
    private void onInAppPurchasesQueried(BillingResult br, List<Purchase> list) {
        if (br.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (list != null) {
                for (Purchase p : list) handlePurchase(p);
            }
        } else {
            Log.e(TAG, "Sat\u0131n alma sorgulama hatas\u0131: " + br.getDebugMessage());
        }
    }


    /**
     * Handled the same way as in-app results; each owned subscription with a new token also
     * triggers a subscription state query from handlePurchase.
     */
    private void onSubsPurchasesQueried(BillingResult br, List<Purchase> list) {
        if (br.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (list != null) {
                for (Purchase p : list) handlePurchase(p);
            }
        } else {
            Log.e(TAG, "Abonelik sorgulama hatas\u0131: " + br.getDebugMessage());
        }
    }


    /**
     * Abonelik sorgusunun sonucunu cache'e yazar, SubStateCallback'e döner.
     */
    private void onSubscriptionStateQueried(SubStateCallback cb, BillingResult br, List<Purchase> list) {
        // Starts from an inactive state, so a failed query still replaces the cache with an
        // inactive state, not null.
        SubscriptionState st = new SubscriptionState();
        st.active = false;
        st.planSku = null;
        st.autoRenew = false;

        if (br.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            // İlk PURCHASED abonelik yeter
            for (Purchase p : list) {
                // Pending entries and any other state besides PURCHASED never count as active.
                if (p.getPurchaseState() != Purchase.PurchaseState.PURCHASED) continue;

                // Example: a purchase listing IDs [x, quest], where x is not a subscription ID,
                // sets planSku to quest; the outer loop then stops at this first matching
                // purchase.
                for (String pid : getPurchaseProductIdsSafe(p)) {
                    if (subscriptionSkus.contains(pid)) {
                        st.active = true;
                        st.planSku = pid;

                        try {
                            // isAutoRenewing is guarded like the product ID getters; any error
                            // leaves autoRenew false.
                            st.autoRenew = p.isAutoRenewing();
                        } catch (Throwable ignored) {
                            st.autoRenew = false;
                        }
                        break;
                    }
                }
                if (st.active) break;
            }
        }

        // The cache is updated before the callback, so getCachedSubscriptionState already returns
        // this value inside it.
        cachedSubState = st;

        if (cb != null) cb.onResult(st);
    }


    // -----------------------
    // Backend verify
    // -----------------------
    private void sendPurchaseToServer(Purchase purchase) {
        // Reports an in-app purchase with price and currency taken from cached details. Without a
        // price it returns without sending or retrying, so details must have loaded before the
        // purchase is handled.
        final String purchaseToken = purchase.getPurchaseToken();

        final String sku = getFirstSkuSafe(purchase);
        if (sku == null) {
            Log.e(TAG, "SKU bulunamad\u0131 (purchase).");
            return;
        }

        String price = null;
        String currency = null;

        // 1) INAPP: SkuDetails var
        SkuDetails d = skuDetailsMap.get(sku);

        // 2) SUBS: önce SkuDetails varsa ondan
        if (d == null) {
            d = subsSkuDetailsMap.get(sku);
        }

        // Prices are looked up in this order: in-app SkuDetails, subscription SkuDetails, then
        // subscription ProductDetails. Micros are divided by one million, so 2490000 becomes
        // "2.49" and 1000000 becomes "1.0".
        if (d != null) {
            price = String.valueOf(d.getPriceAmountMicros() / 1_000_000.0);
            currency = d.getPriceCurrencyCode();

        } else {
            // 3) SUBS: SkuDetails null ise ProductDetails offer/pricingPhases'ten çek
            ProductDetails pd = subsProductDetailsMap.get(sku);
            if (pd != null) {
                try {
                    // Uses the first pricing phase of the first offer; an exception is logged and
                    // leaves price null, which ends the send below.
                    List<ProductDetails.SubscriptionOfferDetails> offers = pd.getSubscriptionOfferDetails();
                    if (offers != null && !offers.isEmpty()) {
                        ProductDetails.SubscriptionOfferDetails offer = offers.get(0);
                        List<ProductDetails.PricingPhase> phases = offer.getPricingPhases().getPricingPhaseList();
                        if (phases != null && !phases.isEmpty()) {
                            ProductDetails.PricingPhase p0 = phases.get(0);
                            price = String.valueOf(p0.getPriceAmountMicros() / 1_000_000.0);
                            currency = p0.getPriceCurrencyCode();
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "ProductDetails price parse error: " + sku, e);
                }
            }
        }

        if (price == null || currency == null) {
            Log.e(TAG, "SKU detaylar\u0131 bulunamad\u0131 (INAPP/SUBS/ProductDetails): " + sku);
            return;
        }

        PurchaseRequestBody body = new PurchaseRequestBody(
                "com.zalnodex.giftcodefree",
                Helper.getUser(activity).getUser_id(),
                purchase.getOrderId(), // transaction id
                purchaseToken,
                sku,
                price,
                currency
        );

        // A client is obtained per call with the host and the current user's token.
        ApiService apiService = RetrofitClient.getInstance(
                Hosts.at("https://backend.example/api/buy_cash"),
                Helper.getUser(activity).getToken()
        ).create(ApiService.class);

        apiService.verifyPurchase(body).enqueue(new Callback<ServerResponse>() {
            @Override
            public void onResponse(Call<ServerResponse> call, Response<ServerResponse> resp) {
                if (!resp.isSuccessful()) {
                    int code = resp.code();
                    Log.e(TAG, "Sat\u0131n alma backend do\u011frulama ba\u015far\u0131s\u0131z: " + code);

                    // A 429 is retried after 1200 ms and 500 or above after 2000 ms; other error
                    // codes such as 400 are not retried.
                    if (code == 429) retryLater(purchase, 1200);
                    else if (code >= 500) retryLater(purchase, 2000);
                    return;
                }

                Log.d(TAG, "Sat\u0131n alma backend do\u011frulamas\u0131 ba\u015far\u0131l\u0131");
                WebSocketSender.getInstance().updateDiamond(Helper.getUser(activity).getUser_id(), 0);
            }

            @Override
            public void onFailure(Call<ServerResponse> call, Throwable t) {
                Log.e(TAG, "Sat\u0131n alma backend'e g\u00f6nderilemedi", t);
                // A failure with no HTTP response, such as a network error, is retried after 2000
                // ms.
                retryLater(purchase, 2000);
            }
        });
    }

    /**
     * Abonelik satın alma backend'e gidiyor:
     * - purchaseToken + sku gönderilir
     */
    private void sendSubscriptionVerifyToServer(Purchase purchase) {
        // Sends only the token, product ID and user ID; no price is needed, so unlike
        // sendPurchaseToServer this does not depend on details having loaded.
        final String purchaseToken = purchase.getPurchaseToken();
        final String sku = getFirstSkuSafe(purchase);
        if (sku == null) {
            Log.e(TAG, "SUB SKU bulunamad\u0131 (purchase).");
            return;
        }

        final String userId = Helper.getUser(activity).getUser_id();

        SubscriptionVerifyRequest body = new SubscriptionVerifyRequest(
                "com.zalnodex.giftcodefree",
                sku,
                purchaseToken,
                userId
        );

        ApiService apiService = RetrofitClient.getInstance(
                Hosts.at("https://backend.example/api/"),
                Helper.getUser(activity).getToken()
        ).create(ApiService.class);

        apiService.verifySubscription(body).enqueue(new Callback<SubscriptionVerifyResponse>() {
            @Override
            public void onResponse(Call<SubscriptionVerifyResponse> call, Response<SubscriptionVerifyResponse> response) {
                // A 2xx response with an empty body counts as a failure, but since its code is
                // below 429 it is not retried.
                if (!response.isSuccessful() || response.body() == null) {
                    int code = response.code();
                    Log.e(TAG, "SUB verify ba\u015far\u0131s\u0131z: HTTP " + code);

                    if (code == 429) retrySubLater(purchase, 1200);
                    else if (code >= 500) retrySubLater(purchase, 2000);
                    return;
                }

                SubscriptionVerifyResponse sr = response.body();
                Log.d(TAG, "SUB verify OK: " + sr.detail + " active=" + sr.is_active + " exp=" + sr.expiry_at);

                // işi bitince state güncelle
                querySubscriptionState(null);
            }

            @Override
            public void onFailure(Call<SubscriptionVerifyResponse> call, Throwable t) {
                Log.e(TAG, "SUB verify backend'e g\u00f6nderilemedi", t);
                retrySubLater(purchase, 2000);
            }
        });
    }


    // ---------------------------------------------------------------------
    // Retry helpers
    // ---------------------------------------------------------------------

    private void retryServiceConnection() {
        // Waits one second, then reconnects and runs the same four queries as refreshAll. Each
        // disconnect or not-ready purchase attempt schedules another reconnect, with no count
        // limit.
        mainHandler.postDelayed(() -> startServiceConnection(() -> refreshAfterReconnect()), 1000);
    }

    private void refreshAfterReconnect() {
        queryPurchases();
        queryAvailableProducts(null);
        queryAvailableSubscriptions(null);
        querySubscriptionState(null);
    }

    /**
     * Allows three resends per token: the count goes 0→1, 1→2, 2→3, and at 3 the next one is
     * refused, so a purchase is sent at most four times over the object's life.
     */
    private void retryLater(Purchase purchase, long delayMs) {
        final String token = purchase.getPurchaseToken();
        int current = retryMap.getOrDefault(token, 0);

        if (current >= 3) {
            Log.w(TAG, "Max retry a\u015f\u0131ld\u0131: " + token);
            return;
        }
        retryMap.put(token, current + 1);

        mainHandler.postDelayed(() -> resendPurchase(purchase), delayMs);
    }

    private void retrySubLater(Purchase purchase, long delayMs) {
        final String token = purchase.getPurchaseToken();
        int current = retrySubMap.getOrDefault(token, 0);

        if (current >= 3) {
            Log.w(TAG, "SUB Max retry a\u015f\u0131ld\u0131: " + token);
            return;
        }
        retrySubMap.put(token, current + 1);

        mainHandler.postDelayed(() -> resendSubscriptionVerify(purchase), delayMs);
    }

    /**
     * Goes straight to sendPurchaseToServer, bypassing handlePurchase and its sentTokens check.
     */
    private void resendPurchase(Purchase purchase) {
        sendPurchaseToServer(purchase);
    }

    private void resendSubscriptionVerify(Purchase purchase) {
        sendSubscriptionVerifyToServer(purchase);
    }


    // ==========================================
    // ABONELİK: ProductDetails ile flow
    // ==========================================
    private void launchSubsFlowWithProductDetails(ProductDetails pd) {
        // Launches with the first offer's token. A product without offers fails with -2 and any
        // exception with -3, both passed to onPurchaseFailed. The launch result is only logged.
        try {
            // Basit: ilk offer token ile başlat
            List<ProductDetails.SubscriptionOfferDetails> offers = pd.getSubscriptionOfferDetails();
            if (offers == null || offers.isEmpty()) {
                Log.e(TAG, "Offer yok: " + pd.getProductId());
                if (listener != null) listener.onPurchaseFailed(-2);
                return;
            }

            String offerToken = offers.get(0).getOfferToken();

            BillingFlowParams.ProductDetailsParams pdParams =
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(pd)
                            .setOfferToken(offerToken)
                            .build();

            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(Collections.singletonList(pdParams))
                    .build();

            BillingResult br = billingClient.launchBillingFlow(activity, flowParams);
            Log.d(TAG, "Abonelik ak\u0131\u015f\u0131 ba\u015flat\u0131ld\u0131 (ProductDetails), response: " + br.getResponseCode());

        } catch (Exception e) {
            Log.e(TAG, "launchSubsFlowWithProductDetails error", e);
            if (listener != null) listener.onPurchaseFailed(-3);
        }
    }

    // ---------------------------------------------------------------------
    // Backend verify model
    // ---------------------------------------------------------------------

    /**
     * Backend response modeli
     */
    public static class SubscriptionVerifyResponse {
        /**
         * Only detail, is_active and expiry_at are read here, for logging; the state given to
         * callers comes from the billing query that follows.
         */
        public String status;
        public String detail;
        public boolean is_active;
        public String expiry_at;
        public boolean auto_renewing;
    }

    /**
     * executeOnSuccess runs only after setup returns OK; a later disconnect calls
     * retryServiceConnection, which starts a fresh connection with a new listener.
     */
    private void startServiceConnection(final Runnable executeOnSuccess) {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Log.d(TAG, "Billing servisi ba\u011fland\u0131.");
                    if (executeOnSuccess != null) executeOnSuccess.run();
                } else {
                    Log.e(TAG, "Billing servisi ba\u011flanamad\u0131: " + billingResult.getDebugMessage());
                    if (listener != null) listener.onPurchaseFailed(billingResult.getResponseCode());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.w(TAG, "Billing servisi ba\u011flant\u0131s\u0131 koptu. Yeniden ba\u011flanmay\u0131 deniyor...");
                retryServiceConnection();
            }
        });
    }

    /**
     * Ends the client and notifies the listener; the static instance remains, so a later
     * getInstance returns this object with its ended client.
     */
    public void endConnection() {
        if (billingClient != null) {
            billingClient.endConnection();
        }
        if (listener != null) {
            listener.onDestroy();
        }
    }

    /**
     * Null before the first completed query; afterwards never null, because a failed query stores
     * an inactive state and a not-ready call leaves the cache as it was.
     */
    public SubscriptionState getCachedSubscriptionState() {
        return cachedSubState;
    }

    public BillingClient getBillingClient() {
        return billingClient;
    }

    /**
     * Returns the internal map itself, not a copy, so callers see later refreshes and share its
     * contents.
     */
    public Map<String, SkuDetails> getSkuDetailsMap() {
        return skuDetailsMap;
    }

    /**
     * Flow + debug için: SUBS ProductDetails map getter
     */
    public Map<String, ProductDetails> getSubsProductDetailsMap() {
        // Returns the live ProductDetails map, the only place fallback subscription details can be
        // read directly.
        return subsProductDetailsMap;
    }

    /**
     * Returns the live map; it stays empty when subscription details came only through the
     * ProductDetails fallback.
     */
    public Map<String, SkuDetails> getSubsSkuDetailsMap() {
        return subsSkuDetailsMap;
    }

    /**
     * Uses the cached SkuDetails formatted price if present, otherwise the formatted price of the
     * first pricing phase of the first offer. It returns an empty string when nothing is cached or
     * on any error, so callers should check for empty before showing it.
     */
    public String getSubscriptionPriceText(String productId) {
        try {
            SkuDetails sd = subsSkuDetailsMap.get(productId);
            if (sd != null) return sd.getPrice();

            ProductDetails pd = subsProductDetailsMap.get(productId); // varsa
            if (pd == null) return "";

            List<ProductDetails.SubscriptionOfferDetails> offers = pd.getSubscriptionOfferDetails();
            if (offers == null || offers.isEmpty()) return "";

            // ilk offer
            ProductDetails.SubscriptionOfferDetails offer = offers.get(0);
            if (offer.getPricingPhases() == null ||
                    offer.getPricingPhases().getPricingPhaseList() == null ||
                    offer.getPricingPhases().getPricingPhaseList().isEmpty()) return "";

            ProductDetails.PricingPhase phase = offer.getPricingPhases().getPricingPhaseList().get(0);
            return phase.getFormattedPrice();

        } catch (Exception e) {
            Log.e(TAG, "getSubscriptionPriceText error: " + productId, e);
            return "";
        }
    }

    /**
     * Tek satın alma akışı (tips / tek çekim), SkuDetails ile.
     */
    public void initiatePurchaseFlow(String pack) {
        // When not ready it fails at once with -1 and schedules a reconnect, so the caller has to
        // start the flow again later. The SKU is queried fresh on each call rather than read from
        // skuDetailsMap.
        if (!billingClient.isReady()) {
            Log.e(TAG, "BillingClient haz\u0131r de\u011fil, sat\u0131n alma ba\u015flat\u0131lamaz. Yeniden ba\u011flanmay\u0131 deneyecek...");
            retryServiceConnection();
            if (listener != null) listener.onPurchaseFailed(-1);
            return;
        }

        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(Collections.singletonList(pack))
                .setType(BillingClient.SkuType.INAPP)
                .build();

        billingClient.querySkuDetailsAsync(params, (br, list) -> onInAppSkuDetailsForPurchase(br, list));
    }

    /**
     * Abonelik akışı, ProductDetails ile.
     */
    public void initiateSubscriptionFlow(String productId) {
        // Uses cached ProductDetails when present; otherwise it sends a single-product query, and
        // onSubsProductDetailsForPurchase caches and launches the result. Not ready behaves as in
        // initiatePurchaseFlow.
        if (!billingClient.isReady()) {
            Log.e(TAG, "BillingClient haz\u0131r de\u011fil, abonelik ba\u015flat\u0131lamaz. Yeniden ba\u011flanmay\u0131 deneyecek...");
            retryServiceConnection();
            if (listener != null) listener.onPurchaseFailed(-1);
            return;
        }

        ProductDetails pd = subsProductDetailsMap.get(productId);
        if (pd != null) {
            launchSubsFlowWithProductDetails(pd);
            return;
        }

        // Yoksa fallback: anlık sor → launch
        ArrayList<QueryProductDetailsParams.Product> products = new ArrayList<>();
        products.add(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
        );

        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(products)
                .build();

        billingClient.queryProductDetailsAsync(params, (br, details) -> onSubsProductDetailsForPurchase(br, details));
    }

    /**
     * OK results go through handlePurchase; a user cancel and other errors both reach
     * onPurchaseFailed with the library response code and differ only in log level.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) handlePurchase(purchase);
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.i(TAG, "Kullan\u0131c\u0131 sat\u0131n alma i\u015flemini iptal etti.");
            if (listener != null) listener.onPurchaseFailed(billingResult.getResponseCode());
        } else {
            Log.w(TAG, "Sat\u0131n alma ba\u015far\u0131s\u0131z: " + billingResult.getDebugMessage());
            if (listener != null) listener.onPurchaseFailed(billingResult.getResponseCode());
        }
    }

    /**
     * Requests details for 43 fixed in-app IDs: nine tips_ amounts, bronze, silver, gold, diamond
     * and item_1 to item_30. The parameter shadows the listener field and only receives the
     * details map; when the client is not ready it returns without calling it.
     */
    public void queryAvailableProducts(SkuDetailsListener listener) {

        if (!billingClient.isReady()) {

            Log.e(TAG, "BillingClient haz\u0131r de\u011fil, SKU sorgusu yap\u0131lamaz.");
            return;
        }

        List<String> skuList = new ArrayList<>();
        skuList.add("tips_25");
        skuList.add("tips_50");
        skuList.add("tips_100");
        skuList.add("tips_250");
        skuList.add("tips_500");
        skuList.add("tips_1000");
        skuList.add("tips_5000");
        skuList.add("tips_10000");
        skuList.add("tips_50000");

        skuList.add("bronze");
        skuList.add("silver");
        skuList.add("gold");
        skuList.add("diamond");

        skuList.add("item_1");
        skuList.add("item_2");
        skuList.add("item_3");
        skuList.add("item_4");
        skuList.add("item_5");
        skuList.add("item_6");
        skuList.add("item_7");
        skuList.add("item_8");
        skuList.add("item_9");
        skuList.add("item_10");
        skuList.add("item_11");
        skuList.add("item_12");
        skuList.add("item_13");
        skuList.add("item_14");
        skuList.add("item_15");
        skuList.add("item_16");
        skuList.add("item_17");
        skuList.add("item_18");
        skuList.add("item_19");
        skuList.add("item_20");
        skuList.add("item_21");
        skuList.add("item_22");
        skuList.add("item_23");
        skuList.add("item_24");
        skuList.add("item_25");
        skuList.add("item_26");
        skuList.add("item_27");
        skuList.add("item_28");
        skuList.add("item_29");
        skuList.add("item_30");


        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(skuList)
                .setType(BillingClient.SkuType.INAPP)
                .build();

        billingClient.querySkuDetailsAsync(params, (br, list) -> onInAppSkuDetails(listener, br, list));
    }

    /**
     * Queries the IDs in subsList; onSubsSkuDetails falls back to ProductDetails when this returns
     * nothing.
     */
    public void queryAvailableSubscriptions(SkuDetailsListener listener) {
        if (!billingClient.isReady()) {
            Log.e(TAG, "BillingClient haz\u0131r de\u011fil, SUBS SKU sorgusu yap\u0131lamaz.");
            return;
        }
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(subsList)
                .setType(BillingClient.SkuType.SUBS)
                .build();

        billingClient.querySkuDetailsAsync(params, (br, list) -> onSubsSkuDetails(listener, br, list));
    }

    /**
     * Queries both purchase types; every purchase found goes through handlePurchase, which skips
     * work for tokens already sent.
     */
    public void queryPurchases() {
        if (!billingClient.isReady()) {
            Log.e(TAG, "BillingClient haz\u0131r de\u011fil, sat\u0131n alma sorgulanamaz.");
            return;
        }

        // INAPP
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, (br, list) -> onInAppPurchasesQueried(br, list));

        // SUBS
        billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, (br, list) -> onSubsPurchasesQueried(br, list));
    }

    /**
     * Abonelik durumunu Billing'den sorgular, cache'e yazar, SubStateCallback'e döner.
     */
    public void querySubscriptionState(SubStateCallback cb) {
        // When not ready, the callback gets null and the cache is left unchanged; otherwise the
        // result is handled in onSubscriptionStateQueried.
        if (!billingClient.isReady()) {
            if (cb != null) cb.onResult(null);
            return;
        }

        QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build();

        billingClient.queryPurchasesAsync(params, (br, list) -> onSubscriptionStateQueried(cb, br, list));
    }

    /**
     * Receives the whole details map after a successful query; for subscriptions it may be called
     * from the fallback path with the SkuDetails map.
     */
    public interface SkuDetailsListener {
        void onSkuDetailsReady(Map<String, SkuDetails> map);
    }

    /** Abonelik durumu sonucu */
    public interface SubStateCallback {
        /**
         * state is null when the client was not ready; otherwise it is non-null, with active false
         * when no owned subscription matched.
         */
        void onResult(SubscriptionState state);
    }

    /**
     * Abonelik verify request modeli (backend'e)
     */
    public static class SubscriptionVerifyRequest {
        public String packageName;
        public String sku;
        public String purchaseToken;
        public String userId;

        /**
         * sendSubscriptionVerifyToServer passes its arguments in this order: packageName, sku,
         * purchaseToken, userId.
         */
        public SubscriptionVerifyRequest(String packageName, String sku, String purchaseToken, String userId) {
            this.packageName = packageName;
            this.sku = sku;
            this.purchaseToken = purchaseToken;
            this.userId = userId;
        }
    }

    /**
     * onPurchaseCompleted fires for every PURCHASED purchase handled, and onPurchaseConsumed after
     * a successful consume. onPurchaseFailed receives a billing response code or -1 for not ready,
     * -2 for no offer, -3 for a launch error. onDestroy is called from endConnection.
     */
    public interface BillingUpdatesListener {

        void onPurchaseCompleted(Purchase purchase);
        void onPurchaseConsumed(Purchase purchase);
        void onPurchaseFailed(int responseCode);
        void onDestroy();
    }
}
