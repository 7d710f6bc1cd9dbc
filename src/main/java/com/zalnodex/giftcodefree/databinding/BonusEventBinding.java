/*
 * Exposes the views of the bonus_event layout: a MaterialCardView root with an icon, an is_new
 * image, title, sub-title and reward texts, and two nested containers. bind requires all seven
 * children, checks them in a fixed order and throws for the first missing id. inflate builds the
 * tree and delegates to bind.
 */
package com.zalnodex.giftcodefree.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import com.zalnodex.giftcodefree.R;

public final class BonusEventBinding {
  private final MaterialCardView rootView;

  public final ImageView icon;

  public final ImageView isNew;

  public final LinearLayout mainView;

  public final TextView reward;

  /**
   * Looked up by id under the root, unlike rootView, which is the card passed to bind.
   */
  public final MaterialCardView subMainView;

  public final TextView subTitle;

  public final TextView title;

  private BonusEventBinding(MaterialCardView rootView, ImageView icon, ImageView isNew,
      LinearLayout mainView, TextView reward, MaterialCardView subMainView, TextView subTitle,
      TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.isNew = isNew;
    this.mainView = mainView;
    this.reward = reward;
    this.subMainView = subMainView;
    this.subTitle = subTitle;
    this.title = title;
  }

  public View getRoot() {
    return getRootView();
  }

  public MaterialCardView getRootView() {
    return rootView;
  }

  public static BonusEventBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BonusEventBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only; with attachToParent true it must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.bonus_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BonusEventBinding bind(View rootView) {
    // Each step writes id before its lookup, so breaking out of missingId carries the failing id
    // to the exception below.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.is_new;
      ImageView isNew = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (isNew == null) {
        break missingId;
      }

      id = R.id.main_view;
      LinearLayout mainView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.reward;
      TextView reward = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reward == null) {
        break missingId;
      }

      // On failure the message reports whatever name getResourceName finds for this id.
      id = R.id.sub_main_view;
      MaterialCardView subMainView = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (subMainView == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views. A lookup returning a view of another
      // type would already have thrown ClassCastException at its cast.
      return new BonusEventBinding((MaterialCardView) rootView, icon, isNew, mainView, reward,
          subMainView, subTitle, title);
    }
    // Example: if icon and is_new exist but main_view does not, the third check breaks with id
    // equal to R.id.main_view, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
