/*
 * Binds the fragment_login layout to typed final fields: a LinearLayout root holding a sign-in
 * button, terms and privacy checkboxes with their detail texts, a progress bar and status texts.
 * Callers either inflate the layout through one of the inflate overloads or hand an existing view
 * to bind, so both paths share bind's lookup. bind checks all eight children in declared order and
 * constructs the binding only when every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.zalnodex.giftcodefree.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.SignInButton;
import com.zalnodex.giftcodefree.R;

public final class FragmentLoginBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountWasFound;

  @NonNull
  public final CheckBox checkboxPrivacy;

  @NonNull
  public final CheckBox checkboxTerms;

  @NonNull
  public final TextView privacyDetails;

  @NonNull
  public final ProgressBar progressBar3;

  @NonNull
  public final TextView regTittle;

  @NonNull
  public final SignInButton signInButton;

  @NonNull
  public final TextView termsDetails;

  /**
   * Private, so instances come only from bind, which guarantees every argument is non-null.
   */
  private FragmentLoginBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountWasFound, @NonNull CheckBox checkboxPrivacy,
      @NonNull CheckBox checkboxTerms, @NonNull TextView privacyDetails,
      @NonNull ProgressBar progressBar3, @NonNull TextView regTittle,
      @NonNull SignInButton signInButton, @NonNull TextView termsDetails) {
    this.rootView = rootView;
    this.accountWasFound = accountWasFound;
    this.checkboxPrivacy = checkboxPrivacy;
    this.checkboxTerms = checkboxTerms;
    this.privacyDetails = privacyDetails;
    this.progressBar3 = progressBar3;
    this.regTittle = regTittle;
    this.signInButton = signInButton;
    this.termsDetails = termsDetails;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built with parent's layout params but not attached. If attachment is requested,
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the view just searched, so the
    // message names the first missing view.
    missingId: {
      id = R.id.accountWasFound;
      TextView accountWasFound = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountWasFound == null) {
        break missingId;
      }

      id = R.id.checkbox_privacy;
      CheckBox checkboxPrivacy = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkboxPrivacy == null) {
        break missingId;
      }

      id = R.id.checkbox_terms;
      CheckBox checkboxTerms = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkboxTerms == null) {
        break missingId;
      }

      id = R.id.privacy_details;
      TextView privacyDetails = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (privacyDetails == null) {
        break missingId;
      }

      id = R.id.progressBar3;
      ProgressBar progressBar3 = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar3 == null) {
        break missingId;
      }

      id = R.id.regTittle;
      TextView regTittle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (regTittle == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      // SignInButton comes from the Google Play services library, and a view with this id of an
      // incompatible class fails this cast with ClassCastException.
      SignInButton signInButton = (SignInButton) ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.terms_details;
      TextView termsDetails = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (termsDetails == null) {
        break missingId;
      }

      return new FragmentLoginBinding((LinearLayout) rootView, accountWasFound, checkboxPrivacy,
          checkboxTerms, privacyDetails, progressBar3, regTittle, signInButton, termsDetails);
    }
    // getResourceName turns the int id into its package:type/entry name, so a missing
    // checkbox_terms yields a name ending in id/checkbox_terms.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
