/*
 * View binding for main_menu_cpx: a FrameLayout root with two clickable-style LinearLayouts, a
 * container, a Lottie animation and a text view. Callers either inflate the layout, which
 * delegates to bind, or hand an existing view straight to bind. bind resolves the five children in
 * a fixed order and stops at the first one missing, so the error names only the earliest absent
 * ID.
 */
package com.zalnodex.giftcodefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zalnodex.giftcodefree.R;

public final class MainMenuCpxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnMoreSurveys;

  @NonNull
  public final LinearLayout btnSurvey;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LottieAnimationView surveyLottie;

  @NonNull
  public final TextView tvMoreSurveys;

  private MainMenuCpxBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout btnMoreSurveys,
      @NonNull LinearLayout btnSurvey, @NonNull LinearLayout llContainer,
      @NonNull LottieAnimationView surveyLottie, @NonNull TextView tvMoreSurveys) {
    this.rootView = rootView;
    this.btnMoreSurveys = btnMoreSurveys;
    this.btnSurvey = btnSurvey;
    this.llContainer = llContainer;
    this.surveyLottie = surveyLottie;
    this.tvMoreSurveys = tvMoreSurveys;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMenuCpxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMenuCpxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added manually, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.main_menu_cpx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMenuCpxBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching. A null result breaks out and leaves id on that view. For
    // example, if btnSurvey is absent, the exception names btnSurvey even if tvMoreSurveys is also
    // absent.
    missingId: {
      id = R.id.btnMoreSurveys;
      LinearLayout btnMoreSurveys = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreSurveys == null) {
        break missingId;
      }

      id = R.id.btnSurvey;
      LinearLayout btnSurvey = ViewBindings.findChildViewById(rootView, id);
      if (btnSurvey == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.surveyLottie;
      // findChildViewById is generic, so the LottieAnimationView type comes only from this
      // declaration. A view with this ID of another type throws ClassCastException, not the
      // missing-view error.
      LottieAnimationView surveyLottie = ViewBindings.findChildViewById(rootView, id);
      if (surveyLottie == null) {
        break missingId;
      }

      id = R.id.tvMoreSurveys;
      TextView tvMoreSurveys = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreSurveys == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root cast assumes the top element is a
      // FrameLayout.
      return new MainMenuCpxBinding((FrameLayout) rootView, btnMoreSurveys, btnSurvey, llContainer,
          surveyLottie, tvMoreSurveys);
    }
    // Runs only after a break. The message carries the full resource name of the first missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
