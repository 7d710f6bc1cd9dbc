/*
 * Binds main_menu_bonus_item, a RelativeLayout root that must contain a BonusEventView with id
 * bonusView. inflate creates the tree, and bind wraps the root and bonusView, throwing a
 * NullPointerException with the resource name when bonusView is absent.
 */
package com.zalnodex.giftcodefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnodex.giftcodefree.Fragments.BonusEventView;
import com.zalnodex.giftcodefree.R;

public final class MainMenuBonusItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BonusEventView bonusView;

  private MainMenuBonusItemBinding(@NonNull RelativeLayout rootView,
      @NonNull BonusEventView bonusView) {
    this.rootView = rootView;
    this.bonusView = bonusView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMenuBonusItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMenuBonusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root comes back to bind. A given parent still shapes its layout
    // params, and the root is added only when attachToParent is true.
    View root = inflater.inflate(R.layout.main_menu_bonus_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMenuBonusItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bonusView;
      // The result is cast to BonusEventView, so a view with this id of another class throws
      // ClassCastException instead of the missing-view error.
      BonusEventView bonusView = ViewBindings.findChildViewById(rootView, id);
      if (bonusView == null) {
        break missingId;
      }

      return new MainMenuBonusItemBinding((RelativeLayout) rootView, bonusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
