/*
 * Inflates the fragment_top_users_item layout and binds its MaterialCardView root to two
 * ImageViews and three TextViews. bind casts the root to card first, then finds count, name, pos,
 * topUser and userImage in that order. It throws a NullPointerException naming the first id that
 * is not found. card and getRoot() return the same object.
 */
package com.zalnodex.giftcodefree.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.zalnodex.giftcodefree.R;

public final class FragmentTopUsersItemBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Set from the root by a cast in bind, so it never needs a lookup.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView pos;

  @NonNull
  public final ImageView topUser;

  @NonNull
  public final ImageView userImage;

  private FragmentTopUsersItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView card, @NonNull TextView count, @NonNull TextView name,
      @NonNull TextView pos, @NonNull ImageView topUser, @NonNull ImageView userImage) {
    this.rootView = rootView;
    this.card = card;
    this.count = count;
    this.name = name;
    this.pos = pos;
    this.topUser = topUser;
    this.userImage = userImage;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopUsersItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopUsersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent but unattached; it is added only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_top_users_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopUsersItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // A wrong root type throws ClassCastException here, ahead of the missing-view checks that
      // follow.
      MaterialCardView card = (MaterialCardView) rootView;

      id = R.id.count;
      TextView count = (TextView) ViewBindings.findChildViewById(rootView, R.id.count);
      if (count == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        break missingId;
      }

      id = R.id.pos;
      TextView pos = (TextView) ViewBindings.findChildViewById(rootView, R.id.pos);
      if (pos == null) {
        break missingId;
      }

      id = R.id.topUser;
      ImageView topUser = (ImageView) ViewBindings.findChildViewById(rootView, R.id.topUser);
      if (topUser == null) {
        break missingId;
      }

      id = R.id.userImage;
      ImageView userImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.userImage);
      if (userImage == null) {
        break missingId;
      }

      // At this point all five children have been found; the root is stored both as rootView and
      // as card.
      return new FragmentTopUsersItemBinding((MaterialCardView) rootView, card, count, name, pos,
          topUser, userImage);
    }
    // Reached only by break with id set to the missing view, e.g.
    // "com.zalnodex.giftcodefree:id/pos".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
