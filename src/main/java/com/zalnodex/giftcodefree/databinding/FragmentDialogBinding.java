/*
 * Binds the fragment_dialog layout, whose LinearLayout root contains cancel, message, ok and title
 * text views. Both inflate overloads end in bind, and the single-argument form inflates without a
 * parent. bind resolves the four children in a fixed order and throws a NullPointerException
 * naming the first absent one, so a returned holder has all four fields non-null.
 */
package com.zalnodex.giftcodefree.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnodex.giftcodefree.R;

public final class FragmentDialogBinding {
  private final LinearLayout rootView;

  public final TextView cancel;

  public final TextView message;

  public final TextView ok;

  public final TextView title;

  private FragmentDialogBinding(LinearLayout rootView, TextView cancel,
      TextView message, TextView ok, TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.message = message;
    this.ok = ok;
    this.title = title;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // If a parent is given, at this step it only supplies layout parameters. The view joins it
    // through addView below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentDialogBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Lookups run cancel, message, ok, title. With cancel and message present but ok missing,
      // the break leaves id at R.id.ok and title is never searched.
      id = R.id.cancel;
      TextView cancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child has been found.
      return new FragmentDialogBinding((LinearLayout) rootView, cancel, message, ok, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
