/*
 * Has the same shape as StoreCashG2Binding, with the same ids, field types and lookup order, but
 * inflates R.layout.store_gp_g2. inflate builds the tree and bind resolves ten descendants under a
 * CardView root. The first id not found ends bind with a NullPointerException that names it. The
 * root doubles as the card field, so the object holds twelve references to eleven distinct views.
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

public final class StoreGpG2Binding {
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
   * Not looked up by id; bind stores the root itself here, so card and getRoot() return the same
   * CardView.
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

  /**
   * Only bind constructs this class, and it does so after every child has been found non-null.
   */
  private StoreGpG2Binding(@NonNull CardView rootView, @NonNull ImageView bookmark,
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
   * Convenience for inflating detached. Without a parent, layout params declared on the root are
   * not applied until a container adds it.
   */
  @NonNull
  public static StoreGpG2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreGpG2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false so that inflate returns this layout's root for bind. A true
    // attachToParent is then served by addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.store_gp_g2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreGpG2Binding bind(@NonNull View rootView) {
    // Children are looked up in order; the first missing one is reported by its resource name.
    int id;
    // Breaking out of the labeled block skips the constructor, and id keeps the id of the view
    // that came back null.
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

      // This cast sits between buy_gg and gg, so a non-CardView root throws ClassCastException
      // before the remaining six lookups run.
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

      return new StoreGpG2Binding((CardView) rootView, bookmark, bos, buyCash, buyGg, card, gg, icon,
          info, normalPrice, stockLevel, title);
    }
    // getResourceName returns package:type/entry, so a missing stock_level produces a message
    // ending in ":id/stock_level".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
