/*
 * Wraps the var_item layout, whose MaterialCardView root holds two MaterialButtons, two
 * LinearLayouts and old/new pairs of ImageView and TextView. inflate builds the tree and passes
 * the root to bind, which searches eight ids in turn. bind throws a NullPointerException naming
 * the first id it cannot find, and otherwise returns an object whose fields are all non-null. card
 * is the root itself, not a child.
 */
package com.zalnodex.giftcodefree.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.zalnodex.giftcodefree.R;

public final class VarItemBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton accept;

  /**
   * Holds the root view, set by casting rootView in bind, so it is identical to what getRoot()
   * returns.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final MaterialButton dontAccept;

  /**
   * Typed as LinearLayout, so bind's cast would fail if the view with id image were any other kind
   * of view.
   */
  @NonNull
  public final LinearLayout image;

  /**
   * Also a LinearLayout, found under id name.
   */
  @NonNull
  public final LinearLayout name;

  @NonNull
  public final ImageView newUserImage;

  @NonNull
  public final TextView newUserName;

  @NonNull
  public final ImageView oldUserImage;

  @NonNull
  public final TextView oldUserName;

  /**
   * Private; bind is its only caller and passes it only views it has already found non-null.
   */
  private VarItemBinding(@NonNull MaterialCardView rootView, @NonNull MaterialButton accept,
      @NonNull MaterialCardView card, @NonNull MaterialButton dontAccept,
      @NonNull LinearLayout image, @NonNull LinearLayout name, @NonNull ImageView newUserImage,
      @NonNull TextView newUserName, @NonNull ImageView oldUserImage,
      @NonNull TextView oldUserName) {
    this.rootView = rootView;
    this.accept = accept;
    this.card = card;
    this.dontAccept = dontAccept;
    this.image = image;
    this.name = name;
    this.newUserImage = newUserImage;
    this.newUserName = newUserName;
    this.oldUserImage = oldUserImage;
    this.oldUserName = oldUserName;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Leaves parent null and attach false, so the root is inflated without container layout params.
   */
  @NonNull
  public static VarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the item root is returned for bind. A caller asking to attach
    // must supply a non-null parent, which addView below then receives.
    View root = inflater.inflate(R.layout.var_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VarItemBinding bind(@NonNull View rootView) {
    // Children are looked up in order; the first missing one is reported by its resource name.
    int id;
    // A failed check breaks to the throw with id still set to the id just searched.
    missingId: {
      id = R.id.accept;
      MaterialButton accept = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      // Cast after the accept lookup. A root of the wrong type throws ClassCastException before
      // dontAccept and the six later ids are searched, while a missing accept is reported first.
      MaterialCardView card = (MaterialCardView) rootView;

      id = R.id.dontAccept;
      MaterialButton dontAccept = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (dontAccept == null) {
        break missingId;
      }

      id = R.id.image;
      LinearLayout image = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      LinearLayout name = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.newUserImage;
      ImageView newUserImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (newUserImage == null) {
        break missingId;
      }

      id = R.id.newUserName;
      TextView newUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newUserName == null) {
        break missingId;
      }

      id = R.id.oldUserImage;
      ImageView oldUserImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (oldUserImage == null) {
        break missingId;
      }

      id = R.id.oldUserName;
      TextView oldUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (oldUserName == null) {
        break missingId;
      }

      return new VarItemBinding((MaterialCardView) rootView, accept, card, dontAccept, image, name,
          newUserImage, newUserName, oldUserImage, oldUserName);
    }
    // For a missing oldUserName the message ends in ":id/oldUserName", from getResourceName's
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
