/*
 * Makes two asynchronous Retrofit calls against one base URL. rentMachine stores the returned
 * diamond count, and collectGold stores the returned gold. Each outcome ends in a short toast: the
 * server's message when it has one, otherwise a string resource. Nothing is retried.
 */
package com.zalnodex.giftcodefree.helper;

import android.content.Context;
import android.widget.Toast;

import com.zalnodex.giftcodefree.Models.CollectResponse;
import com.zalnodex.giftcodefree.Models.RentRequest;
import com.zalnodex.giftcodefree.Models.RentResponse;
import com.zalnodex.giftcodefree.R;
import com.zalnodex.giftcodefree.RetroFit.ApiService;
import com.zalnodex.giftcodefree.RetroFit.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Rents a machine (POST /api/rent_machine) and collects its gold (POST /api/collect_gold); the
 * server's answer sets the stored balance and is shown as a toast.
 */
public class MachineRentalManager {
    /**
     * The base URL is resolved once when the class loads, so a host property set after first use
     * has no effect.
     */
    private static final String BASE_URL = Hosts.at("https://app.example/api/");

    public static void rentMachine(Context context, String userId, int machineId, String token) {
        // A null token is passed to the client as an empty string.
        ApiService api = RetrofitClient.getInstance(BASE_URL, token == null ? "" : token).create(ApiService.class);
        api.rentMachine(new RentRequest(userId, machineId)).enqueue(new Callback<RentResponse>() {
            @Override
            public void onResponse(Call<RentResponse> call, Response<RentResponse> response) {
                RentResponse body = response.body();
                // A non-2xx status or an empty body counts as failure, and the stored balance is
                // left unchanged.
                if (response.isSuccessful() && body != null) {
                    // A rental returns diamonds, not gold. updateUserDiamond stores that value as
                    // the user's tip and refreshes the toolbar.
                    Helper.updateUserDiamond(context, body.getUserDiamond());
                    show(context, body.getMessage(), R.string.machine_rented);
                } else {
                    show(context, null, R.string.machine_rent_failed);
                }
            }

            @Override
            public void onFailure(Call<RentResponse> call, Throwable t) {
                // onFailure covers network and conversion errors and shows the same toast as a
                // rejected rental.
                show(context, null, R.string.machine_rent_failed);
            }
        });
    }

    public static void collectGold(Context context, String userId, int rentalId, String token) {
        ApiService api = RetrofitClient.getInstance(BASE_URL, token == null ? "" : token).create(ApiService.class);
        api.collectGold(userId, rentalId).enqueue(new Callback<CollectResponse>() {
            @Override
            public void onResponse(Call<CollectResponse> call, Response<CollectResponse> response) {
                CollectResponse body = response.body();
                if (response.isSuccessful() && body != null) {
                    // updateUserGold writes the new gold only while a user is signed in.
                    Helper.updateUserGold(context, body.getUserGold());
                    show(context, body.getMessage(), R.string.machine_gold_collected);
                } else {
                    show(context, null, R.string.machine_collect_failed);
                }
            }

            @Override
            public void onFailure(Call<CollectResponse> call, Throwable t) {
                show(context, null, R.string.machine_collect_failed);
            }
        });
    }

    /**
     * A null or empty message falls back to the resource string; a failed rental with no message
     * shows machine_rent_failed.
     */
    private static void show(Context context, String message, int fallback) {
        Toast.makeText(context, message != null && !message.isEmpty() ? message : context.getString(fallback),
                Toast.LENGTH_SHORT).show();
    }
}
