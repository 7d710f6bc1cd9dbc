/*
 * A bottom sheet with two buttons that open the community pages through `Helper.goInstagram` or
 * `Helper.goDiscord`, then close the sheet. The static `show` removes any sheet already shown
 * under the same tag, adds the transaction to the back stack, and commits it through `show(ft,
 * TAG)`.
 */
package com.zalnodex.giftcodefree.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zalnodex.giftcodefree.Helper;
import com.zalnodex.giftcodefree.R;

public class CommunityFragment extends BottomSheetDialogFragment {
    private Button discord, instagram;
    private static String TAG = "CommunityFragment";

    public CommunityFragment() {
        // Required empty public constructor
    }

    public static CommunityFragment show(FragmentManager fragmentManager) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Removing a sheet found under the same tag in this transaction leaves only one on screen.
        // `addToBackStack(null)` lets the back key pop the transaction.
        Fragment prev = fragmentManager.findFragmentByTag(TAG);
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        CommunityFragment dialogFragment = new CommunityFragment();
        dialogFragment.show(ft, TAG);
        return dialogFragment;
    }

    private View.OnClickListener onClickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Style errors are printed and ignored, so the sheet still opens with the default
            // style.
            setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.AppTheme_BottomSheet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_community, container, false);

        discord = (Button) view.findViewById(R.id.discord);
        instagram = (Button) view.findViewById(R.id.instagram);

        instagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.goInstagram(getContext());
                // The sheet closes right after the external page is requested.
                dismiss();
            }
        });

        discord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.goDiscord(getContext());
                dismiss();
            }
        });

        return view;
    }
}
