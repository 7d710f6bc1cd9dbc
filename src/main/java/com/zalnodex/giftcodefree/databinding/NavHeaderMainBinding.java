/*
 * Binds the nav_header_main layout to typed fields for one image view, profil_img, and three text
 * views: profileEmail, profileId and profileName. Both inflate overloads inflate the layout and
 * pass the root to bind, which callers may also call on an existing view. bind resolves the four
 * children in order and builds the binding only when all are present; otherwise it throws, naming
 * the first id that is missing.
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

public final class NavHeaderMainBinding {
    /**
     * This stores the view given to bind, cast to LinearLayout, and getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView profilImg;

    @NonNull
    public final TextView profileEmail;

    @NonNull
    public final TextView profileId;

    @NonNull
    public final TextView profileName;

    private NavHeaderMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView profilImg,
            @NonNull TextView profileEmail, @NonNull TextView profileId,
            @NonNull TextView profileName) {
        this.rootView = rootView;
        this.profilImg = profilImg;
        this.profileEmail = profileEmail;
        this.profileId = profileId;
        this.profileName = profileName;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates unattached, with a null parent.
     */
    @NonNull
    public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always given to the inflater, so attaching is left to the addView call when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.nav_header_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NavHeaderMainBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so the error names the first missing view.
        int id;
        // Each null result breaks to the throw after this block. For example, a missing profileId
        // leaves id at R.id.profileId and stops before profileName is searched for.
        missingId: {
            id = R.id.profil_img;
            ImageView profilImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (profilImg == null) {
                break missingId;
            }

            id = R.id.profileEmail;
            TextView profileEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (profileEmail == null) {
                break missingId;
            }

            id = R.id.profileId;
            TextView profileId = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (profileId == null) {
                break missingId;
            }

            id = R.id.profileName;
            TextView profileName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (profileName == null) {
                break missingId;
            }

            // Requires a LinearLayout root; any other type makes this cast throw
            // ClassCastException.
            return new NavHeaderMainBinding((LinearLayout) rootView, profilImg, profileEmail,
                    profileId, profileName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
