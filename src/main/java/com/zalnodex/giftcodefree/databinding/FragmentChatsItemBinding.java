/*
 * Wraps one inflated chat-item layout and holds direct references to its card root and six named
 * children, so callers need no repeated view lookups. Either inflate overload builds the view tree
 * from the layout resource and passes it to bind. bind can also be called on its own with a tree
 * inflated elsewhere. It resolves each child once and returns a holder whose fields are final.
 * Because bind throws when a required child is absent, a holder exists only for a tree that has
 * all of them.
 */
package com.zalnodex.giftcodefree.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.zalnodex.giftcodefree.R;

public final class FragmentChatsItemBinding {
  private final MaterialCardView rootView;

  /**
   * bind sets this to the same object as the root, so card and getRoot() return one view.
   */
  public final MaterialCardView card;

  public final ImageView icon;

  public final LinearLayout line;

  public final LinearLayout mainView;

  public final TextView message;

  public final TextView time;

  public final TextView title;

  private FragmentChatsItemBinding(MaterialCardView rootView,
      MaterialCardView card, ImageView icon, LinearLayout line,
      LinearLayout mainView, TextView message, TextView time,
      TextView title) {
    this.rootView = rootView;
    this.card = card;
    this.icon = icon;
    this.line = line;
    this.mainView = mainView;
    this.message = message;
    this.time = time;
    this.title = title;
  }

  public MaterialCardView getRoot() {
    return rootView;
  }

  public static FragmentChatsItemBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, and the
    // new tree is left detached.
    return inflate(inflater, null, false);
  }

  public static FragmentChatsItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters and
    // inflate returns the layout's own root. Attachment is then done by hand below. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_chats_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentChatsItemBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // This cast runs before any child lookup. A root that is not a MaterialCardView therefore
      // fails with ClassCastException here, before any search is made.
      final MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        // For example, if icon is missing, id still holds R.id.icon when the break fires, and
        // every later lookup is skipped.
        break missingId;
      }

      id = R.id.line;
      LinearLayout line = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.mainView;
      LinearLayout mainView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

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

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentChatsItemBinding(cardView, cardView, icon, line,
          mainView, message, time, title);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
