/*
 * Wraps the winner_item layout, a MaterialCardView root with seven required descendants: two
 * LinearLayouts, two ImageViews and three TextViews. inflate builds the tree from
 * R.layout.winner_item and passes its root to bind. bind checks the root's type first, then looks
 * up each id and throws a NullPointerException naming the first one missing. The card field and
 * getRoot() both hold the root.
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

public final class WinnerItemBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Not found by id; bind stores the cast root here.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout line;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final TextView reward;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  /**
   * Only bind calls this, and only after every looked-up view proved non-null.
   */
  private WinnerItemBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView card,
      @NonNull ImageView image, @NonNull LinearLayout line, @NonNull LinearLayout mainView,
      @NonNull TextView reward, @NonNull TextView time, @NonNull ImageView userImage,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.card = card;
    this.image = image;
    this.line = line;
    this.mainView = mainView;
    this.reward = reward;
    this.time = time;
    this.userImage = userImage;
    this.userName = userName;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so root layout params wait until a container adds the view.
   */
  @NonNull
  public static WinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false so inflate returns the item root rather than parent. A true
    // attachToParent is carried out by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.winner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WinnerItemBinding bind(@NonNull View rootView) {
    // Children are looked up in order; the first missing one is reported by its resource name.
    int id;
    // id is first written at the image lookup, before any break can occur, so it is always set
    // when the error path reads it.
    missingId: {
      // Here the root is cast before any lookup, so a root that is not a MaterialCardView throws
      // ClassCastException before any child id is searched.
      MaterialCardView card = (MaterialCardView) rootView;

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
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

      id = R.id.reward;
      TextView reward = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reward == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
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

      return new WinnerItemBinding((MaterialCardView) rootView, card, image, line, mainView, reward,
          time, userImage, userName);
    }
    // A missing time view gives a message ending in ":id/time", the entry part of
    // getResourceName's package:type/entry result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
