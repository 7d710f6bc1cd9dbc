/*
 * Exposes the views of the chat_header_item_right layout, which has the same six required children
 * as the left variant: two inner LinearLayouts, arrow, auth and user images, and a user name.
 * inflate builds the tree, and bind looks each child up in order, throwing for the first absent
 * id.
 */
package com.zalnodex.giftcodefree.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnodex.giftcodefree.R;

public final class ChatHeaderItemRightBinding {
  private final LinearLayout rootView;

  public final LinearLayout mainView;

  public final LinearLayout messagesLine;

  public final ImageView testArrow;

  public final ImageView userAuth;

  public final ImageView userImage;

  public final TextView userName;

  /**
   * Private; reachable only from bind once all six views were found.
   */
  private ChatHeaderItemRightBinding(LinearLayout rootView, LinearLayout mainView,
      LinearLayout messagesLine, ImageView testArrow, ImageView userAuth, ImageView userImage,
      TextView userName) {
    this.rootView = rootView;
    this.mainView = mainView;
    this.messagesLine = messagesLine;
    this.testArrow = testArrow;
    this.userAuth = userAuth;
    this.userImage = userImage;
    this.userName = userName;
  }

  public View getRoot() {
    return getRootView();
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static ChatHeaderItemRightBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ChatHeaderItemRightBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only. A true attach flag with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.chat_header_item_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChatHeaderItemRightBinding bind(View rootView) {
    // Shared by every lookup; its value when missingId is left by a break is the id whose view was
    // not found.
    int id;
    missingId: {
      id = R.id.main_view;
      LinearLayout mainView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.messages_line;
      LinearLayout messagesLine = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (messagesLine == null) {
        break missingId;
      }

      id = R.id.test_arrow;
      ImageView testArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (testArrow == null) {
        break missingId;
      }

      id = R.id.user_auth;
      ImageView userAuth = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (userAuth == null) {
        break missingId;
      }

      id = R.id.user_image;
      ImageView userImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      // If this final lookup succeeds the return runs, so the error path below is reached only by
      // a break.
      id = R.id.user_name;
      TextView userName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new ChatHeaderItemRightBinding((LinearLayout) rootView, mainView, messagesLine,
          testArrow, userAuth, userImage, userName);
    }
    // Example: if user_image is present but user_name is absent, the last check breaks with id set
    // to R.id.user_name, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
