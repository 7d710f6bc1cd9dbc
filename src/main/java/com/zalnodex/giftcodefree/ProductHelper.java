/*
 * Manages the store catalogue and purchases, paid either with Play Billing or with in-game gold.
 * init stores the activity and application context and calls getBillingHelper. While no billing
 * helper exists, getBillingHelper fetches the store data, stores the product list and dash, and
 * then creates the BillingHelper. Purchases from billing are sent once per order id to the buy
 * endpoint through sendInApp. Server replies, billing errors and arriving product details all
 * reach the single stored ProductOkListener through onOk. Both buy methods replace that listener,
 * so only the latest caller is notified.
 */
package com.zalnodex.giftcodefree;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.ProductDetails;
import com.telnenor.request.DataListener;
import com.telnenor.request.RequestBuilder;
import com.zalnodex.giftcodefree.billing.BillingHelper;
import com.zalnodex.giftcodefree.billing.BillingUpdatesListener;
import com.zalnodex.giftcodefree.helper.AppUrl;
import com.zalnodex.giftcodefree.models.Product;
import com.zalnodex.giftcodefree.models.ProductDash;
import com.zalnodex.giftcodefree.models.ResponseMessage;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("StaticFieldLeak")
public class ProductHelper {
    /**
     * Replaced as a whole by setProducts with the store response. getProduct searches it by SKU.
     */
    private static List<Product> products = new ArrayList<>();
    @SuppressLint("StaticFieldLeak")
    private static Activity activity;
    private static Context context;
    @SuppressLint("StaticFieldLeak")
    private static BillingHelper billingHelper;
    private static ProductDash dash = null;
    private static final String TAG = "Billing_Helper_Product";
    /**
     * Purchases already sent to the server, matched by their order id. The list is reset on every
     * getBillingHelper call made while billingHelper is still null.
     */
    private static List<Purchase> dontSend = new ArrayList<>();
    /**
     * Set by the latest buy call. onOk clears product but keeps this listener.
     */
    private static ProductOkListener okListener;
    private static Product product = null;

    /**
     * A reduced product buys its reduced SKU. For example, getIsReduced true passes getSkuReduced
     * to buy. Exceptions are swallowed. If getBillingHelper still returns null because the store
     * data has not arrived, the call does nothing and the listener is not notified.
     */
    public static void buyWithCash(Product product,ProductOkListener productOkListener) {
        try {
            okListener = productOkListener;
            ProductHelper.product = product;
            if (product.getIsReduced()){
                Log.d(TAG, "buyWithCash: "+product.getSkuReduced());
                getBillingHelper().buy(product.getSkuReduced());
            }
            else {
                Log.d(TAG, "buyWithCash: "+product.getSku());
                getBillingHelper().buy(product.getSku());
            }
        } catch (Exception ignored) {
        }
    }
    /**
     * When the gold helper reports too little gold, it returns before touching the listener or
     * product. Otherwise it posts the product id with buy_type "gg", and the reply goes to onOk.
     */
    public static void buyWithGG(Product product,ProductOkListener productOkListener){
        if (!Helper.getActivity().getGoldHelper().totalGoldOk(product.getGold())) {
            return;
        }
                okListener = productOkListener;
                ProductHelper.product = product;
                RequestBuilder requestBuilder = new RequestBuilder(context,TAG);
                requestBuilder.withTypeAndListener(ResponseMessage.class, new DataListener<ResponseMessage>() {
                    @Override
                    public boolean onData(ResponseMessage data) {
                        onOk(data);
                        return false;
                    }

                }).addParam("product_id", product.getId()).addParam("buy_type","gg").sendAsPost(AppUrl.BUY_PRODUCT);
    }
    public static Activity getActivity() {
        return activity;
    }

