/*
 * Binds the fragment_menu layout, a RelativeLayout root with a RecyclerView list and a
 * version_info TextView, to typed fields. inflate creates the views and passes them to bind, which
 * requires both children and throws naming the missing id if either is absent.
 */
package com.zalnodex.giftcodefree.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnodex.giftcodefree.R;

public final class FragmentMenuBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView versionInfo;

  private FragmentMenuBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView list,
      @NonNull TextView versionInfo) {
    this.rootView = rootView;
    this.list = list;
    this.versionInfo = versionInfo;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only lends layout params. When attachToParent is true it must be non-null, since
    // addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // list is checked before version_info, so if both are missing the message names list.
      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.version_info;
      TextView versionInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (versionInfo == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's root is a RelativeLayout.
      return new FragmentMenuBinding((RelativeLayout) rootView, list, versionInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
