/*
 * Binds the fragment_gift_card layout: a RelativeLayout root with a card, a code input, two
 * LinearLayout containers, an info text view and a use button. inflate builds the tree and
 * forwards it to bind. bind resolves six children in a fixed order and throws a
 * NullPointerException naming the first absent one. A returned holder therefore has all six fields
 * non-null.
 */
package com.zalnodex.giftcodefree.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.zalnodex.giftcodefree.R;

public final class FragmentGiftCardBinding {
  private final RelativeLayout rootView;

  public final MaterialCardView card;

  public final EditText code;

  /**
   * discord and insta are LinearLayout containers, so a layout that places a Button under either
   * id fails the cast in bind.
   */
  public final LinearLayout discord;

  public final TextView info;

  public final LinearLayout insta;

  public final Button use;

  private FragmentGiftCardBinding(RelativeLayout rootView,
      MaterialCardView card, EditText code, LinearLayout discord,
      TextView info, LinearLayout insta, Button use) {
    this.rootView = rootView;
    this.card = card;
    this.code = code;
    this.discord = discord;
    this.info = info;
    this.insta = insta;
    this.use = use;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentGiftCardBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and false, so the tree is neither given container layout
    // parameters nor attached.
    return inflate(inflater, null, false);
  }

  public static FragmentGiftCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is the layout's top view. If attachToParent is true,
    // addView below attaches it, and a null parent then fails.
    View root = inflater.inflate(R.layout.fragment_gift_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentGiftCardBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Order is card, code, discord, info, insta, use. For example, with card and code present
      // but discord absent, the error names discord and the last three lookups never run.
      id = R.id.card;
      MaterialCardView card = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.code;
      EditText code = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.discord;
      LinearLayout discord = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (discord == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.insta;
      LinearLayout insta = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (insta == null) {
        break missingId;
      }

      id = R.id.use;
      Button use = (Button) ViewBindings.findChildViewById(rootView, id);
      if (use == null) {
        break missingId;
      }

      // Only after all six children are found is the root cast to RelativeLayout and the holder
      // built.
      return new FragmentGiftCardBinding((RelativeLayout) rootView, card, code, discord, info, insta,
          use);
    }
    // id still holds the id whose lookup returned null, and its resource name forms the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