    /**
     * Returns null until the store response arrives, because billingHelper is only assigned inside
     * that listener. Each call made before then starts another store request. The price and
     * currency getters below handle the null case.
     */
    public static BillingHelper getBillingHelper() {
        if (billingHelper == null) {
            dontSend = new ArrayList<>();
            RequestBuilder requestBuilder = new RequestBuilder(getContext());
            requestBuilder.withTypeAndListener(ProductDash.class, new DataListener<ProductDash>() {
                @Override
                public boolean onData(ProductDash data) {
                    // Dash and products are stored before the BillingHelper exists, so getProducts
                    // can already return the list while prices are still unknown.
                    dash = data;
                    setProducts(data.getProducts());
                    billingHelper = new BillingHelper(getActivity(), getContext(), new BillingUpdatesListener() {
                        @Override
                        public void allPurchases(List<Purchase> purchaseList) {

                        }

                        @Override
                        public void onBillingClientSetupFinished() {

                        }

                        @Override
                        public void onConsume(Purchase purchase) {
                            Log.d(TAG, "onConsume: " + purchase.getOrderId() + " " + purchase.getProducts().size());
                            Log.d(TAG, "onConsume: "+ purchase.getOriginalJson());
                            // Both onConsume and onNewPurchase go through sendServer, so a
                            // purchase whose order id is already in dontSend is not sent again.
                            if (sendServer(purchase.getOrderId())) {
                                // The purchase is added to dontSend before sending, so a later
                                // callback with the same order id is skipped even while this
                                // request is still running.
                                dontSend.add(purchase);
                                sendInApp(purchase);
                            }

                        }

                        @Override
                        public void onErrorPurchase() {
                            Log.d(TAG, "onErrorPurchase: ");
                            // A billing error notifies the listener with null, the same value used
                            // when no server reply is available.
                            onOk(null);
                        }

                        @Override
                        public void onNewPurchase(Purchase purchase) {
                            for (int i = 0;i<purchase.getProducts().size();i++){
                            }
                            if (sendServer(purchase.getOrderId())) {
                                dontSend.add(purchase);
                                sendInApp(purchase);
                            }
                        }

                        @Override
                        public void onProductDetails(List<ProductDetails> skuDetailList) {
                            Log.d(TAG, "onProductDetails: "+skuDetailList.size());
                            // Loaded product details also notify the listener with null.
                            onOk(null);
                        }

                        @Override
                        public void onPurchasesUpdated(List<Purchase> purchases) {

                        }
                    });
                    return false;
                }
            }).runWithCacheKey(AppUrl.GET_STORE);


        }
        return billingHelper;
    }

    public static Context getContext() {
        return context;
    }

    public static String getCurrencyCode(String sku) {
        // Returns null, rather than throwing, while the billing helper is still being set up.
        // getPrice does the same, and getPriceMicros returns 0 instead.
        if (getBillingHelper() == null) {
            Log.d(TAG, "getCurrencyCode: billing helper null");
            return null;

        }
        return getBillingHelper().getCurrencyCode(sku);
    }

    public static ProductDash getDash() {
        return dash;
    }

    public static String getPrice(String sku) {
        if (getBillingHelper() == null) {
            Log.d(TAG, "getPrice: billing helper null");
            return null;
        }
        return getBillingHelper().getPrice(sku);
    }

    public static long getPriceMicros(String sku) {
        if (getBillingHelper() == null) {
            Log.d(TAG, "getPriceMicros: billing helper null");
            return 0;

        }
        return getBillingHelper().getPriceMicros(sku);
    }

    /**
     * Matches on the plain SKU only, not the reduced SKU. On a match it writes the current billing
     * price into the shared Product instance, which can be null before billing is ready, and
     * returns that instance.
     */
    public static Product getProduct(String id) {
        Log.d(TAG, "getProduct: "+products.size());
        for (int i = 0; i < products.size(); i++) {
            if (products.get(i).getSku() != null && id.equals(products.get(i).getSku())) {
                products.get(i).setPrice(getPrice(products.get(i).getSku()));
                return products.get(i);
            }
        }
        return null;
    }

    public static List<Product> getProducts() {
        return products;
    }

    public static void init(Activity activity_) {
        activity = activity_;
        context = activity_.getApplicationContext();
        getBillingHelper();
    }

