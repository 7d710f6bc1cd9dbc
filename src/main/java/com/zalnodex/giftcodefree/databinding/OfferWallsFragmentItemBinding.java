/*
 * Binds the offer_walls_fragment_item layout to typed fields for an icon, the main_view container
 * and the subTitle and title text views. Both inflate overloads inflate the layout and pass the
 * root to bind, which callers may also call on a view they already hold. bind resolves the four
 * children in order and throws, with the first missing id, unless every one is found. The root is
 * stored as a plain View, with no cast.
 */
package com.zalnodex.giftcodefree.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnodex.giftcodefree.R;

public final class OfferWallsFragmentItemBinding {
    /**
     * Typed as plain View, so bind accepts a root of any class, and getRoot returns it uncast.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout mainView;

    @NonNull
    public final TextView subTitle;

    @NonNull
    public final TextView title;

    private OfferWallsFragmentItemBinding(@NonNull View rootView, @NonNull ImageView icon,
            @NonNull LinearLayout mainView, @NonNull TextView subTitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.mainView = mainView;
        this.subTitle = subTitle;
        this.title = title;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent, leaving the root detached.
     */
    @NonNull
    public static OfferWallsFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OfferWallsFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed to the inflater; the flag only decides whether addView runs
        // below.
        View root = inflater.inflate(R.layout.offer_walls_fragment_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OfferWallsFragmentItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so the error names the first missing view.
        int id;
        // The first null lookup breaks to the throw with id still set to that view's id. For
        // example, if icon is missing, none of the other three children is searched for.
        missingId: {
            id = R.id.icon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.main_view;
            LinearLayout mainView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (mainView == null) {
                break missingId;
            }

            id = R.id.subTitle;
            TextView subTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subTitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // rootView is passed through as it is: here only the four child views must have their
            // declared types.
            return new OfferWallsFragmentItemBinding(rootView, icon, mainView, subTitle, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
