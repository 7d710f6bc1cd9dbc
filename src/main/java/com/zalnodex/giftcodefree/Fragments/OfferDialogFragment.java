/*
 * Shows one daily offer in a centred dialog, with an image, HTML info text and an action button.
 * show() hands over the offer and the callback as plain fields, which is why onCreateView closes
 * the dialog when the offer is missing. The button marks the offer as gone, opens its url through
 * the activity, calls the callback and dismisses. onResume then sizes the window to 80% of the
 * screen width.
 */
package com.zalnodex.giftcodefree.Fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.zalnodex.giftcodefree.Helper;
import com.zalnodex.giftcodefree.R;
import com.zalnodex.giftcodefree.models.DailyOffer;

public class OfferDialogFragment extends DialogFragment {
    private static String TAG = "OfferDialogFragment";
    private DailyOffer offer;
    private Button okay;
    private ImageView icon;
    private TextView infoView;
    private OfferOK offerOK;

    public OfferDialogFragment() {
    }

    public static OfferDialogFragment show(FragmentManager fragmentManager, DailyOffer offer, OfferOK offerOK) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        OfferDialogFragment dialogFragment;
        // An existing dialog under TAG is removed in the same transaction, so only one offer
        // dialog shows at a time.
        Fragment prev = fragmentManager.findFragmentByTag(TAG);
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        dialogFragment = new OfferDialogFragment();
        dialogFragment.offer = offer;
        dialogFragment.offerOK = offerOK;
        dialogFragment.show(ft, TAG);
        return dialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (offer == null) {
            // Recreated by the system without its offer and callback, so close instead.
            dismiss();
            return null;
        }
        View view = inflater.inflate(R.layout.offer_dialog_fragment_layout, container, false);
        infoView = view.findViewById(R.id.info);
        okay = view.findViewById(R.id.okay);
        icon = view.findViewById(R.id.icon);

        okay.setText(offer.getButtonTitle());
        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The offer is marked gone by its other id before goAction opens its url. ok(true)
                // is the only call this dialog makes on the callback.
                Helper.setDailyOfferGone(offer.getOtherId());
                Helper.getActivity().goAction(offer.getUrl());
                offerOK.ok(true);
                dismiss();
            }
        });

        Glide.with(getContext()).load(offer.getImage()).into(icon);
        // With no info text, the view is hidden. Otherwise the text is parsed as legacy-mode HTML
        // and kept spannable.
        if (offer.getInfo() != null)
            infoView.setText(Html.fromHtml(offer.getInfo(), Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
        else
            infoView.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        WindowManager window = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = window.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The width is 80% of the display, so a display 1080 px wide gives a dialog 864 px wide.
        // It is applied in onResume, once the dialog window exists.
        int width = (int) (size.x * 0.8);
        getDialog().getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // The default window background is replaced with a transparent one, so only the inflated
        // layout is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public interface OfferOK {
        void ok(boolean isOk);
    }
}
