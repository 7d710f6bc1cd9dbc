/*
 * Loads the user's inventory into a pull-to-refresh list and shows an empty view when the list has
 * nothing to show. onCreate reads the base URL and the stored user token, and onCreateView wires
 * the adapter to the shared items list and starts the first load. loadInventory replaces the list
 * contents with the server response. If any item is unread, it then calls the read-all endpoint,
 * which sets local isRead flags once that call succeeds. Every callback changes the same items
 * list that the adapter displays.
 */
package com.zalnodex.giftcodefree.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalnodex.giftcodefree.helper.Helper;
import com.zalnodex.giftcodefree.helper.Hosts;
import com.zalnodex.giftcodefree.Models.GenericResponse;
import com.zalnodex.giftcodefree.Models.InventoryItem;
import com.zalnodex.giftcodefree.Models.MarkReadRequest;
import com.zalnodex.giftcodefree.R;
import com.zalnodex.giftcodefree.RetroFit.ApiService;
import com.zalnodex.giftcodefree.RetroFit.RetrofitClient;
import com.zalnodex.giftcodefree.adapter.InventoryAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InventoryFagment extends Fragment {

    private RecyclerView rvInventory;
    private SwipeRefreshLayout swipe;
    private View emptyView;
    private ProgressBar progress;
    private InventoryAdapter adapter;
    /**
     * The one list the adapter holds; callbacks change its contents in place (clear, addAll, set)
     * rather than assigning a new list, so the adapter keeps displaying the current data.
     */
    private final List<InventoryItem> items = new ArrayList<>();

    /**
     * Set in onCreate, which runs before onCreateView, so the first loadInventory already has both
     * values.
     */
    private String baseUrl;
    private String token;

    public InventoryFagment() {

    }

    public static InventoryFagment newInstance() {
        return new InventoryFagment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Throws IllegalStateException if the fragment is not attached, before the stored user is
        // read.
        requireContext();


        this.baseUrl = Hosts.at("https://api.service.example/api/inventory");

        this.token = Helper.getUser(getContext()).getToken();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_inventory, container, false);

        swipe = root.findViewById(R.id.swipe);
        rvInventory = root.findViewById(R.id.rvInventory);
        emptyView = root.findViewById(R.id.emptyView);
        progress = root.findViewById(R.id.progressBar);

        // The click callback is the static no-op below, so row taps do nothing here.
        adapter = new InventoryAdapter(
                requireContext(),
                items,
                InventoryFagment::handleItemSelected
        );
        rvInventory.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvInventory.setAdapter(adapter);

        // Pull-to-refresh and the first load share one path, so both show the spinner and both
        // replace the list.
        swipe.setOnRefreshListener(this::loadInventory);

        loadInventory();
        return root;
    }

    private void loadInventory() {
        if (progress != null) progress.setVisibility(View.VISIBLE);
        swipe.setRefreshing(true);

        // A fresh ApiService is built on each load from the values cached in onCreate.
        ApiService api = RetrofitClient
                .getInstance(baseUrl, token)
                .create(ApiService.class);

        api.getInventory().enqueue(new Callback<List<InventoryItem>>() {
            @Override
            public void onResponse(@NonNull Call<List<InventoryItem>> call,
                                   @NonNull Response<List<InventoryItem>> resp) {
                // Both outcomes stop the spinner and hide the progress bar before anything else.
                swipe.setRefreshing(false);
                if (progress != null) progress.setVisibility(View.GONE);

                if (resp.isSuccessful() && resp.body() != null) {
                    // The list is cleared before the response is added, so a refresh that returns
                    // fewer items drops the old ones rather than merging them.
                    items.clear();
                    items.addAll(resp.body());
                    adapter.notifyDataSetChanged();
                    toggleEmpty();

                    // For example, three items with one unread send one read-all request, while
                    // all read send none.
                    if (hasUnread(items)) markAllRead();

                } else {
                    // A non-2xx or empty response keeps the previous items, and the empty view is
                    // matched to them.
                    toggleEmpty();
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<InventoryItem>> call,
                                  @NonNull Throwable t) {
                swipe.setRefreshing(false);
                if (progress != null) progress.setVisibility(View.GONE);
                // The toast is skipped if the fragment is no longer added; showErr also guards
                // against a null context.
                if (isAdded()) showErr("Bağlantı hatası: " + t.getMessage());
                toggleEmpty();
            }
        });
    }

    /**
     * True as soon as one item has isRead false; an empty list returns false.
     */
    private boolean hasUnread(List<InventoryItem> list) {
        for (InventoryItem it : list) {
            if (!it.isRead) return true;
        }
        return false;
    }

    private void markAllRead() {

        ApiService api = RetrofitClient
                .getInstance(Hosts.at("https://api.service.example/api/inventory/read_all"),token)
                .create(ApiService.class);

        api.markAllInventoryRead().enqueue(new Callback<GenericResponse>() {
            @Override
            public void onResponse(@NonNull Call<GenericResponse> call,
                                   @NonNull Response<GenericResponse> resp) {
                if (resp.isSuccessful()) {
                    // Only the in-memory flags change, and only after a 2xx response; the response
                    // body is not inspected.
                    for (InventoryItem it : items) it.isRead = true;

                }
            }

            // A failure leaves the flags as they were, and the next load checks unread state again
            // from fresh server data.
            @Override
            public void onFailure(@NonNull Call<GenericResponse> call,
                                  @NonNull Throwable t) {

            }
        });
    }

    /**
     * Replaces the entry at position with the item the server returns, so position must still
     * point at the same item when the response arrives; a refresh in between can shift it or put
     * it out of range.
     */
    private void markAsRead(int id, int position) {

        ApiService api = RetrofitClient
                .getInstance(baseUrl, token)
                .create(ApiService.class);

        api.markInventoryRead(id, new MarkReadRequest(true))
                .enqueue(new Callback<InventoryItem>() {
                    @Override
                    public void onResponse(@NonNull Call<InventoryItem> call,
                                           @NonNull Response<InventoryItem> resp) {
                        if (resp.isSuccessful() && resp.body() != null) {
                            items.set(position, resp.body());
                            adapter.notifyItemChanged(position);

                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<InventoryItem> call,
                                          @NonNull Throwable t) {

                    }
                });
    }

    // Item clicks in the inventory list are ignored
    private static void handleItemSelected(InventoryItem item, int position) {
    }

    /**
     * Shows either the empty view or the list, never both, based on the current items; it does
     * nothing if the layout has no emptyView.
     */
    private void toggleEmpty() {
        if (emptyView == null) return;
        if (items.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            rvInventory.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            rvInventory.setVisibility(View.VISIBLE);
        }
    }

    private void showErr(String msg) {
        // getContext can be null once the fragment is detached, in which case no toast is shown.
        Context ctx = getContext();
        if (ctx != null) Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
    }
}
