/*
 * Inflates the fragment_store_list_item layout and holds typed references to its MaterialCardView
 * root and ten child views. Either inflate overload ends in bind, which checks each child id in
 * turn and throws a NullPointerException naming the first id it cannot find. The card field is the
 * root view itself, not a looked-up child. All fields are final and set once by the private
 * constructor.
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

public final class FragmentStoreListItemBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView bookmark;

  @NonNull
  public final LinearLayout bos;

  @NonNull
  public final LinearLayout buyCash;

  @NonNull
  public final LinearLayout buyGg;

  /**
   * Filled by casting the root in bind, so it needs no id of its own in the layout.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView gg;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView normalPrice;

  @NonNull
  public final ImageView stockLevel;

  @NonNull
  public final TextView title;

  private FragmentStoreListItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView bookmark, @NonNull LinearLayout bos, @NonNull LinearLayout buyCash,
      @NonNull LinearLayout buyGg, @NonNull MaterialCardView card, @NonNull TextView gg,
      @NonNull ImageView icon, @NonNull TextView info, @NonNull TextView normalPrice,
      @NonNull ImageView stockLevel, @NonNull TextView title) {
    this.rootView = rootView;
    this.bookmark = bookmark;
    this.bos = bos;
    this.buyCash = buyCash;
    this.buyGg = buyGg;
    this.card = card;
    this.gg = gg;
    this.icon = icon;
    this.info = info;
    this.normalPrice = normalPrice;
    this.stockLevel = stockLevel;
    this.title = title;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when a parent is given, then calls addView explicitly when asked.
    // attachToParent true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.fragment_store_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from any null check skips the return and carries the id of the failing view to the
    // message code below.
    missingId: {
      id = R.id.bookmark;
      ImageView bookmark = (ImageView) ViewBindings.findChildViewById(rootView, R.id.bookmark);
      if (bookmark == null) {
        break missingId;
      }

      id = R.id.bos;
      LinearLayout bos = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.bos);
      if (bos == null) {
        break missingId;
      }

      id = R.id.buyCash;
      LinearLayout buyCash = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.buyCash);
      if (buyCash == null) {
        break missingId;
      }

      id = R.id.buyGg;
      LinearLayout buyGg = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.buyGg);
      if (buyGg == null) {
        break missingId;
      }

      // Reached only once bookmark, bos, buyCash and buyGg have all been found.
      MaterialCardView card = (MaterialCardView) rootView;

      id = R.id.gg;
      TextView gg = (TextView) ViewBindings.findChildViewById(rootView, R.id.gg);
      if (gg == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = (TextView) ViewBindings.findChildViewById(rootView, R.id.info);
      if (info == null) {
        break missingId;
      }

      id = R.id.normalPrice;
      TextView normalPrice = (TextView) ViewBindings.findChildViewById(rootView, R.id.normalPrice);
      if (normalPrice == null) {
        break missingId;
      }

      id = R.id.stockLevel;
      ImageView stockLevel = (ImageView) ViewBindings.findChildViewById(rootView, R.id.stockLevel);
      if (stockLevel == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // The constructor receives the root twice, as rootView and as card.
      return new FragmentStoreListItemBinding((MaterialCardView) rootView, bookmark, bos, buyCash,
          buyGg, card, gg, icon, info, normalPrice, stockLevel, title);
    }
    // getResourceName throws Resources.NotFoundException for an id that has no resource name,
    // which would replace the missing-view message.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only normalPrice is absent, every lookup before it succeeds and the message
    // names the normalPrice id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
