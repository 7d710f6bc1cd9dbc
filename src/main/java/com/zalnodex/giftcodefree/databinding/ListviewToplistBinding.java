/*
 * Binds listview_toplist, a LinearLayout row holding two TextViews, topAltin and topName. inflate
 * creates the row, optionally adds it to parent, and passes it to bind. bind resolves topAltin
 * first and then topName before wrapping them with the root.
 */
package com.zalnodex.giftcodefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnodex.giftcodefree.R;

public final class ListviewToplistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView topAltin;

  @NonNull
  public final TextView topName;

  private ListviewToplistBinding(@NonNull LinearLayout rootView, @NonNull TextView topAltin,
      @NonNull TextView topName) {
    this.rootView = rootView;
    this.topAltin = topAltin;
    this.topName = topName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewToplistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewToplistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the row itself, which bind needs as its search
    // root. The optional addView follows, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.listview_toplist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewToplistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.topAltin;
      TextView topAltin = ViewBindings.findChildViewById(rootView, id);
      if (topAltin == null) {
        break missingId;
      }

      id = R.id.topName;
      TextView topName = ViewBindings.findChildViewById(rootView, id);
      if (topName == null) {
        break missingId;
      }

      return new ListviewToplistBinding((LinearLayout) rootView, topAltin, topName);
    }
    // Only reached after a break. getResourceName turns the failing id into a readable name for
    // the message, and that call itself throws if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
