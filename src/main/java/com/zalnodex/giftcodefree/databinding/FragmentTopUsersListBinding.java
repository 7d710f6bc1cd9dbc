/*
 * Wraps the fragment_top_users_list layout, whose root is itself the RecyclerView, so list and
 * getRoot() return the same object. bind does no child lookups: it rejects a null view, then
 * casts.
 */
package com.zalnodex.giftcodefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnodex.giftcodefree.R;

public final class FragmentTopUsersListBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * The same object as the root.
   */
  @NonNull
  public final RecyclerView list;

  private FragmentTopUsersListBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopUsersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopUsersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_top_users_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopUsersListBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null rootView would leave both fields
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a RecyclerView.
    RecyclerView list = (RecyclerView) rootView;

    return new FragmentTopUsersListBinding((RecyclerView) rootView, list);
  }
}
