/*
 * Wraps the user_item layout, whose MaterialCardView root holds two MaterialButtons, two
 * LinearLayouts, two ImageViews and a TextView, all required. inflate builds the tree from
 * R.layout.user_item and hands the root to bind. bind looks up seven ids and aborts with a
 * NullPointerException naming the first one absent. The card field is the root itself, so card and
 * getRoot() refer to one view.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.zalnodex.giftcodefree.R;

public final class UserItemBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton accept;

  /**
   * Assigned from the root by a cast in bind; there is no separate card child.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final MaterialButton dontAccept;

  @NonNull
  public final LinearLayout line;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final ImageView userAuth;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  /**
   * Only bind calls this, after every looked-up view has been checked for null.
   */
  private UserItemBinding(@NonNull MaterialCardView rootView, @NonNull MaterialButton accept,
      @NonNull MaterialCardView card, @NonNull MaterialButton dontAccept,
      @NonNull LinearLayout line, @NonNull LinearLayout mainView, @NonNull ImageView userAuth,
      @NonNull ImageView userImage, @NonNull TextView userName) {
    this.rootView = rootView;
    this.accept = accept;
    this.card = card;
    this.dontAccept = dontAccept;
    this.line = line;
    this.mainView = mainView;
    this.userAuth = userAuth;
    this.userImage = userImage;
    this.userName = userName;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root's layout params stay unresolved until the view is added to a
   * container.
   */
  @NonNull
  public static UserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so the call returns the item root. attachToParent is applied
    // afterwards through addView, which requires parent to be non-null when the flag is true.
    View root = inflater.inflate(R.layout.user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemBinding bind(@NonNull View rootView) {
    // Children are looked up in order; the first missing one is reported by its resource name.
    int id;
    // Every lookup writes id before searching, so when a check breaks out, id still names the view
    // that was not found.
    missingId: {
      id = R.id.accept;
      MaterialButton accept = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      // The root is cast right after the accept lookup. A root that is not a MaterialCardView
      // therefore throws ClassCastException before dontAccept or any later id is searched, and a
      // missing accept is reported before the type is checked at all.
      MaterialCardView card = (MaterialCardView) rootView;

      id = R.id.dontAccept;
      MaterialButton dontAccept = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (dontAccept == null) {
        break missingId;
      }

      id = R.id.line;
      LinearLayout line = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.mainView;
      LinearLayout mainView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.userAuth;
      ImageView userAuth = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (userAuth == null) {
        break missingId;
      }

      id = R.id.userImage;
      ImageView userImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new UserItemBinding((MaterialCardView) rootView, accept, card, dontAccept, line,
          mainView, userAuth, userImage, userName);
    }
    // If userAuth is missing, the message ends in ":id/userAuth", the entry part of
    // getResourceName's package:type/entry result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
