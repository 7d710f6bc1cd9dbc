/*
 * View binding for the user_offer_walls_fragment_item row: a LinearLayout root with text views for
 * firm, total and user name, plus an AvatarView for the user picture. The one-argument inflate
 * inflates without a parent, and the three-argument form can attach to one. Both end in bind,
 * which resolves the four children in order and throws naming the first missing ID.
 */
package com.zalnodex.giftcodefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnodex.giftcodefree.R;

import io.getstream.avatarview.AvatarView;

public final class UserOfferWallsFragmentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView offerFirm;

  @NonNull
  public final TextView totalGp;

  @NonNull
  public final TextView userName;

  @NonNull
  public final AvatarView userPp;

  private UserOfferWallsFragmentItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView offerFirm, @NonNull TextView totalGp, @NonNull TextView userName,
      @NonNull AvatarView userPp) {
    this.rootView = rootView;
    this.offerFirm = offerFirm;
    this.totalGp = totalGp;
    this.userName = userName;
    this.userPp = userPp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserOfferWallsFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserOfferWallsFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added when asked. A null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.user_offer_walls_fragment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserOfferWallsFragmentItemBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out with id left on that view. For example, a missing userName
    // stops the search before userPp is tried.
    missingId: {
      id = R.id.offerFirm;
      TextView offerFirm = ViewBindings.findChildViewById(rootView, id);
      if (offerFirm == null) {
        break missingId;
      }

      id = R.id.totalGp;
      TextView totalGp = ViewBindings.findChildViewById(rootView, id);
      if (totalGp == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userPp;
      // The AvatarView type is fixed only by this declaration. A view with this ID of another type
      // throws ClassCastException.
      AvatarView userPp = ViewBindings.findChildViewById(rootView, id);
      if (userPp == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast assumes a LinearLayout root.
      return new UserOfferWallsFragmentItemBinding((LinearLayout) rootView, offerFirm, totalGp,
          userName, userPp);
    }
    // Converts the stored id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
