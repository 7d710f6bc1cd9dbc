/*
 * Wraps the subs_item layout, with a LinearLayout root and seven required descendants, one a
 * MaterialCardView and the rest text and image views. inflate builds the tree and hands its root
 * to bind, which looks each id up in turn and builds the object only when none is missing.
 * subMainView is not a child: bind stores the root itself there, so it and getRoot() return the
 * same LinearLayout.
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

import com.google.android.material.card.MaterialCardView;
import com.zalnodex.giftcodefree.R;

public final class SubsItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView buy;

  @NonNull
  public final TextView buyInfo;

  @NonNull
  public final TextView buyPrice;

  @NonNull
  public final TextView profileCompName;

  @NonNull
  public final ImageView profileCompRef;

  /**
   * Same object as the root, assigned by casting rootView rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout subMainView;

  @NonNull
  public final TextView totalGg;

  @NonNull
  public final TextView waitingGg;

  /**
   * Private, reached only from bind once all seven lookups have returned views, so every field is
   * non-null from construction on.
   */
  private SubsItemBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView buy,
      @NonNull TextView buyInfo, @NonNull TextView buyPrice, @NonNull TextView profileCompName,
      @NonNull ImageView profileCompRef, @NonNull LinearLayout subMainView,
      @NonNull TextView totalGg, @NonNull TextView waitingGg) {
    this.rootView = rootView;
    this.buy = buy;
    this.buyInfo = buyInfo;
    this.buyPrice = buyPrice;
    this.profileCompName = profileCompName;
    this.profileCompRef = profileCompRef;
    this.subMainView = subMainView;
    this.totalGg = totalGg;
    this.waitingGg = waitingGg;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so root layout params are applied only when some container
   * later adds the view.
   */
  @NonNull
  public static SubsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false returns the item root rather than the parent. The caller's
    // flag is then honoured through addView, which fails on a null parent.
    View root = inflater.inflate(R.layout.subs_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubsItemBinding bind(@NonNull View rootView) {
    // Children are looked up in order; the first missing one is reported by its resource name.
    int id;
    // After a break, id still holds the id that was just searched, so the error path below can
    // name the missing view.
    missingId: {
      id = R.id.buy;
      MaterialCardView buy = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (buy == null) {
        break missingId;
      }

      id = R.id.buyInfo;
      TextView buyInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buyInfo == null) {
        break missingId;
      }

      id = R.id.buyPrice;
      TextView buyPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buyPrice == null) {
        break missingId;
      }

      id = R.id.profileCompName;
      TextView profileCompName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (profileCompName == null) {
        break missingId;
      }

      id = R.id.profileCompRef;
      ImageView profileCompRef = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (profileCompRef == null) {
        break missingId;
      }

      // The root is cast between the profileCompRef and totalGg lookups, so a root that is not a
      // LinearLayout throws ClassCastException there, before totalGg and waitingGg are searched.
      LinearLayout subMainView = (LinearLayout) rootView;

      id = R.id.totalGg;
      TextView totalGg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalGg == null) {
        break missingId;
      }

      id = R.id.waitingGg;
      TextView waitingGg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (waitingGg == null) {
        break missingId;
      }

      return new SubsItemBinding((LinearLayout) rootView, buy, buyInfo, buyPrice, profileCompName,
          profileCompRef, subMainView, totalGg, waitingGg);
    }
    // A missing waitingGg gives a message ending in ":id/waitingGg", taken from getResourceName's
    // package:type/entry result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
