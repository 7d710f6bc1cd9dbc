/*
 * Binds the main_menu_store layout to typed fields: icon, isNew, main_view, a ViewPager2 named
 * slider_pager, the subTitle and title text views, and storeLayout. The inflate overloads inflate
 * the layout and call bind, which may also be used on an existing view. bind resolves its children
 * in a fixed order and builds the binding once all are found, throwing with the first missing id
 * otherwise. Unlike the other fields, storeLayout is not looked up by id; it is the root view
 * itself.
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
import androidx.viewpager2.widget.ViewPager2;

import com.zalnodex.giftcodefree.R;

public final class MainMenuStoreBinding {
    /**
     * This is the view given to bind, cast to LinearLayout; getRoot returns it, and storeLayout
     * refers to the same object.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView isNew;

    @NonNull
    public final LinearLayout mainView;

    /**
     * Typed as ViewPager2, so the view with id slider_pager must be that class or the cast in bind
     * fails.
     */
    @NonNull
    public final ViewPager2 sliderPager;

    /**
     * Same instance as rootView; bind assigns the cast root here instead of searching for a child,
     * so getRoot() and storeLayout give the same view.
     */
    @NonNull
    public final LinearLayout storeLayout;

    @NonNull
    public final TextView subTitle;

    @NonNull
    public final TextView title;

    private MainMenuStoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
            @NonNull ImageView isNew, @NonNull LinearLayout mainView,
            @NonNull ViewPager2 sliderPager, @NonNull LinearLayout storeLayout,
            @NonNull TextView subTitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.isNew = isNew;
        this.mainView = mainView;
        this.sliderPager = sliderPager;
        this.storeLayout = storeLayout;
        this.subTitle = subTitle;
        this.title = title;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the caller must add the root wherever it
     * belongs.
     */
    @NonNull
    public static MainMenuStoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainMenuStoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets false no matter what attachToParent holds; attaching happens afterward
        // through addView.
        View root = inflater.inflate(R.layout.main_menu_store, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainMenuStoreBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so the error names the first missing view.
        int id;
        // A null lookup breaks straight to the throw after this block. For example, a missing
        // slider_pager leaves id at R.id.slider_pager, and subTitle and title are never searched
        // for.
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

            id = R.id.slider_pager;
            ViewPager2 sliderPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (sliderPager == null) {
                break missingId;
            }

            // The root view itself is the store layout.
            LinearLayout storeLayout = (LinearLayout) rootView;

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

            // rootView is passed twice, as the root and as storeLayout, so both need the same
            // LinearLayout cast; any other root type throws ClassCastException.
            return new MainMenuStoreBinding((LinearLayout) rootView, icon, isNew, mainView,
                    sliderPager, storeLayout, subTitle, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
