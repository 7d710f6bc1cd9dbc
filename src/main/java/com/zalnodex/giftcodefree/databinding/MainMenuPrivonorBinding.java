/*
 * Binds main_menu_privonor, a LinearLayout root with three ImageViews (icon, img_privonor, isNew),
 * two TextViews (subTitle, title) and a LinearLayout under id main_view. inflate builds the tree
 * and hands it to bind. bind resolves the six children in order and builds the instance only when
 * all exist; otherwise it throws a NullPointerException naming the first missing id. Callers read
 * the public fields and pass getRoot() to the framework.
 */
package com.zalnodex.giftcodefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnodex.giftcodefree.R;

/**
 * Binds main_menu_privonor. Here mainView is a child with id main_view, found by lookup, so unlike a
 * root alias it can be missing.
 */
public final class MainMenuPrivonorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView imgPrivonor;

  @NonNull
  public final ImageView isNew;

  /**
   * Held apart from rootView: both are LinearLayouts, but getRoot() returns the root while this
   * field holds a view found below it.
   */
  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private MainMenuPrivonorBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView imgPrivonor, @NonNull ImageView isNew, @NonNull LinearLayout mainView,
      @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.imgPrivonor = imgPrivonor;
    this.isNew = isNew;
    this.mainView = mainView;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMenuPrivonorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMenuPrivonorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the root returns to this method. addView then attaches
    // it only on request, and a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.main_menu_privonor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMenuPrivonorBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order: icon, img_privonor, isNew, main_view, subTitle, title. The exception
    // names the first that returns null.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.img_privonor;
      ImageView imgPrivonor = ViewBindings.findChildViewById(rootView, id);
      if (imgPrivonor == null) {
        break missingId;
      }

      id = R.id.isNew;
      ImageView isNew = ViewBindings.findChildViewById(rootView, id);
      if (isNew == null) {
        break missingId;
      }

      id = R.id.main_view;
      LinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All six lookups have succeeded here. The root cast to LinearLayout is the last check, so a
      // root of another type fails with ClassCastException instead of the missing-view message.
      return new MainMenuPrivonorBinding((LinearLayout) rootView, icon, imgPrivonor, isNew, mainView,
          subTitle, title);
    }
    // Example: if only subTitle is absent, id was last set to R.id.subTitle, so that name appears
    // and title is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
