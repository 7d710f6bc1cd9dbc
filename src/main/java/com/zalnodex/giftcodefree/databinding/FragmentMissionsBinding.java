/*
 * Binds the fragment_missions layout, a RelativeLayout root with an info RelativeLayout and a
 * RecyclerView list, to typed fields. inflate creates the tree and delegates to bind, which
 * requires both children and throws a NullPointerException naming the first missing id.
 */
package com.zalnodex.giftcodefree.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnodex.giftcodefree.R;

public final class FragmentMissionsBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Unlike in the other bindings here, info is a RelativeLayout container rather than a button or
   * text view.
   */
  @NonNull
  public final RelativeLayout info;

  @NonNull
  public final RecyclerView list;

  private FragmentMissionsBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout info,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.info = info;
    this.list = list;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_missions, parent, false);
    // Needs a non-null parent when attachToParent is true, because the inflate call above only
    // borrows parent's layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMissionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // info is checked before list, so when both are absent the message names info.
      id = R.id.info;
      RelativeLayout info = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new FragmentMissionsBinding((RelativeLayout) rootView, info, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
