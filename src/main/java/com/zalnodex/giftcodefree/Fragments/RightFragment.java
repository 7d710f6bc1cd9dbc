/*
 * Builds a bottom sheet whose one button dismisses it and then hands the "go:diamonds" action to
 * the activity held by Helper. The static show creates a new sheet on every call and tags it
 * "RightFragment".
 */
package com.zalnodex.giftcodefree.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zalnodex.giftcodefree.Helper;
import com.zalnodex.giftcodefree.databinding.FragmentRightBinding;

/**
 * The sheet GoldHelper.totalRightOk opens when the tips (diamonds) fall short: it says so and its
 * button leads to the store's diamonds.
 */
public class RightFragment extends BottomSheetDialogFragment {

    /**
     * Returns the sheet so the caller can keep a handle to it. The tag is the name the fragment
     * manager can find it by later.
     */
    public static RightFragment show(FragmentManager fragmentManager) {
        RightFragment fragment = new RightFragment();
        fragment.show(fragmentManager, "RightFragment");
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentRightBinding binding = FragmentRightBinding.inflate(inflater, container, false);
        // The progress view in the layout starts hidden, since this sheet waits on nothing.
        binding.progress.setVisibility(View.GONE);
        binding.buyRight.setOnClickListener(v -> {
            // The sheet is dismissed first, so it is already gone when goAction replaces the
            // content frame with the store.
            dismiss();
            Helper.getActivity().goAction("go:diamonds");
        });
        return binding.getRoot();
    }
}
