/*
 * Binds the main_menu_ref layout to typed fields for its icon, isNew image, main_view container
 * and three text views: start_now, subTitle and title. Each inflate overload inflates the layout
 * and hands the root to bind, and callers may also call bind on a view they already hold. bind
 * fetches the six children one after another and builds the binding only if none is missing;
 * otherwise it stops at the first gap and throws, naming that id.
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

public final class MainMenuRefBinding {
    /**
     * This holds the view handed to bind, cast to LinearLayout; only getRoot exposes it.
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

    private MainMenuRefBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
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
     * Passes a null parent and false, so the new root is returned unattached and without parent
     * layout params.
     */
    @NonNull
    public static MainMenuRefBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainMenuRefBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root itself: false is passed regardless of the flag, and
        // attaching, when asked for, is a separate addView call just after.
        View root = inflater.inflate(R.layout.main_menu_ref, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainMenuRefBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so the error names the first missing view.
        int id;
        // Every lookup that yields null breaks to the throw after this labeled block, while a full
        // run of lookups reaches the return. For example, if icon and title are both absent, only
        // icon is reported, because it is checked first and the loop of checks ends there.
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

            // Casting here means the layout's root must be a LinearLayout, or ClassCastException
            // is thrown.
            return new MainMenuRefBinding((LinearLayout) rootView, icon, isNew, mainView,
                    startNow, subTitle, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
