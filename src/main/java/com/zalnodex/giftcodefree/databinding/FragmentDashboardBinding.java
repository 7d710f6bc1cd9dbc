package com.zalnodex.giftcodefree.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnodex.giftcodefree.R;

/**
 * Binding for fragment_dashboard with its single required TextView.
 */
public final class FragmentDashboardBinding {
  private final ConstraintLayout rootView;

  public final TextView textDashboard;

  private FragmentDashboardBinding(ConstraintLayout rootView,
      TextView textDashboard) {
    this.rootView = rootView;
    this.textDashboard = textDashboard;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate the layout corresponding to {@link FragmentDashboardBinding}
   * <code>com.zalnodex.giftcodefree.databinding.FragmentDashboardBinding</code>.
   */
  public static FragmentDashboardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate the layout corresponding to {@link FragmentDashboardBinding}
   * <code>com.zalnodex.giftcodefree.databinding.FragmentDashboardBinding</code>.
   */
  public static FragmentDashboardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater gets false even when attaching is requested, so the root comes back and can be
    // bound; addView then attaches it. A null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided <code>rootView</code> tree into a new
   * {@link FragmentDashboardBinding}
   * <code>com.zalnodex.giftcodefree.databinding.FragmentDashboardBinding</code>.
   *
   * @throws NullPointerException
   *     if the binding could not be performed because a required view
   *     was not present.
   */
  public static FragmentDashboardBinding bind(View rootView) {
    // Holds the id under test so the error below can name the view that was absent.
    int id;
    missingId: {
      id = R.id.text_dashboard;
      TextView textDashboard = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDashboard == null) {
        break missingId;
      }

      return new FragmentDashboardBinding((ConstraintLayout) rootView, textDashboard);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
