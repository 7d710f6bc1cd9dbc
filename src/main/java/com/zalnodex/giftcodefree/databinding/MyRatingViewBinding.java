/*
 * View binding for my_rating_view, the five-star layout: a LinearLayout root that also serves as
 * mainView, plus the star0 to star4 ImageViews. inflate creates the tree and passes it to bind,
 * which checks each star in index order and throws on the first absent one. mainView is never
 * looked up by ID, so it cannot cause a missing-view error.
 */
package com.zalnodex.giftcodefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnodex.giftcodefree.R;

public final class MyRatingViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final ImageView star0;

  @NonNull
  public final ImageView star1;

  @NonNull
  public final ImageView star2;

  @NonNull
  public final ImageView star3;

  @NonNull
  public final ImageView star4;

  private MyRatingViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mainView,
      @NonNull ImageView star0, @NonNull ImageView star1, @NonNull ImageView star2,
      @NonNull ImageView star3, @NonNull ImageView star4) {
    this.rootView = rootView;
    this.mainView = mainView;
    this.star0 = star0;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyRatingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyRatingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_rating_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyRatingViewBinding bind(@NonNull View rootView) {
    int id;
    // mainView is assigned before any lookup. If the root is not a LinearLayout, the cast throws
    // ClassCastException rather than the NullPointerException below.
    missingId: {
      // The root view itself is the main view
      LinearLayout mainView = (LinearLayout) rootView;

      // Stars are checked from 0 to 4. If only star2 is missing, id holds R.id.star2 when the
      // break leaves the block.
      id = R.id.star0;
      ImageView star0 = ViewBindings.findChildViewById(rootView, id);
      if (star0 == null) {
        break missingId;
      }

      id = R.id.star1;
      ImageView star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star2;
      ImageView star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.star3;
      ImageView star3 = ViewBindings.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.star4;
      ImageView star4 = ViewBindings.findChildViewById(rootView, id);
      if (star4 == null) {
        break missingId;
      }

      // In the resulting binding, rootView and mainView are the same object.
      return new MyRatingViewBinding((LinearLayout) rootView, mainView, star0, star1, star2, star3,
          star4);
    }
    // Reached only after a break, with id naming the first missing star.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
