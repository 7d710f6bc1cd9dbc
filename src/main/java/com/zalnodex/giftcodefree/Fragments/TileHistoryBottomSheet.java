/*
 * Shows a bottom sheet with the global tile-game history. When the view is created it builds an
 * API client, requests the history with the stored token and a count of 50, and shows either the
 * list or an empty message depending on the result. A failure, an error status, success=false or
 * an empty list all show the empty message, and the progress bar is visible only while the request
 * is in flight.
 */
package com.zalnodex.giftcodefree.Fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zalnodex.giftcodefree.helper.Helper;
import com.zalnodex.giftcodefree.helper.Hosts;
import com.zalnodex.giftcodefree.Models.TileHistoryResponse;
import com.zalnodex.giftcodefree.R;
import com.zalnodex.giftcodefree.RetroFit.ApiService;
import com.zalnodex.giftcodefree.RetroFit.RetrofitClient;
import com.zalnodex.giftcodefree.adapter.TileGlobalHistoryAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TileHistoryBottomSheet extends BottomSheetDialogFragment {

    private static final String BASE_URL = Hosts.at("https://api.example/");

    private TileGlobalHistoryAdapter adapter;

    private ProgressBar progress;

    private TextView tvEmpty;

    private TextView tvClose;

    private RecyclerView rv;

    private ApiService api;

    public static TileHistoryBottomSheet newInstance() {
        return new TileHistoryBottomSheet();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.bottom_sheet_tile_history, container, false);

        rv = v.findViewById(R.id.rvHistory);
        progress = v.findViewById(R.id.progressHistory);
        tvEmpty = v.findViewById(R.id.tvEmpty);
        tvClose = v.findViewById(R.id.tvClose);

        tvClose.setOnClickListener(this::closeSheet);

        adapter = new TileGlobalHistoryAdapter();

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);

        // The client is built with the token read at view creation.
        api = RetrofitClient.getInstance(BASE_URL, getJwtToken()).create(ApiService.class);

        loadHistory();

        return v;
    }

    private void closeSheet(View v) {
        dismiss();
    }

    /**
     * Unlike the game screen, this sends the request even when bearer() is empty, instead of
     * stopping with a login toast.
     */
    private void loadHistory() {

        setLoading(true);

        String bearer = bearer();

        api.getTileGlobalHistory(bearer, 50).enqueue(new Callback<TileHistoryResponse>() {

            @Override
            public void onResponse(@NonNull Call<TileHistoryResponse> call, @NonNull Response<TileHistoryResponse> response) {

                setLoading(false);

                // Status, body and success flag are checked together, and any one failing shows
                // the empty message.
                if (!response.isSuccessful() || response.body() == null || !response.body().success) {
                    showEmpty(true);
                    return;
                }

                if (response.body().items == null || response.body().items.isEmpty()) {
                    showEmpty(true);
                    return;
                }

                showEmpty(false);
                adapter.setItems(response.body().items);

            }

            @Override
            public void onFailure(@NonNull Call<TileHistoryResponse> call, @NonNull Throwable t) {
                setLoading(false);
                showEmpty(true);
            }

        });

    }

    private void setLoading(boolean b) {
        if (progress != null) {
            progress.setVisibility(b ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Toggles the empty text and the list in opposite directions, so only one of them is visible.
     */
    private void showEmpty(boolean b) {

        if (tvEmpty != null) {
            tvEmpty.setVisibility(b ? View.VISIBLE : View.GONE);
        }

        if (rv != null) {
            rv.setVisibility(b ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Uses the same Bearer format as the game screen and returns empty when there is no token.
     */
    private String bearer() {

        String token = getJwtToken();

        if (TextUtils.isEmpty(token)) {
            return "";
        }

        return "Bearer " + token;

    }

    /**
     * Returns empty when detached or when reading the stored user throws.
     */
    private String getJwtToken() {

        if (getContext() == null) {
            return "";
        }

        try {
            return Helper.getUser(getContext()).getToken();
        } catch (Exception e) {
            return "";
        }

    }
}
