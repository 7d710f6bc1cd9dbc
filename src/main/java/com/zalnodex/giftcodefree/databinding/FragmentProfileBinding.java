/*
 * Connects the fragment_profile layout, rooted in a RelativeLayout, to fifteen typed child views:
 * account deletion views, verification badges, friend and reference cards, a list, and the user
 * name and icons. Callers get an instance either from inflate, which builds the tree and
 * optionally adds it to a parent, or from bind on an existing root. bind checks the children one
 * at a time and stops at the first id it cannot find, so no binding is ever returned with a null
 * field.
 */
package com.zalnodex.giftcodefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zalnodex.giftcodefree.R;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  public final TextView deleteAcc;

  @NonNull
  public final LinearLayout deleteAccount;

  @NonNull
  public final LinearLayout facebookVerified;

  @NonNull
  public final TextView friendCount;

  @NonNull
  public final MaterialCardView friends;

  @NonNull
  public final LinearLayout googleVerified;

  @NonNull
  public final LinearLayout header;

  /**
   * The binding only holds this RecyclerView; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView refId;

  @NonNull
  public final TextView referenceCount;

  @NonNull
  public final MaterialCardView references;

  @NonNull
  public final ImageView userAuth;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final LinearLayout userIcons;

  @NonNull
  public final TextView userName;

  /**
   * Root of the inflated tree, exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The constructor is private, so instances come only from bind, which passes only views it has
   * found.
   */
  private FragmentProfileBinding(@NonNull RelativeLayout rootView, @NonNull TextView deleteAcc,
      @NonNull LinearLayout deleteAccount, @NonNull LinearLayout facebookVerified,
      @NonNull TextView friendCount, @NonNull MaterialCardView friends,
      @NonNull LinearLayout googleVerified, @NonNull LinearLayout header,
      @NonNull RecyclerView list, @NonNull TextView refId, @NonNull TextView referenceCount,
      @NonNull MaterialCardView references, @NonNull ImageView userAuth,
      @NonNull ImageView userIcon, @NonNull LinearLayout userIcons, @NonNull TextView userName) {
    this.rootView = rootView;
    this.deleteAcc = deleteAcc;
    this.deleteAccount = deleteAccount;
    this.facebookVerified = facebookVerified;
    this.friendCount = friendCount;
    this.friends = friends;
    this.googleVerified = googleVerified;
    this.header = header;
    this.list = list;
    this.refId = refId;
    this.referenceCount = referenceCount;
    this.references = references;
    this.userAuth = userAuth;
    this.userIcon = userIcon;
    this.userIcons = userIcons;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returned as RelativeLayout, the root's concrete type, so callers that need that type do not
    // have to cast.
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the root is inflated without parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only for layout params. Attach is false here and handled by
    // the check below, which keeps one path for both overloads.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // A true flag with a null parent makes addView throw, so callers must pass a container
    // whenever they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    // Fifteen lookups run from delete_acc to user_name. The id variable always holds the id of the
    // lookup in progress, which is why it is assigned before each search.
    missingId: {
      id = R.id.delete_acc;
      TextView deleteAcc = ViewBindings.findChildViewById(rootView, id);
      if (deleteAcc == null) {
        break missingId;
      }

      id = R.id.delete_account;
      LinearLayout deleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }

      id = R.id.facebook_verified;
      LinearLayout facebookVerified = ViewBindings.findChildViewById(rootView, id);
      if (facebookVerified == null) {
        break missingId;
      }

      id = R.id.friend_count;
      TextView friendCount = ViewBindings.findChildViewById(rootView, id);
      if (friendCount == null) {
        break missingId;
      }

      id = R.id.friends;
      MaterialCardView friends = ViewBindings.findChildViewById(rootView, id);
      if (friends == null) {
        break missingId;
      }

      id = R.id.google_verified;
      LinearLayout googleVerified = ViewBindings.findChildViewById(rootView, id);
      if (googleVerified == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.ref_id;
      TextView refId = ViewBindings.findChildViewById(rootView, id);
      if (refId == null) {
        break missingId;
      }

      id = R.id.reference_count;
      TextView referenceCount = ViewBindings.findChildViewById(rootView, id);
      if (referenceCount == null) {
        break missingId;
      }

      id = R.id.references;
      MaterialCardView references = ViewBindings.findChildViewById(rootView, id);
      if (references == null) {
        break missingId;
      }

      id = R.id.user_auth;
      ImageView userAuth = ViewBindings.findChildViewById(rootView, id);
      if (userAuth == null) {
        break missingId;
      }

      id = R.id.user_icon;
      ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_icons;
      LinearLayout userIcons = ViewBindings.findChildViewById(rootView, id);
      if (userIcons == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; casting the root to RelativeLayout throws a
      // ClassCastException if the layout's root is some other type.
      return new FragmentProfileBinding((RelativeLayout) rootView, deleteAcc, deleteAccount,
          facebookVerified, friendCount, friends, googleVerified, header, list, refId,
          referenceCount, references, userAuth, userIcon, userIcons, userName);
    }
    // The message names the full resource, e.g. "com.zalnodex.giftcodefree:id/user_name" when
    // user_name is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
