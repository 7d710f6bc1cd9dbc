/*
 * Binds the fragment_pass_decode_item layout, whose root is a MaterialCardView, to eleven typed
 * child views. inflate builds the view tree and hands it to bind. bind looks each child up by id
 * in declaration order and either returns a binding with all fields filled or throws, naming the
 * first id it could not find. The pass field is the one EditText among the children.
 */
package com.zalnodex.giftcodefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zalnodex.giftcodefree.R;

public final class FragmentPassDecodeItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout buy;

  @NonNull
  public final TextView buyText;

  @NonNull
  public final ImageView event;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView info;

  @NonNull
  public final EditText pass;

  @NonNull
  public final TextView passInfo;

  @NonNull
  public final RelativeLayout passView;

  @NonNull
  public final TextView title;

  /**
   * This is the card itself; callers reach it only through getRoot, not through a public field.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView userInfo;

  @NonNull
  public final LinearLayout view;

  private FragmentPassDecodeItemBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout buy, @NonNull TextView buyText, @NonNull ImageView event,
      @NonNull ImageView icon, @NonNull TextView info, @NonNull EditText pass,
      @NonNull TextView passInfo, @NonNull RelativeLayout passView, @NonNull TextView title,
      @NonNull TextView userInfo, @NonNull LinearLayout view) {
    this.rootView = rootView;
    this.buy = buy;
    this.buyText = buyText;
    this.event = event;
    this.icon = icon;
    this.info = info;
    this.pass = pass;
    this.passInfo = passInfo;
    this.passView = passView;
    this.title = title;
    this.userInfo = userInfo;
    this.view = view;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    // Returns the MaterialCardView type rather than View, so callers can use card methods without
    // a cast.
    return rootView;
  }

  @NonNull
  public static FragmentPassDecodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment, so the root gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPassDecodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the parent is used only to compute layout
    // params, and the add happens in the next step.
    View root = inflater.inflate(R.layout.fragment_pass_decode_item, parent, false);
    // When this is true the parent must be non-null, or addView fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPassDecodeItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    // Lookups run in a fixed order, buy first and view last, so when several ids are absent the
    // exception names the earliest one; with both title and view missing it reports title.
    missingId: {
      id = R.id.buy;
      LinearLayout buy = ViewBindings.findChildViewById(rootView, id);
      if (buy == null) {
        break missingId;
      }

      id = R.id.buy_text;
      TextView buyText = ViewBindings.findChildViewById(rootView, id);
      if (buyText == null) {
        break missingId;
      }

      id = R.id.event;
      ImageView event = ViewBindings.findChildViewById(rootView, id);
      if (event == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.pass;
      EditText pass = ViewBindings.findChildViewById(rootView, id);
      if (pass == null) {
        break missingId;
      }

      id = R.id.pass_info;
      TextView passInfo = ViewBindings.findChildViewById(rootView, id);
      if (passInfo == null) {
        break missingId;
      }

      id = R.id.pass_view;
      RelativeLayout passView = ViewBindings.findChildViewById(rootView, id);
      if (passView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.user_info;
      TextView userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.view;
      LinearLayout view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of the wrong type shows up
      // here as a ClassCastException rather than as a missing-view error.
      return new FragmentPassDecodeItemBinding((MaterialCardView) rootView, buy, buyText, event,
          icon, info, pass, passInfo, passView, title, userInfo, view);
    }
    // getResourceName turns the int id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
