/*
 * Binds the fragment_gg_machine layout, a LinearLayout root holding a RecyclerView and a SubsView.
 * inflate creates the tree and passes it to bind. bind requires both children and returns the
 * holder only if both are found.
 */
package com.zalnodex.giftcodefree.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnodex.giftcodefree.Fragments.SubsView;
import com.zalnodex.giftcodefree.R;

public final class FragmentGgMachineBinding {
  private final LinearLayout rootView;

  public final RecyclerView list;

  /**
   * SubsView comes from the app's Fragments package. The lookup in bind casts straight to it, so
   * the view under this id must be of that class.
   */
  public final SubsView sub;

  private FragmentGgMachineBinding(LinearLayout rootView, RecyclerView list,
      SubsView sub) {
    this.rootView = rootView;
    this.list = list;
    this.sub = sub;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentGgMachineBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentGgMachineBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. When attachToParent is true, addView below
    // does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_gg_machine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentGgMachineBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // list is searched first. If both children are absent, only the list id appears in the
      // error.
      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.sub;
      SubsView sub = (SubsView) ViewBindings.findChildViewById(rootView, id);
      if (sub == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed.
      return new FragmentGgMachineBinding((LinearLayout) rootView, list, sub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
