/*
 * Binds the views of the main_menu_mmwall layout to typed fields: an icon, an isNew image, the
 * main_view container and two text views. The inflate overloads inflate the layout and then pass
 * the root to bind, which can also be called directly on an existing view. bind looks up the five
 * children in order and builds the binding only when all are present; otherwise it throws with the
 * resource name of the first one that is missing.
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

public final class MainMenuMmwallBinding {
    /**
     * This is the view passed to bind, stored after a cast to LinearLayout and returned by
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
    public final TextView subTitle;

    @NonNull
    public final TextView title;

    private MainMenuMmwallBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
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
     * Delegates with a null parent and no attaching, so the root stays detached.
     */
    @NonNull
    public static MainMenuMmwallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainMenuMmwallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed to the inflater; when attachToParent is true the root is added
        // below with addView instead.
        View root = inflater.inflate(R.layout.main_menu_mmwall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainMenuMmwallBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so the error names the first missing view.
        int id;
        // Any null lookup leaves this block by break and reaches the throw. For example, if
        // subTitle is missing, id equals R.id.subTitle at that point and the exception reports it.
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

            // Needs a LinearLayout root; any other root type makes this cast throw
            // ClassCastException.
            return new MainMenuMmwallBinding((LinearLayout) rootView, icon, isNew, mainView,
                    subTitle, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
