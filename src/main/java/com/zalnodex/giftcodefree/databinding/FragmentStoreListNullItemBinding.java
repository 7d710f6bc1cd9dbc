/*
 * Inflates the fragment_store_list_null_item layout and binds its MaterialCardView root and four
 * children: buyCash, info, reducedPrice and title. bind checks them in that order, with the root
 * cast to card in between, and throws a NullPointerException naming the first absent id. card and
 * getRoot() return the same object.
 */
package com.zalnodex.giftcodefree.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.zalnodex.giftcodefree.R;

public final class FragmentStoreListNullItemBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Typed as MaterialCardView, not LinearLayout as in the two store list item bindings. The cast
   * in bind fails if the layout uses another view type for this id.
   */
  @NonNull
  public final MaterialCardView buyCash;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView reducedPrice;

  @NonNull
  public final TextView title;

  private FragmentStoreListNullItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView buyCash, @NonNull MaterialCardView card, @NonNull TextView info,
      @NonNull TextView reducedPrice, @NonNull TextView title) {
    this.rootView = rootView;
    this.buyCash = buyCash;
    this.card = card;
    this.info = info;
    this.reducedPrice = reducedPrice;
    this.title = title;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreListNullItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreListNullItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only when attachToParent is true, and that case needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_store_list_null_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreListNullItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.buyCash;
      MaterialCardView buyCash = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.buyCash);
      if (buyCash == null) {
        break missingId;
      }

      // The root cast runs after buyCash is found, so a missing buyCash is reported before any
      // root type problem.
      MaterialCardView card = (MaterialCardView) rootView;

      id = R.id.info;
      TextView info = (TextView) ViewBindings.findChildViewById(rootView, R.id.info);
      if (info == null) {
        break missingId;
      }

      id = R.id.reducedPrice;
      TextView reducedPrice = (TextView) ViewBindings.findChildViewById(rootView, R.id.reducedPrice);
      if (reducedPrice == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      return new FragmentStoreListNullItemBinding((MaterialCardView) rootView, buyCash, card, info,
          reducedPrice, title);
    }
    // id still holds the value set just before the failed lookup; for example, an absent info
    // gives R.id.info here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
