/*
 * Binds the fragment_reference_info layout to twenty typed children. Among them are text views for
 * reference earnings and counts, copy and share buttons, an EditText for a reference id, send and
 * remove floating buttons, and a SubsView from the app's Fragments package. inflate creates the
 * view tree from the layout resource and passes its root to bind. bind resolves each child id in a
 * fixed order and returns a complete binding, or throws a NullPointerException naming the first id
 * it could not resolve. The private constructor keeps bind as the only way to get an instance.
 */
package com.zalnodex.giftcodefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalnodex.giftcodefree.Fragments.SubsView;
import com.zalnodex.giftcodefree.R;

public final class FragmentReferenceInfoBinding implements ViewBinding {
  @NonNull
  public final TextView aReferenceEarnings;

  @NonNull
  public final Button copy;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final LinearLayout line;

  @NonNull
  public final TextView link;

  @NonNull
  public final TextView pReferenceEarnings;

  @NonNull
  public final LinearLayout refEnrty;

  @NonNull
  public final EditText refId;

  @NonNull
  public final TextView refInfo;

  @NonNull
  public final TextView refInfo2;

  @NonNull
  public final FloatingActionButton refRemove;

  @NonNull
  public final FloatingActionButton refSend;

  @NonNull
  public final ImageView refUserImage;

  @NonNull
  public final TextView refUserName;

  @NonNull
  public final TextView refUserTime;

  @NonNull
  public final TextView referenceCount;

  @NonNull
  public final TextView referenceEarnings;

  @NonNull
  public final Button share;

  /**
   * This is the only child typed as one of the app's own view classes; the other children are
   * platform or Material widgets.
   */
  @NonNull
  public final SubsView subsView;

  @NonNull
  public final LinearLayout yourRefUser;

  /**
   * Root of the inflated tree, exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The constructor is private, so instances come only from bind, after every argument has been
   * found non-null.
   */
  private FragmentReferenceInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView aReferenceEarnings, @NonNull Button copy, @NonNull LinearLayout header,
      @NonNull LinearLayout line, @NonNull TextView link,
      @NonNull TextView pReferenceEarnings, @NonNull LinearLayout refEnrty,
      @NonNull EditText refId, @NonNull TextView refInfo, @NonNull TextView refInfo2,
      @NonNull FloatingActionButton refRemove, @NonNull FloatingActionButton refSend,
      @NonNull ImageView refUserImage, @NonNull TextView refUserName, @NonNull TextView refUserTime,
      @NonNull TextView referenceCount, @NonNull TextView referenceEarnings, @NonNull Button share,
      @NonNull SubsView subsView, @NonNull LinearLayout yourRefUser) {
    this.rootView = rootView;
    this.aReferenceEarnings = aReferenceEarnings;
    this.copy = copy;
    this.header = header;
    this.line = line;
    this.link = link;
    this.pReferenceEarnings = pReferenceEarnings;
    this.refEnrty = refEnrty;
    this.refId = refId;
    this.refInfo = refInfo;
    this.refInfo2 = refInfo2;
    this.refRemove = refRemove;
    this.refSend = refSend;
    this.refUserImage = refUserImage;
    this.refUserName = refUserName;
    this.refUserTime = refUserTime;
    this.referenceCount = referenceCount;
    this.referenceEarnings = referenceEarnings;
    this.share = share;
    this.subsView = subsView;
    this.yourRefUser = yourRefUser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returned as RelativeLayout, matching the cast made in bind.
    return rootView;
  }

  @NonNull
  public static FragmentReferenceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no container, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReferenceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; adding the view to it happens in the next step, and
    // only when requested.
    View root = inflater.inflate(R.layout.fragment_reference_info, parent, false);
    // Precondition: the parent must be non-null when this is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReferenceInfoBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    // Twenty lookups run from a_reference_earnings to your_ref_user. If both copy and share are
    // absent, the checks stop at copy and the message names copy.
    missingId: {
      id = R.id.a_reference_earnings;
      TextView aReferenceEarnings = ViewBindings.findChildViewById(rootView, id);
      if (aReferenceEarnings == null) {
        break missingId;
      }

      id = R.id.copy;
      Button copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.line;
      LinearLayout line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.link;
      TextView link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = R.id.p_reference_earnings;
      TextView pReferenceEarnings = ViewBindings.findChildViewById(rootView, id);
      if (pReferenceEarnings == null) {
        break missingId;
      }

      id = R.id.ref_enrty;
      LinearLayout refEnrty = ViewBindings.findChildViewById(rootView, id);
      if (refEnrty == null) {
        break missingId;
      }

      id = R.id.ref_id;
      EditText refId = ViewBindings.findChildViewById(rootView, id);
      if (refId == null) {
        break missingId;
      }

      id = R.id.ref_info;
      TextView refInfo = ViewBindings.findChildViewById(rootView, id);
      if (refInfo == null) {
        break missingId;
      }

      id = R.id.ref_info2;
      TextView refInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (refInfo2 == null) {
        break missingId;
      }

      id = R.id.ref_remove;
      FloatingActionButton refRemove = ViewBindings.findChildViewById(rootView, id);
      if (refRemove == null) {
        break missingId;
      }

      id = R.id.ref_send;
      FloatingActionButton refSend = ViewBindings.findChildViewById(rootView, id);
      if (refSend == null) {
        break missingId;
      }

      id = R.id.ref_user_image;
      ImageView refUserImage = ViewBindings.findChildViewById(rootView, id);
      if (refUserImage == null) {
        break missingId;
      }

      id = R.id.ref_user_name;
      TextView refUserName = ViewBindings.findChildViewById(rootView, id);
      if (refUserName == null) {
        break missingId;
      }

      id = R.id.ref_user_time;
      TextView refUserTime = ViewBindings.findChildViewById(rootView, id);
      if (refUserTime == null) {
        break missingId;
      }

      id = R.id.reference_count;
      TextView referenceCount = ViewBindings.findChildViewById(rootView, id);
      if (referenceCount == null) {
        break missingId;
      }

      id = R.id.reference_earnings;
      TextView referenceEarnings = ViewBindings.findChildViewById(rootView, id);
      if (referenceEarnings == null) {
        break missingId;
      }

      id = R.id.share;
      Button share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.subs_view;
      // The generic lookup returns whatever view holds subs_view. Storing it as SubsView throws a
      // ClassCastException if the layout puts a different class there.
      SubsView subsView = ViewBindings.findChildViewById(rootView, id);
      if (subsView == null) {
        break missingId;
      }

      id = R.id.your_ref_user;
      LinearLayout yourRefUser = ViewBindings.findChildViewById(rootView, id);
      if (yourRefUser == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed; the root cast fails with a
      // ClassCastException for a root that is not a RelativeLayout.
      return new FragmentReferenceInfoBinding((RelativeLayout) rootView, aReferenceEarnings, copy,
          header, line, link, pReferenceEarnings, refEnrty, refId, refInfo, refInfo2, refRemove,
          refSend, refUserImage, refUserName, refUserTime, referenceCount, referenceEarnings, share,
          subsView, yourRefUser);
    }
    // The message names the full resource, e.g. "com.zalnodex.giftcodefree:id/share" when share
    // is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
