/*
 * Binds fragment_user_message_item, a MaterialCardView root with four TextViews (copy, message,
 * time, title) and a LinearLayout named view. inflate builds the tree and calls bind, which looks
 * up each child in turn. The instance is built only when every lookup succeeds; the first miss
 * ends in a NullPointerException naming that id. loginLine is not a lookup but the root itself, so
 * loginLine and getRoot() always return the same object.
 */
package com.zalnodex.giftcodefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zalnodex.giftcodefree.R;

public final class FragmentUserMessageItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView copy;

  /**
   * Same object as rootView, set by a cast in bind; no child id is involved.
   */
  @NonNull
  public final MaterialCardView loginLine;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout view;

  private FragmentUserMessageItemBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView copy, @NonNull MaterialCardView loginLine, @NonNull TextView message,
      @NonNull TextView time, @NonNull TextView title, @NonNull LinearLayout view) {
    this.rootView = rootView;
    this.copy = copy;
    this.loginLine = loginLine;
    this.message = message;
    this.time = time;
    this.title = title;
    this.view = view;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_user_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserMessageItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.copy;
      TextView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      // This step has no null check, so id still holds R.id.copy here. A root that is not a
      // MaterialCardView throws ClassCastException instead of the missing-view error.
      MaterialCardView loginLine = (MaterialCardView) rootView;

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view;
      LinearLayout view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new FragmentUserMessageItemBinding((MaterialCardView) rootView, copy, loginLine,
          message, time, title, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
