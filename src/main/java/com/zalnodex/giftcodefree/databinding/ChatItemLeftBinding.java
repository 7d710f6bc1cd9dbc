/*
 * Exposes the views of the chat_item_left layout: a RelativeLayout root with an action image, an
 * inner content group, an image, and message and time texts. inflate builds the tree, and bind
 * looks up the five children in order and throws, naming the first one missing.
 */
package com.zalnodex.giftcodefree.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnodex.giftcodefree.R;

public final class ChatItemLeftBinding {
  private final RelativeLayout rootView;

  public final ImageView action;

  public final RelativeLayout content;

  public final ImageView image;

  /**
   * The same object as rootView; bind takes it from the root rather than looking it up by id.
   */
  public final RelativeLayout mainView;

  public final TextView message;

  public final TextView time;

  private ChatItemLeftBinding(RelativeLayout rootView, ImageView action, RelativeLayout content,
      ImageView image, RelativeLayout mainView, TextView message, TextView time) {
    this.rootView = rootView;
    this.action = action;
    this.content = content;
    this.image = image;
    this.mainView = mainView;
    this.message = message;
    this.time = time;
  }

  public View getRoot() {
    return getRootView();
  }

  public RelativeLayout getRootView() {
    return rootView;
  }

  public static ChatItemLeftBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ChatItemLeftBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only; attaching with a null parent throws at addView.
    View root = inflater.inflate(R.layout.chat_item_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChatItemLeftBinding bind(View rootView) {
    // Holds the id of the current lookup, so a break from missingId reports the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.action;
      ImageView action = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // There is no lookup here, so this step cannot break; a root that is not a RelativeLayout
      // throws ClassCastException instead.
      RelativeLayout mainView = (RelativeLayout) rootView;

      id = R.id.message;
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new ChatItemLeftBinding((RelativeLayout) rootView, action, content, image, mainView,
          message, time);
    }
    // Example: if action, content and image are found but message is missing, id is left as
    // R.id.message, whose name the exception carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
