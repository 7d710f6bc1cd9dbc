/*
 * Wraps the store_cash_g2 layout, a CardView root with ten required descendant views, in one
 * object of typed final fields. inflate turns R.layout.store_cash_g2 into a view tree and passes
 * its root to bind; bind can also take a root inflated by a caller. bind checks each id in turn
 * and builds the object only when all are found, so a caller never sees a null field. The root
 * serves twice, as rootView and as card.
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

public final class StoreCashG2Binding {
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
   * The same object as the root, not a separate child: bind assigns the cast rootView here, and no
   * R.id.card lookup is made.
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

  private StoreCashG2Binding(@NonNull CardView rootView, @NonNull ImageView bookmark,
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

  /**
   * With a null parent and no attach, the root's layout params are left for whoever adds it to a
   * container later.
   */
  @NonNull
  public static StoreCashG2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreCashG2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so the call returns this layout's root rather than parent.
    // The flag is then honoured by the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.store_cash_g2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreCashG2Binding bind(@NonNull View rootView) {
    // Children are looked up in order; the first missing one is reported by its resource name.
    int id;
    // Each failed check breaks to the throw below with id still set to the id just searched, which
    // is how the message names the right view.
    missingId: {
      id = R.id.bookmark;
      ImageView bookmark = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bookmark == null) {
        break missingId;
      }

      id = R.id.bos;
      LinearLayout bos = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bos == null) {
        break missingId;
      }

      id = R.id.buy_cash;
      LinearLayout buyCash = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buyCash == null) {
        break missingId;
      }

      id = R.id.buy_gg;
      LinearLayout buyGg = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buyGg == null) {
        break missingId;
      }

      // The root is cast between the buy_gg and gg lookups. A root that is not a CardView
      // therefore throws ClassCastException before gg, icon, info, normalPrice, stock_level and
      // title are searched.
      CardView card = (CardView) rootView;

      id = R.id.gg;
      TextView gg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gg == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.normalPrice;
      TextView normalPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (normalPrice == null) {
        break missingId;
      }

      id = R.id.stock_level;
      ImageView stockLevel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (stockLevel == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is passed twice in effect, once as the root and once as card, so getRoot() and
      // card refer to one CardView.
      return new StoreCashG2Binding((CardView) rootView, bookmark, bos, buyCash, buyGg, card, gg,
          icon, info, normalPrice, stockLevel, title);
    }
    // For a missing normalPrice the message ends in ":id/normalPrice", the entry part of
    // getResourceName's package:type/entry result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
