/*
 * Binds the fragment_right layout to a buy button, an icon, a progress bar and a title inside a
 * RelativeLayout root. Both inflate overloads funnel into bind. bind looks the four children up in
 * that order and throws a NullPointerException naming the first id not found, so every public
 * field of a returned binding is non-null.
 */
package com.zalnodex.giftcodefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnodex.giftcodefree.R;

public final class FragmentRightBinding implements ViewBinding {
  @NonNull
  public final Button buyRight;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView title;

  /**
   * The constructor is private, so only bind creates instances, after every view has been found.
   */
  private FragmentRightBinding(@NonNull RelativeLayout rootView, @NonNull Button buyRight,
      @NonNull ImageView icon, @NonNull ProgressBar progress, @NonNull TextView title) {
    this.rootView = rootView;
    this.buyRight = buyRight;
    this.icon = icon;
    this.progress = progress;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the parent only shapes layout params. The add happens below and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRightBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    // The lookup order is buy_right, icon, progress, title; with icon and title both missing, the
    // message names icon.
    missingId: {
      id = R.id.buy_right;
      Button buyRight = ViewBindings.findChildViewById(rootView, id);
      if (buyRight == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all four lookups pass; a root that is not a RelativeLayout
      // throws a ClassCastException here.
      return new FragmentRightBinding((RelativeLayout) rootView, buyRight, icon, progress, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
