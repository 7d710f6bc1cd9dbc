/*
 * Binds the fragment_facebook_connect layout, a RelativeLayout root with a card and three text
 * views. inflate builds the tree from the layout resource, optionally adds it to a parent, and
 * hands it to bind. bind resolves card, info, subInfo and title in that order. It returns only
 * once all four are found; otherwise it throws with the first missing name.
 */
package com.zalnodex.giftcodefree.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.zalnodex.giftcodefree.R;

public final class FragmentFacebookConnectBinding {
  private final RelativeLayout rootView;

  public final MaterialCardView card;

  public final TextView info;

  public final TextView subInfo;

  public final TextView title;

  private FragmentFacebookConnectBinding(RelativeLayout rootView,
      MaterialCardView card, TextView info, TextView subInfo,
      TextView title) {
    this.rootView = rootView;
    this.card = card;
    this.info = info;
    this.subInfo = subInfo;
    this.title = title;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentFacebookConnectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentFacebookConnectBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is the layout's own top view whether or not a
    // parent was passed.
    View root = inflater.inflate(R.layout.fragment_facebook_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentFacebookConnectBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // The card is searched first. If both card and title are absent, only the card id appears in
      // the exception.
      id = R.id.card;
      MaterialCardView card = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.subInfo;
      TextView subInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subInfo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after the four lookups, so it is reached only for a tree
      // that has every child.
      return new FragmentFacebookConnectBinding((RelativeLayout) rootView, card, info, subInfo,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
