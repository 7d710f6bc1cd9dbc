/*
 * Holds typed references into the activity_main layout, whose DrawerLayout root holds a
 * NavigationView. inflate builds the tree and hands it to bind, which finds the child by id and
 * throws if it is absent.
 */
package com.zalnodex.giftcodefree.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import com.zalnodex.giftcodefree.R;

public final class ActivityMainBinding {
  private final DrawerLayout rootView;

  public final DrawerLayout drawerLayout;

  public final NavigationView navView;

  private ActivityMainBinding(DrawerLayout rootView, DrawerLayout drawerLayout,
      NavigationView navView) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
  }

  public View getRoot() {
    return getRootView();
  }

  public DrawerLayout getRootView() {
    return rootView;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply layout params, while
    // attaching is left to the flag below. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMainBinding bind(View rootView) {
    // The root is the drawer itself, so rootView and drawerLayout are the same object.
    DrawerLayout drawerLayout = (DrawerLayout) rootView;

    NavigationView navView = (NavigationView) ViewBindings.findChildViewById(rootView, R.id.nav_view);
    if (navView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.nav_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ActivityMainBinding((DrawerLayout) rootView, drawerLayout,
        navView);
  }
}
