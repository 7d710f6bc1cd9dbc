/*
 * Binds the fragment_menu_item layout, a RelativeLayout root with an icon ImageView and a title
 * TextView. The inflate overloads create the view and defer to bind, which looks up both children.
 * If either lookup returns null, bind throws a NullPointerException with the missing id's resource
 * name.
 */
package com.zalnodex.giftcodefree.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnodex.giftcodefree.R;

public final class FragmentMenuItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private FragmentMenuItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view being searched so the error path can name it, and icon is checked first.
    missingId: {
      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Both children are non-null here, and the root cast fails with ClassCastException if the
      // root is not a RelativeLayout.
      return new FragmentMenuItemBinding((RelativeLayout) rootView, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
