/*
 * Binds fragment_wheel, a RelativeLayout root holding a LuckyWheelView, three MaterialButtons,
 * three LinearLayouts and a SubsView. inflate builds the tree, and bind resolves the children in a
 * fixed order: ads_lovin, footer, luckyWheel, play, play1000, play50, playLine, sub. The first one
 * missing aborts binding with a NullPointerException that names it; an instance is built only if
 * all eight are found. activityMain is the root itself rather than a child, so it needs no lookup.
 */
package com.zalnodex.giftcodefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zalnodex.giftcodefree.Fragments.SubsView;
import com.zalnodex.giftcodefree.R;

import rubikstudio.library.LuckyWheelView;

public final class FragmentWheelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind casts the root instead of searching for an id.
   */
  @NonNull
  public final RelativeLayout activityMain;

  @NonNull
  public final LinearLayout adsLovin;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final LuckyWheelView luckyWheel;

  @NonNull
  public final MaterialButton play;

  @NonNull
  public final MaterialButton play1000;

  @NonNull
  public final MaterialButton play50;

  @NonNull
  public final LinearLayout playLine;

  @NonNull
  public final SubsView sub;

  private FragmentWheelBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityMain, @NonNull LinearLayout adsLovin,
      @NonNull LinearLayout footer, @NonNull LuckyWheelView luckyWheel,
      @NonNull MaterialButton play, @NonNull MaterialButton play1000,
      @NonNull MaterialButton play50, @NonNull LinearLayout playLine, @NonNull SubsView sub) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.adsLovin = adsLovin;
    this.footer = footer;
    this.luckyWheel = luckyWheel;
    this.play = play;
    this.play1000 = play1000;
    this.play50 = play50;
    this.playLine = playLine;
    this.sub = sub;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root; a non-null parent still
    // gives it correct layout params.
    View root = inflater.inflate(R.layout.fragment_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWheelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Runs before id is assigned, which is fine because a cast never jumps to the error path. A
      // root of another type throws ClassCastException before any child is checked.
      RelativeLayout activityMain = (RelativeLayout) rootView;

      // Each step sets id before its lookup, so after a break the error names that step's view.
      // For example, with footer absent the message names footer even if later views are also
      // missing.
      id = R.id.ads_lovin;
      LinearLayout adsLovin = ViewBindings.findChildViewById(rootView, id);
      if (adsLovin == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.luckyWheel;
      LuckyWheelView luckyWheel = ViewBindings.findChildViewById(rootView, id);
      if (luckyWheel == null) {
        break missingId;
      }

      id = R.id.play;
      MaterialButton play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.play1000;
      MaterialButton play1000 = ViewBindings.findChildViewById(rootView, id);
      if (play1000 == null) {
        break missingId;
      }

      id = R.id.play50;
      MaterialButton play50 = ViewBindings.findChildViewById(rootView, id);
      if (play50 == null) {
        break missingId;
      }

      id = R.id.playLine;
      LinearLayout playLine = ViewBindings.findChildViewById(rootView, id);
      if (playLine == null) {
        break missingId;
      }

      id = R.id.sub;
      // The lookup result is cast to SubsView, so a view with id sub of another class throws
      // ClassCastException.
      SubsView sub = ViewBindings.findChildViewById(rootView, id);
      if (sub == null) {
        break missingId;
      }

      return new FragmentWheelBinding((RelativeLayout) rootView, activityMain, adsLovin, footer,
          luckyWheel, play, play1000, play50, playLine, sub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
