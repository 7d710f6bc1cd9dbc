/*
 * Binds the fragment_edit_profile layout: a LinearLayout root with a card, two save buttons, an
 * image view and two text inputs. inflate produces the tree from the layout resource and passes it
 * to bind. bind looks up six children in declaration order and returns a holder only when all are
 * found. A missing child ends the lookup at that point and raises a NullPointerException carrying
 * its resource name, so later children are not searched.
 */
package com.zalnodex.giftcodefree.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.zalnodex.giftcodefree.R;

public final class FragmentEditProfileBinding {
  private final LinearLayout rootView;

  /**
   * Unlike the chat-item binding, where the card is the root itself, this card is found by id
   * beneath the root.
   */
  public final MaterialCardView card;

  public final MaterialButton saveImage;

  public final MaterialButton saveName;

  public final ImageView userImage;

  public final EditText userImageUrl;

  public final EditText userName;

  private FragmentEditProfileBinding(LinearLayout rootView, MaterialCardView card,
      MaterialButton saveImage, MaterialButton saveName,
      ImageView userImage, EditText userImageUrl, EditText userName) {
    this.rootView = rootView;
    this.card = card;
    this.saveImage = saveImage;
    this.saveName = saveName;
    this.userImage = userImage;
    this.userImageUrl = userImageUrl;
    this.userName = userName;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentEditProfileBinding inflate(LayoutInflater inflater) {
    // Shorthand for inflating without a parent: the root gets no layout parameters from any
    // container and is left detached.
    return inflate(inflater, null, false);
  }

  public static FragmentEditProfileBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the explicit addView below, so the returned binding always wraps
    // the layout's own root.
    View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentEditProfileBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.card;
      // The Material types are cast directly. A plain card or button under these ids fails with
      // ClassCastException, not the missing-view message.
      MaterialCardView card = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.saveImage;
      MaterialButton saveImage = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (saveImage == null) {
        break missingId;
      }

      id = R.id.saveName;
      MaterialButton saveName = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (saveName == null) {
        break missingId;
      }

      id = R.id.userImage;
      ImageView userImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      // userImageUrl and userName are both EditText and are matched only by id. The cast checks
      // the type, not which input the id belongs to.
      id = R.id.userImageUrl;
      EditText userImageUrl = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (userImageUrl == null) {
        break missingId;
      }

      id = R.id.userName;
      EditText userName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new FragmentEditProfileBinding((LinearLayout) rootView, card, saveImage, saveName,
          userImage, userImageUrl, userName);
    }
    // id holds whichever of the six ids was being checked when the break fired.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
