/*
 * Binds the main_menu_wheel layout to typed fields for an icon, an isNew image, the main_view
 * container and the subTitle and title text views. Each inflate overload inflates that layout and
 * passes the root to bind, which callers can also use directly on a view they already have. bind
 * looks up the five children in order and builds the binding only when every lookup succeeds;
 * otherwise it throws, giving the resource name of the first absent view.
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

public final class MainMenuWheelBinding {
    /**
     * This holds the view passed to bind, cast to LinearLayout and exposed by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView isNew;

    @NonNull
    public final LinearLayout mainView;

    @NonNull
    public final TextView subTitle;

    @NonNull
    public final TextView title;

    private MainMenuWheelBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
            @NonNull ImageView isNew, @NonNull LinearLayout mainView,
            @NonNull TextView subTitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.isNew = isNew;
        this.mainView = mainView;
        this.subTitle = subTitle;
        this.title = title;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to the three-argument form with a null parent and no attaching.
     */
    @NonNull
    public static MainMenuWheelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainMenuWheelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed on to the inflater, which always gets false; the root is
        // added separately with addView when the flag is set.
        View root = inflater.inflate(R.layout.main_menu_wheel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainMenuWheelBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so the error names the first missing view.
        int id;
        // Breaking out of this block on the first null skips the return and leads to the throw.
        // For example, if main_view is missing, id holds R.id.main_view there, so that resource is
        // named.
        missingId: {
            id = R.id.icon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.isNew;
            ImageView isNew = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (isNew == null) {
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

            // The root must be a LinearLayout for this cast to succeed.
            return new MainMenuWheelBinding((LinearLayout) rootView, icon, isNew, mainView,
                    subTitle, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
