/*
 * Binds the fragment_main_menu_list layout and exposes each of its views as a final field: a
 * RelativeLayout root holding two LinearLayout containers, a ChipGroup, a RecyclerView and a
 * ViewPager2. Both inflate overloads build the view tree and delegate to bind, and bind can also
 * wrap an existing tree. bind searches for the five ids in a fixed order and either returns the
 * binding or throws with the name of the first missing id.
 */
package com.zalnodex.giftcodefree.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.chip.ChipGroup;
import com.zalnodex.giftcodefree.R;

public final class FragmentMainMenuListBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout applovin;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout listMenu;

  @NonNull
  public final ViewPager2 pager;

  private FragmentMainMenuListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout applovin, @NonNull ChipGroup chipGroup, @NonNull RecyclerView list,
      @NonNull LinearLayout listMenu, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.applovin = applovin;
    this.chipGroup = chipGroup;
    this.list = list;
    this.listMenu = listMenu;
    this.pager = pager;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainMenuListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given container layout params, and
    // callers add it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainMenuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_menu_list, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainMenuListBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out with id naming that view, so the constructor is reached only when
    // all five views are present.
    missingId: {
      id = R.id.applovin;
      LinearLayout applovin = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (applovin == null) {
        break missingId;
      }

      id = R.id.chipGroup;
      ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.list_menu;
      LinearLayout listMenu = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (listMenu == null) {
        break missingId;
      }

      id = R.id.pager;
      // This is the ViewPager2 from androidx, not the older ViewPager, and a view of the other
      // class fails this cast.
      ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout fails this cast.
      return new FragmentMainMenuListBinding((RelativeLayout) rootView, applovin, chipGroup, list,
          listMenu, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
