/*
 * Holds store data for the UI as LiveData: a product list fetched over Retrofit with a
 * caller-supplied token, the subset of those products whose category id is -1, Play Billing SKU
 * details, and the subscription state. Each load method starts asynchronous work and posts a
 * result only when it is usable, so failed or empty results leave the previous LiveData value
 * unchanged. The two billing loaders combine the BillingManager callback with a polling fallback
 * that reads its cached value, so observers can receive the same value twice.
 */
package com.zalnodex.giftcodefree;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.android.billingclient.api.SkuDetails;
import com.zalnodex.giftcodefree.BillingApi.BillingManager;
import com.zalnodex.giftcodefree.Fragments.SubscriptionState;
import com.zalnodex.giftcodefree.Models.StoreProduct;
import com.zalnodex.giftcodefree.RetroFit.ApiService;
import com.zalnodex.giftcodefree.RetroFit.RetrofitClient;
import com.zalnodex.giftcodefree.helper.Hosts;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductViewModel extends ViewModel {

    private final MutableLiveData<List<StoreProduct>> products = new MutableLiveData<>();
    private final MutableLiveData<List<StoreProduct>> diamondProducts = new MutableLiveData<>();
    private final MutableLiveData<Map<String, SkuDetails>> skuMap = new MutableLiveData<>();
    private final MutableLiveData<SubscriptionState> subState = new MutableLiveData<>();

    public LiveData<List<StoreProduct>> getProducts() {
        return products;
    }

    public LiveData<List<StoreProduct>> getDiamondProducts() {
        return diamondProducts;
    }

    public LiveData<Map<String, SkuDetails>> getSkuMap() {
        return skuMap;
    }

    public LiveData<SubscriptionState> getSubState() {
        return subState;
    }

    public void loadProducts(String token) {
        ApiService api = RetrofitClient
                .getInstance(Hosts.at("https://api.example/api/store"), token)
                .create(ApiService.class);

        Call<List<StoreProduct>> call = api.getStoreProducts();
        call.enqueue(new Callback<List<StoreProduct>>() {
            @Override
            public void onResponse(Call<List<StoreProduct>> call, Response<List<StoreProduct>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    List<StoreProduct> list = response.body();
                    // postValue may be called from any thread and delivers on the main thread. The
                    // full list is posted before the category subset is built.
                    products.postValue(list);
                    List<StoreProduct> diamonds = new ArrayList<>();
                    for (StoreProduct p : list) {
                        // The null check comes first because the category id is compared as a
                        // boxed value. For example, ids [-1, 3, null, -1] keep only the first and
                        // last products.
                        if (p.getCategory_id() != null && p.getCategory_id() == -1) {
                            diamonds.add(p);
                        }
                    }
                    diamondProducts.postValue(diamonds);
                }
            }

            @Override
            public void onFailure(Call<List<StoreProduct>> call, Throwable t) {
            }
        });
    }

    public void loadSkuDetails(Context context) {
        // BillingManager.getInstance takes an Activity, so any other Context makes this method a
        // no-op.
        if (!(context instanceof Activity)) return;
        BillingManager bm = BillingManager.getInstance((Activity) context, null);
        bm.queryAvailableProducts(map -> {
            if (map != null && !map.isEmpty()) {
                skuMap.postValue(map);
            }
        });
        Handler h = new Handler(Looper.getMainLooper());
        // A one-element array lets the anonymous Runnable increment a counter that must be
        // effectively final.
        final int[] tries = {0};
        // Poll the cached SKU details until they are available or the tries run out
        h.postDelayed(new Runnable() {
            public void run() {
                tries[0]++;
                Map<String, SkuDetails> map = bm.getSkuDetailsMap();
                if (map != null && !map.isEmpty()) {
                    skuMap.postValue(map);
                    return;
                }
                // Checks run every 500 ms, starting 500 ms after the call. The twelfth miss, about
                // 6 s in, ends polling without posting anything.
                if (tries[0] >= 12) return;
                h.postDelayed(this, 500);
            }
        }, 500);
    }

    public void loadSubscriptionState(Context context) {
        if (!(context instanceof Activity)) return;
        BillingManager bm = BillingManager.getInstance((Activity) context, null);
        bm.querySubscriptionState(state -> {
            if (state != null) {
                subState.postValue(state);
            }
        });
        Handler h = new Handler(Looper.getMainLooper());
        final int[] tries = {0};
        // Poll the cached subscription state until it is available or the tries run out
        h.postDelayed(new Runnable() {
            public void run() {
                tries[0]++;
                SubscriptionState s = bm.getCachedSubscriptionState();
                if (s != null) {
                    subState.postValue(s);
                    return;
                }
                // Same schedule as the SKU polling: at most 12 checks, 500 ms apart, stopping at
                // the first non-null state.
                if (tries[0] >= 12) return;
                h.postDelayed(this, 500);
            }
        }, 500);
    }
}
