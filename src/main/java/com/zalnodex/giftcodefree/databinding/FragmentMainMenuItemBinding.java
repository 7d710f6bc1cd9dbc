/*
 * Binds the fragment_main_menu_item layout, exposing its root LinearLayout and the icon, is_new
 * image, main_view container, subtitle and title as fields. inflate produces the view tree and
 * hands it to bind, and bind can also wrap a view that is already inflated. bind requires all five
 * children and throws naming the first missing one.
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

import com.zalnodex.giftcodefree.R;

public final class FragmentMainMenuItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView isNew;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after confirming that each view exists, so the public fields are never
   * null.
   */
  private FragmentMainMenuItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView isNew, @NonNull LinearLayout mainView, @NonNull TextView subTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.isNew = isNew;
    this.mainView = mainView;
    this.subTitle = subTitle;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When present, parent supplies layout params, and attaching is left to the following check so
    // the view is added once. A null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_main_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainMenuItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.is_new;
      ImageView isNew = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (isNew == null) {
        break missingId;
      }

      // A view with id main_view that is not a LinearLayout fails this cast with
      // ClassCastException.
      id = R.id.main_view;
      LinearLayout mainView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentMainMenuItemBinding((LinearLayout) rootView, icon, isNew, mainView,
          subTitle, title);
    }
    // Reached only through a break, when id holds the id of the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
