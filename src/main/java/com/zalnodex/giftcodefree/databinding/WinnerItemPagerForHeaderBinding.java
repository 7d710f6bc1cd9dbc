/*
 * Holds typed references to the views of the winner_item_pager_for_header layout, whose root is a
 * MaterialCardView. It follows the same inflate-then-bind path as the plain winner item binding
 * but has no image view, so bind checks six children. bind throws on the first child it cannot
 * find, so every binding it returns has all fields set. card and getRoot refer to the same root
 * object.
 */
package com.zalnodex.giftcodefree.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.zalnodex.giftcodefree.R;

public final class WinnerItemPagerForHeaderBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView card;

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
   * Private, so instances come only from bind after all six children have been found.
   */
  private WinnerItemPagerForHeaderBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView card, @NonNull LinearLayout line, @NonNull LinearLayout mainView,
      @NonNull TextView reward, @NonNull TextView time, @NonNull ImageView userImage,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.card = card;
    this.line = line;
    this.mainView = mainView;
    this.reward = reward;
    this.time = time;
    this.userImage = userImage;
    this.userName = userName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WinnerItemPagerForHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WinnerItemPagerForHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the return value is the layout root. With attachToParent true,
    // parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.winner_item_pager_for_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WinnerItemPagerForHeaderBinding bind(@NonNull View rootView) {
    // A root that is not a MaterialCardView makes this cast throw ClassCastException.
    MaterialCardView card = (MaterialCardView) rootView;

    int id;
    // id is set before each lookup, so a break leaves it holding the first absent view. For
    // example, a layout lacking time but having line, mainView and reward fails with R.id.time,
    // and userImage and userName are never looked up.
    missingId: {
      id = R.id.line;
      LinearLayout line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.mainView;
      LinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.reward;
      TextView reward = ViewBindings.findChildViewById(rootView, id);
      if (reward == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.userImage;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new WinnerItemPagerForHeaderBinding((MaterialCardView) rootView, card, line, mainView,
          reward, time, userImage, userName);
    }
    // Only reached by a break. It turns the missing id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
