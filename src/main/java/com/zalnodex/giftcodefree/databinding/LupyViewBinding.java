/*
 * Binds lupy_view, a LinearLayout root containing a LottieAnimationView, TextViews title and
 * message, a RelativeLayout view, and four plain Views at topStart, topEnd, bottomStart and
 * bottomEnd. inflate builds the tree, and bind looks up the eight children by id, constructing the
 * instance only when all are found. A miss throws a NullPointerException naming the first absent
 * id. mainView is not a lookup but the root cast to LinearLayout, so it is always the same object
 * as getRoot().
 */
package com.zalnodex.giftcodefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zalnodex.giftcodefree.R;

public final class LupyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView anim;

  /**
   * Typed only as View, so any view class with this id passes the lookup; the same holds for
   * bottomStart, topEnd and topStart.
   */
  @NonNull
  public final View bottomEnd;

  @NonNull
  public final View bottomStart;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  @NonNull
  public final View topEnd;

  @NonNull
  public final View topStart;

  @NonNull
  public final RelativeLayout view;

  private LupyViewBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView anim,
      @NonNull View bottomEnd, @NonNull View bottomStart, @NonNull LinearLayout mainView,
      @NonNull TextView message, @NonNull TextView title, @NonNull View topEnd,
      @NonNull View topStart, @NonNull RelativeLayout view) {
    this.rootView = rootView;
    this.anim = anim;
    this.bottomEnd = bottomEnd;
    this.bottomStart = bottomStart;
    this.mainView = mainView;
    this.message = message;
    this.title = title;
    this.topEnd = topEnd;
    this.topStart = topStart;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LupyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LupyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lupy_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LupyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is anim, bottomEnd, bottomStart, message, title, topEnd, topStart, view. That
      // order decides which id the error reports when several are missing.
      id = R.id.anim;
      LottieAnimationView anim = ViewBindings.findChildViewById(rootView, id);
      if (anim == null) {
        break missingId;
      }

      id = R.id.bottomEnd;
      View bottomEnd = ViewBindings.findChildViewById(rootView, id);
      if (bottomEnd == null) {
        break missingId;
      }

      id = R.id.bottomStart;
      View bottomStart = ViewBindings.findChildViewById(rootView, id);
      if (bottomStart == null) {
        break missingId;
      }

      // Sits between lookups but never sets id, so it cannot change the reported name. A root that
      // is not a LinearLayout throws ClassCastException here, after anim and both bottom views
      // have been found.
      LinearLayout mainView = (LinearLayout) rootView;

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topEnd;
      View topEnd = ViewBindings.findChildViewById(rootView, id);
      if (topEnd == null) {
        break missingId;
      }

      id = R.id.topStart;
      View topStart = ViewBindings.findChildViewById(rootView, id);
      if (topStart == null) {
        break missingId;
      }

      id = R.id.view;
      // Unlike mainView, view is a real child found by id, and its absence ends binding like any
      // other.
      RelativeLayout view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new LupyViewBinding((LinearLayout) rootView, anim, bottomEnd, bottomStart, mainView,
          message, title, topEnd, topStart, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
