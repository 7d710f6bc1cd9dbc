/*
 * Binds the offer_walls_fragment_list layout, rooted in a RelativeLayout, to typed fields for nine
 * children: a CardView, a RecyclerView, a ProgressBar, text views for loadingText and tip, and the
 * loading, offer_dc, offer_insta and socials containers. Each inflate overload inflates the layout
 * and passes the root to bind, which callers may also use directly on an existing view. bind
 * resolves the nine children in a fixed order and builds the binding only when all are found;
 * otherwise it throws, naming the first id that is absent.
 */
package com.zalnodex.giftcodefree.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnodex.giftcodefree.R;

public final class OfferWallsFragmentListBinding {
    /**
     * This stores the view given to bind, cast to RelativeLayout, and getRoot returns it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CardView infoView;

    /**
     * Typed as RecyclerView, so the view with id list must be of that class for the cast in bind
     * to pass.
     */
    @NonNull
    public final RecyclerView list;

    @NonNull
    public final LinearLayout loading;

    @NonNull
    public final TextView loadingText;

    @NonNull
    public final LinearLayout offerDc;

    @NonNull
    public final LinearLayout offerInsta;

    /**
     * Typed as ProgressBar; its cast in bind fails if the view with id progress is of another
     * class.
     */
    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final LinearLayout socials;

    @NonNull
    public final TextView tip;

    private OfferWallsFragmentListBinding(@NonNull RelativeLayout rootView,
            @NonNull CardView infoView, @NonNull RecyclerView list, @NonNull LinearLayout loading,
            @NonNull TextView loadingText, @NonNull LinearLayout offerDc,
            @NonNull LinearLayout offerInsta, @NonNull ProgressBar progress,
            @NonNull LinearLayout socials, @NonNull TextView tip) {
        this.rootView = rootView;
        this.infoView = infoView;
        this.list = list;
        this.loading = loading;
        this.loadingText = loadingText;
        this.offerDc = offerDc;
        this.offerInsta = offerInsta;
        this.progress = progress;
        this.socials = socials;
        this.tip = tip;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and false, so the root comes back attached to nothing.
     */
    @NonNull
    public static OfferWallsFragmentListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OfferWallsFragmentListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always receives false, whatever attachToParent is; attaching is done by the
        // addView call below.
        View root = inflater.inflate(R.layout.offer_walls_fragment_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OfferWallsFragmentListBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so the error names the first missing view.
        int id;
        // Lookups run in the order info_view, list, loading, loadingText, offer_dc, offer_insta,
        // progress, socials and tip, and the first null breaks to the throw. For example, if
        // progress and tip are both missing, only progress is reported, since it comes first in
        // that order.
        missingId: {
            id = R.id.info_view;
            // A null result passes this cast without error, but a view with this id that is not a
            // CardView throws ClassCastException before the null check runs.
            CardView infoView = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (infoView == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.loading;
            LinearLayout loading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.loadingText;
            TextView loadingText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (loadingText == null) {
                break missingId;
            }

            id = R.id.offer_dc;
            LinearLayout offerDc = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (offerDc == null) {
                break missingId;
            }

            id = R.id.offer_insta;
            LinearLayout offerInsta = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (offerInsta == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.socials;
            LinearLayout socials = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (socials == null) {
                break missingId;
            }

            id = R.id.tip;
            TextView tip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tip == null) {
                break missingId;
            }

            // The root must be a RelativeLayout for this cast; a LinearLayout root, as in the main
            // menu layouts, would throw ClassCastException here.
            return new OfferWallsFragmentListBinding((RelativeLayout) rootView, infoView, list,
                    loading, loadingText, offerDc, offerInsta, progress, socials, tip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
