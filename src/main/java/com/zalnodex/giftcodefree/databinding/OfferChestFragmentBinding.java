/*
 * Binds the offer_chest_fragment layout, whose root is a RelativeLayout, to typed fields for the
 * gg_line container, an icon and the reward text view. The inflate overloads inflate the layout
 * and call bind, which also works on an existing view. bind looks up the three children in order
 * and throws, naming the first absent id, unless all are found.
 */
package com.zalnodex.giftcodefree.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnodex.giftcodefree.R;

public final class OfferChestFragmentBinding {
    /**
     * This holds the view passed to bind, cast to RelativeLayout rather than LinearLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout ggLine;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView reward;

    private OfferChestFragmentBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout ggLine, @NonNull ImageView icon, @NonNull TextView reward) {
        this.rootView = rootView;
        this.ggLine = ggLine;
        this.icon = icon;
        this.reward = reward;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching.
     */
    @NonNull
    public static OfferChestFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OfferChestFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false, so the root is attached only by the addView call below.
        View root = inflater.inflate(R.layout.offer_chest_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OfferChestFragmentBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so the error names the first missing view.
        int id;
        // A null lookup breaks to the throw. For example, if reward is absent, id equals
        // R.id.reward and the message names it.
        missingId: {
            id = R.id.gg_line;
            LinearLayout ggLine = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (ggLine == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.reward;
            TextView reward = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (reward == null) {
                break missingId;
            }

            // The root must be a RelativeLayout here, or the cast throws ClassCastException.
            return new OfferChestFragmentBinding((RelativeLayout) rootView, ggLine, icon, reward);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