    /**
     * The current product is cleared before the listener is called, so a new purchase can start
     * from inside onOK.
     */
    private static void onOk(ResponseMessage data) {
        product = null;
        if (okListener != null) {
            okListener.onOK(data);
        }
    }

    /**
     * Runs on the activity's UI thread. A null purchase, or one with no products, notifies the
     * listener with null and sends nothing. Only the first product's details are looked up. Each
     * parameter is added in its own try block, so when those details are missing, only the fields
     * built from them are left out. The products, auto-renew, order id and full JSON fields are
     * still sent.
     */
    private static void sendInApp(final Purchase purchase) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (purchase == null) {
                    Log.d(TAG, "sendInApp: purchase is null");
                    onOk(null);
                    return;
                }
                if (purchase.getProducts().size() == 0) {
                    Log.d(TAG, "sendInApp: purchase product size is 0");
                    onOk(null);
                    return;
                }
                ProductDetails skuDetails = null;
                try {
                    skuDetails = getBillingHelper().getSkuDetail(purchase.getProducts().get(0));
                } catch (Exception ignored) {
                }
                RequestBuilder requestBuilder = new RequestBuilder(context,TAG);
                requestBuilder.withTypeAndListener(ResponseMessage.class, new DataListener<ResponseMessage>() {
                    @Override
                    public boolean onData(ResponseMessage data) {
                        onOk(data);
                        return false;
                    }

                });
                try {
                    // Product type "subs" maps to buy_type "set_sku". Any other type maps to
                    // "cash".
                    requestBuilder.addParam("buy_type", skuDetails.getProductType().equals("subs") ? "set_sku" : "cash");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                try {
                    requestBuilder.addParam("sku", skuDetails.getProductId());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                try {
                    requestBuilder.addParam("products", Helper.getGson().toJson(purchase.getProducts()));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                try {
                    requestBuilder.addParam("product_id", skuDetails.getProductId());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                try {
                    requestBuilder.addParam("product_type", skuDetails.getProductType());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                try {
                    requestBuilder.addParam("is_subs", skuDetails.getProductType().equals("subs") ? 1 : 0);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }


                try {
                    requestBuilder.addParam("is_auto_renewing", purchase.isAutoRenewing() ? 1 : 0);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                try {
                    requestBuilder.addParam("order_id", purchase.getOrderId());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                try {
                    requestBuilder.addParam("full_json", purchase.getOriginalJson());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                try {
                    // Keeps only digits and commas, then turns commas into dots. For example,
                    // "12,99 €" becomes "12,99" and then "12.99". A missing price is sent as "0".
                    requestBuilder.addParam("price", getPrice(skuDetails.getProductId()) == null ? "0" : getPrice(skuDetails.getProductId()).replaceAll("[^0-9,]", "").replaceAll(",", "."));
                } catch (Exception ex) {
                    ex.printStackTrace();

                }
                try {
                    requestBuilder.addParam("price_micro", getPriceMicros(skuDetails.getProductId()));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                try {
                    // The currency code is sent in lowercase, or as "?" when billing has none.
                    requestBuilder.addParam("currency", getCurrencyCode(skuDetails.getProductId()) == null ? "?" : getCurrencyCode(skuDetails.getProductId()).toLowerCase());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                requestBuilder.sendAsPost(AppUrl.BUY_PRODUCT);

            }
        });

    }

    /**
     * Returns true when no purchase in dontSend has the same order id.
     */
    private static boolean sendServer(String stackTrace) {
        for (int i = 0; i < dontSend.size(); i++) {
            if (stackTrace.equals((dontSend.get(i).getOrderId()))) {
                return false;
            }
        }
        return true;
    }

    public static void setProducts(List<Product> products_) {
        // The given list is kept by reference, not copied.
        products = products_;
    }

    /**
     * On the next getBillingHelper call the store data is fetched again, a new BillingHelper is
     * built and dontSend starts empty.
     */
    public static void stop() {
        billingHelper = null;
    }

    /**
     * onOK receives the server's reply. It receives null on a billing error, when product details
     * arrive, or for an empty or null purchase.
     */
    public interface ProductOkListener {
        void onOK(ResponseMessage message);
    }
}
