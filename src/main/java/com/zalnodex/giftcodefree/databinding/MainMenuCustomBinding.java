/*
 * Binds the views of the main_menu_custom layout to typed fields, so callers reach its icon, isNew
 * image, main_view container and three text views without their own lookups. Both inflate
 * overloads end in bind, and callers may also call bind on a view they inflated themselves. bind
 * resolves the six children in a fixed order and builds the instance only when every one is found;
 * otherwise it throws an exception that names the first absent id.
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

public final class MainMenuCustomBinding {
    /**
     * This is the exact view given to bind, cast to LinearLayout; it is reachable only through
     * getRoot.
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
    public final TextView startNow;

    @NonNull
    public final TextView subTitle;

    @NonNull
    public final TextView title;

    private MainMenuCustomBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
            @NonNull ImageView isNew, @NonNull LinearLayout mainView,
            @NonNull TextView startNow, @NonNull TextView subTitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.isNew = isNew;
        this.mainView = mainView;
        this.startNow = startNow;
        this.subTitle = subTitle;
        this.title = title;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent and false, so the returned root is attached to nothing and gets no layout
     * params from a parent.
     */
    @NonNull
    public static MainMenuCustomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainMenuCustomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always receives false, whatever attachToParent is, so parent only supplies
        // layout params here; any attaching is done just below with addView.
        View root = inflater.inflate(R.layout.main_menu_custom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainMenuCustomBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so the error names the first missing view.
        int id;
        // A failed lookup breaks out of this labeled block to the throw after it, and the return
        // at its end is the only normal exit. For example, if start_now is absent, id still holds
        // R.id.start_now at the break, so the message names that resource.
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

            id = R.id.start_now;
            TextView startNow = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (startNow == null) {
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

            // The root must be a LinearLayout: another root type would raise ClassCastException
            // here, even after all six lookups succeeded.
            return new MainMenuCustomBinding((LinearLayout) rootView, icon, isNew, mainView,
                    startNow, subTitle, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
