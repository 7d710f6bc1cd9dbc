/*
 * Exposes the chat_header_item_system layout: a LinearLayout root and its one required child, a
 * user_name TextView. inflate builds the tree, and bind checks that child, throwing with its
 * resource name when it is absent.
 */
package com.zalnodex.giftcodefree.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnodex.giftcodefree.R;

public final class ChatHeaderItemSystemBinding {
  private final LinearLayout rootView;

  public final TextView userName;

  private ChatHeaderItemSystemBinding(LinearLayout rootView, TextView userName) {
    this.rootView = rootView;
    this.userName = userName;
  }

  public View getRoot() {
    return getRootView();
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static ChatHeaderItemSystemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ChatHeaderItemSystemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params. A true flag needs a non-null parent or addView
    // throws.
    View root = inflater.inflate(R.layout.chat_header_item_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChatHeaderItemSystemBinding bind(View rootView) {
    // With a single required view the id is used directly, so no labeled block is needed to carry
    // it to the error path.
    TextView userName = (TextView) ViewBindings.findChildViewById(rootView, R.id.user_name);
    if (userName == null) {
      String missingId = rootView.getResources().getResourceName(R.id.user_name);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ChatHeaderItemSystemBinding((LinearLayout) rootView, userName);
  }
}
