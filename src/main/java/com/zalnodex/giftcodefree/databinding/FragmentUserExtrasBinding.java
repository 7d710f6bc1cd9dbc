/*
 * Inflates the fragment_user_extras layout and binds its LinearLayout root to a MaterialButton and
 * a RecyclerView. bind looks up collect first, then comp_list, and throws a NullPointerException
 * naming the first absent id. The root is cast only after both children are found.
 */
package com.zalnodex.giftcodefree.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.zalnodex.giftcodefree.R;

public final class FragmentUserExtrasBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton collect;

  /**
   * Looked up by R.id.comp_list, so the field and the layout id differ in spelling.
   */
  @NonNull
  public final RecyclerView compList;

  private FragmentUserExtrasBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton collect, @NonNull RecyclerView compList) {
    this.rootView = rootView;
    this.collect = collect;
    this.compList = compList;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserExtrasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserExtrasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, then adds the view to parent on request.
    View root = inflater.inflate(R.layout.fragment_user_extras, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserExtrasBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.collect;
      MaterialButton collect = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.collect);
      if (collect == null) {
        break missingId;
      }

      // Reached only after collect was found; if both views are absent, only collect is reported.
      id = R.id.comp_list;
      RecyclerView compList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.comp_list);
      if (compList == null) {
        break missingId;
      }

      // Both lookups have passed here, so the constructor receives non-null children.
      return new FragmentUserExtrasBinding((LinearLayout) rootView, collect, compList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
