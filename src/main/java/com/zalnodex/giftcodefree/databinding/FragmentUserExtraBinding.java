/*
 * Inflates the fragment_user_extra layout and binds its LinearLayout root to a single child of the
 * app's SubsView type. bind throws a NullPointerException naming R.id.sub if that child is absent.
 */
package com.zalnodex.giftcodefree.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnodex.giftcodefree.Fragments.SubsView;
import com.zalnodex.giftcodefree.R;

public final class FragmentUserExtraBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The cast in bind requires the view at R.id.sub to be a SubsView or a subclass of it.
   */
  @NonNull
  public final SubsView sub;

  private FragmentUserExtraBinding(@NonNull LinearLayout rootView, @NonNull SubsView sub) {
    this.rootView = rootView;
    this.sub = sub;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserExtraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserExtraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adds the view to parent only if attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_user_extra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserExtraBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.sub;
      SubsView sub = (SubsView) ViewBindings.findChildViewById(rootView, R.id.sub);
      if (sub == null) {
        break missingId;
      }

      return new FragmentUserExtraBinding((LinearLayout) rootView, sub);
    }
    // With a single lookup, id can only be R.id.sub here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
