/*
 * Handles the wheel segment list fetched by LuckyWheelFrament.loadWheelItems. It copies and sorts
 * the list by id, stores it as the fragment's wheelItems, then passes labels, colors and chances
 * to the WheelView in that same order. Replies after the fragment is detached, failed responses
 * and null bodies are only logged or dropped, leaving the wheel as it was.
 */
package com.zalnodex.giftcodefree.Fragments;

import android.util.Log;

import androidx.annotation.NonNull;

import com.zalnodex.giftcodefree.Models.WheelItems;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class WheelItemsCallback implements Callback<List<WheelItems>> {
    final LuckyWheelFrament fragment;

    public WheelItemsCallback(final LuckyWheelFrament fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(@NonNull final Call<List<WheelItems>> call, @NonNull final Response<List<WheelItems>> response) {
        // A late reply for a detached fragment is ignored so no view or state is touched.
        if (!fragment.isAdded()) {
            return;
        }

        if (!response.isSuccessful() || response.body() == null) {
            Log.e("LuckyWheel", "Invalid server response: " + response.code());
            return;
        }

        // Sort ascending by id
        final List<WheelItems> src = response.body();

        final java.util.ArrayList<WheelItems> sorted = new java.util.ArrayList<>();
        // Sorting a copy leaves the Retrofit body list itself untouched.
        for (final WheelItems w : src) sorted.add(w);

        // The sort fixes segment order, which onWheelServerResult's selectedIndex relies on. For
        // example, ids 3, 1, 2 become 1, 2, 3, so segment 0 is id 1.
        java.util.Collections.sort(sorted, (a, b) -> Integer.compare(a.getId(), b.getId()));
        fragment.wheelItems = sorted;

        final List<String> labels = new ArrayList<>();
        final List<String> colors = new ArrayList<>();
        final List<Integer> chances = new ArrayList<>();

        // The three lists are parallel: position i in each describes the same item.
        for (final WheelItems it : fragment.wheelItems) {
            labels.add(it.getLabel());
            colors.add(it.getColor());
            chances.add(it.getChance());
        }

        if (fragment.wheelView != null) {
            fragment.wheelView.setData(labels, colors, chances);
        }

        Log.d("LuckyWheel", "Wheel loaded items=" + (fragment.wheelItems != null ? fragment.wheelItems.size() : 0));
    }

    @Override
    public void onFailure(@NonNull final Call<List<WheelItems>> call, @NonNull final Throwable t) {
        if (!fragment.isAdded()) {
            return;
        }

        Log.e("LuckyWheel", "loadWheelItems error: " + t.getMessage());
    }
}
