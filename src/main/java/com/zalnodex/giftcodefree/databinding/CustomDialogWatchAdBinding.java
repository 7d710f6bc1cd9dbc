/*
 * View binding for the custom_dialog_watch_ad layout, whose root LinearLayout is exposed both as
 * the root and as the test field. inflate builds the view and passes it to bind. bind only
 * null-checks and casts, so it looks up no children by ID.
 */
package com.zalnodex.giftcodefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnodex.giftcodefree.R;

public final class CustomDialogWatchAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout test;

  private CustomDialogWatchAdBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout test) {
    this.rootView = rootView;
    this.test = test;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogWatchAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogWatchAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added by hand when asked. The parent still
    // supplies layout params, but it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_dialog_watch_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogWatchAdBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the test view, so both fields point to one LinearLayout. A root of
    // another type throws ClassCastException.
    LinearLayout test = (LinearLayout) rootView;

    return new CustomDialogWatchAdBinding((LinearLayout) rootView, test);
  }
}
