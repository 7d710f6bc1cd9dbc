/*
 * Holds typed references to the views of the winner_item_pager layout, whose root is a
 * MaterialCardView. Both inflate overloads end in bind, and bind can also be called on a view that
 * is already inflated. bind looks up seven child views by id and throws on the first one it cannot
 * find, so every binding it returns has all fields set. The card field and getRoot refer to the
 * same root object.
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

public final class WinnerItemPagerBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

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
   * Private, so instances come only from bind, which has already found every view.
   */
  private WinnerItemPagerBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView card, @NonNull ImageView image, @NonNull LinearLayout line,
      @NonNull LinearLayout mainView, @NonNull TextView reward, @NonNull TextView time,
      @NonNull ImageView userImage, @NonNull TextView userName) {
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

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WinnerItemPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no parent layout params are applied and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WinnerItemPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than the
    // parent, and the view is added by hand below. When attachToParent is true, parent must not be
    // null or addView throws.
    View root = inflater.inflate(R.layout.winner_item_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WinnerItemPagerBinding bind(@NonNull View rootView) {
    // The root is the card itself. A root of another type makes this cast throw
    // ClassCastException.
    MaterialCardView card = (MaterialCardView) rootView;

    int id;
    // Each step stores its id before the lookup, so after a break, id names the first missing
    // view. For example, if line is found but mainView is not, id ends as R.id.mainView and the
    // lookups from reward onward never run.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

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

      return new WinnerItemPagerBinding((MaterialCardView) rootView, card, image, line, mainView,
          reward, time, userImage, userName);
    }
    // Reached only through a break. The resource name of the missing id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
