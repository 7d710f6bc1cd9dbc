/*
 * Exposes the views of the app_bar_main layout: a CoordinatorLayout root holding a toolbar, two
 * RelativeLayout groups with gold and tip images and texts, and a few other views. inflate builds
 * the tree and passes it to bind. bind resolves each child by id in a fixed order and stops at the
 * first required one that is missing.
 */
package com.zalnodex.giftcodefree.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.zalnodex.giftcodefree.R;

public final class AppBarMainBinding {
  private final CoordinatorLayout rootView;

  public final RelativeLayout aaa;

  public final CoordinatorLayout coordinator;

  public final RelativeLayout layoutGold;

  public final RelativeLayout layoutTip;

  public final TextView tittle2;

  public final Toolbar toolbar;

  public final TextView toolbarGold;

  public final ImageView toolbarImgGold;

  public final ImageView toolbarImgTip;

  /**
   * May be null, because bind does not require toolbar_key_image, so callers must check it before
   * use.
   */
  public final ImageView toolbarKeyImage;

  public final TextView toolbarTip;

  /**
   * Private; bind is the only caller and passes every required view non-null.
   */
  private AppBarMainBinding(CoordinatorLayout rootView, RelativeLayout aaa,
      CoordinatorLayout coordinator, RelativeLayout layoutGold, RelativeLayout layoutTip,
      TextView tittle2, Toolbar toolbar, TextView toolbarGold, ImageView toolbarImgGold,
      ImageView toolbarImgTip, ImageView toolbarKeyImage, TextView toolbarTip) {
    this.rootView = rootView;
    this.aaa = aaa;
    this.coordinator = coordinator;
    this.layoutGold = layoutGold;
    this.layoutTip = layoutTip;
    this.tittle2 = tittle2;
    this.toolbar = toolbar;
    this.toolbarGold = toolbarGold;
    this.toolbarImgGold = toolbarImgGold;
    this.toolbarImgTip = toolbarImgTip;
    this.toolbarKeyImage = toolbarKeyImage;
    this.toolbarTip = toolbarTip;
  }

  public View getRoot() {
    return getRootView();
  }

  public CoordinatorLayout getRootView() {
    return rootView;
  }

  public static AppBarMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AppBarMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attach is false here so the parent only supplies layout params. A true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.app_bar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AppBarMainBinding bind(View rootView) {
    // id always holds the id of the lookup in progress. A break out of missingId therefore leaves
    // behind exactly the id that was not found, and the code after the block names it in the
    // exception.
    int id;
    missingId: {
      id = R.id.aaa;
      RelativeLayout aaa = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (aaa == null) {
        break missingId;
      }

      // The coordinator field is the root itself, so it needs no lookup and cannot be missing.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.layout_gold;
      RelativeLayout layoutGold = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutGold == null) {
        break missingId;
      }

      id = R.id.layout_tip;
      RelativeLayout layoutTip = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTip == null) {
        break missingId;
      }

      id = R.id.tittle2;
      TextView tittle2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tittle2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_gold;
      TextView toolbarGold = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarGold == null) {
        break missingId;
      }

      id = R.id.toolbar_img_gold;
      ImageView toolbarImgGold = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarImgGold == null) {
        break missingId;
      }

      id = R.id.toolbar_img_tip;
      ImageView toolbarImgTip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarImgTip == null) {
        break missingId;
      }

      // Optional view: may be null
      id = R.id.toolbar_key_image;
      ImageView toolbarKeyImage = (ImageView) ViewBindings.findChildViewById(rootView, id);

      // This reassigns id, so the optional toolbar_key_image id above is never reported as
      // missing. If toolbar_tip is absent, the message names toolbar_tip.
      id = R.id.toolbar_tip;
      TextView toolbarTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTip == null) {
        break missingId;
      }

      return new AppBarMainBinding((CoordinatorLayout) rootView, aaa, coordinator, layoutGold,
          layoutTip, tittle2, toolbar, toolbarGold, toolbarImgGold, toolbarImgTip,
          toolbarKeyImage, toolbarTip);
    }
    // Reached only through a break. For example, if aaa is found but layout_gold and later views
    // are missing, the first check to fail is layout_gold, so only its name appears in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
