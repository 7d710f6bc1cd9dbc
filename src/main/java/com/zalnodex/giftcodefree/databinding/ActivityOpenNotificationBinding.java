/*
 * Wraps the activity_open_notification layout, whose ConstraintLayout root is the only view it
 * exposes; inflate builds the tree and bind wraps it.
 */
package com.zalnodex.giftcodefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnodex.giftcodefree.R;

public final class ActivityOpenNotificationBinding {
  private final ConstraintLayout rootView;

  private ActivityOpenNotificationBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  public View getRoot() {
    return getRootView();
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  public static ActivityOpenNotificationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityOpenNotificationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_open_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityOpenNotificationBinding bind(View rootView) {
    // No child ids are checked here, so the only required input is a non-null root that is a
    // ConstraintLayout. Any other root type throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityOpenNotificationBinding((ConstraintLayout) rootView);
  }
}
