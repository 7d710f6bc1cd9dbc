/*
 * Inflates the fragment_top_dash layout and binds its RelativeLayout root to a
 * FloatingActionButton, a TabLayout and a ViewPager. bind casts the root before any lookup, then
 * checks info, tabs and view_pager in that order. The constraintLayout field is the root itself,
 * so it returns the same object as getRoot().
 */
package com.zalnodex.giftcodefree.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.zalnodex.giftcodefree.R;

public final class FragmentTopDashBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the root view itself, typed as RelativeLayout; it is set by a cast, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout constraintLayout;

  /**
   * A FloatingActionButton, unlike the TextView fields named info in other bindings here; the cast
   * requires that type at R.id.info.
   */
  @NonNull
  public final FloatingActionButton info;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager viewPager;

  private FragmentTopDashBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout constraintLayout, @NonNull FloatingActionButton info,
      @NonNull TabLayout tabs, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.info = info;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopDashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopDashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view to parent afterwards only if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_top_dash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopDashBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast comes before any id is assigned, so a root type error never reaches the
      // missing-view message.
      RelativeLayout constraintLayout = (RelativeLayout) rootView;

      id = R.id.info;
      FloatingActionButton info = (FloatingActionButton) ViewBindings.findChildViewById(rootView, R.id.info);
      if (info == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.tabs);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentTopDashBinding((RelativeLayout) rootView, constraintLayout, info, tabs,
          viewPager);
    }
    // For example, a layout with info and tabs but without view_pager gets a message naming the
    // view_pager id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
