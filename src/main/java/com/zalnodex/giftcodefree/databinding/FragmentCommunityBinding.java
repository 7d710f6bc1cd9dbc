/*
 * Binds the fragment_community layout and exposes its RelativeLayout root, two buttons and a title
 * text view as final fields. inflate builds the tree and delegates to bind. bind finds each child
 * under the root and fails with a NullPointerException naming the first one it cannot find.
 */
package com.zalnodex.giftcodefree.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnodex.giftcodefree.R;

public final class FragmentCommunityBinding {
  private final RelativeLayout rootView;

  public final Button discord;

  public final Button instagram;

  public final TextView title;

  private FragmentCommunityBinding(RelativeLayout rootView, Button discord,
      Button instagram, TextView title) {
    this.rootView = rootView;
    this.discord = discord;
    this.instagram = instagram;
    this.title = title;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentCommunityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentCommunityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while parent still supplies layout
    // parameters. The tree joins the parent only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCommunityBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Lookups run in the order discord, instagram, title. If only title is missing, both buttons
      // are found first and the reported name is the title id.
      id = R.id.discord;
      Button discord = (Button) ViewBindings.findChildViewById(rootView, id);
      if (discord == null) {
        break missingId;
      }

      id = R.id.instagram;
      Button instagram = (Button) ViewBindings.findChildViewById(rootView, id);
      if (instagram == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all three children are found. A tree with a missing child
      // therefore reports that child even if its root is not a RelativeLayout.
      return new FragmentCommunityBinding((RelativeLayout) rootView, discord, instagram, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
