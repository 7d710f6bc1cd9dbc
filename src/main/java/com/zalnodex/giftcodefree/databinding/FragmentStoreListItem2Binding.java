/*
 * Inflates the fragment_store_list_item2 layout and keeps typed references to its CardView root
 * and ten child views, so callers read fields instead of searching the tree. Both inflate
 * overloads hand the new view to bind, which looks the children up in a fixed order and stops at
 * the first one that is absent. In that case it throws a NullPointerException that names the id.
 * The root also fills the card field, so getRoot() and card return the same object. The
 * constructor is private, so an instance can only come from inflate or bind.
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
import androidx.cardview.widget.CardView;

import com.zalnodex.giftcodefree.R;

public final class FragmentStoreListItem2Binding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView bookmark;

  @NonNull
  public final LinearLayout bos;

  @NonNull
  public final LinearLayout buyCash;

  @NonNull
  public final LinearLayout buyGg;

  /**
   * No id lookup backs this field: bind assigns the root view itself here.
   */
  @NonNull
  public final CardView card;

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

  private FragmentStoreListItem2Binding(@NonNull CardView rootView, @NonNull ImageView bookmark,
      @NonNull LinearLayout bos, @NonNull LinearLayout buyCash, @NonNull LinearLayout buyGg,
      @NonNull CardView card, @NonNull TextView gg, @NonNull ImageView icon, @NonNull TextView info,
      @NonNull TextView normalPrice, @NonNull ImageView stockLevel, @NonNull TextView title) {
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
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreListItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreListItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view afterwards. Passing parent still
    // lets the inflater build layout params that suit it. If attachToParent is true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_store_list_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws only after root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentStoreListItem2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks to the shared error code below with id already set. Success
    // leaves the block only through its return statement.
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

      // This cast runs only after buyGg is found. So a wrong root type with bookmark also absent
      // reports the missing bookmark, not a ClassCastException.
      CardView card = (CardView) rootView;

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

      // The root is passed twice, once as rootView and once as card.
      return new FragmentStoreListItem2Binding((CardView) rootView, bookmark, bos, buyCash, buyGg,
          card, gg, icon, info, normalPrice, stockLevel, title);
    }
    // getResourceName gives package:type/entry, e.g. "com.zalnodex.giftcodefree:id/bos" when bos
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout that has every earlier view but lacks title arrives here with id equal
    // to R.id.title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
