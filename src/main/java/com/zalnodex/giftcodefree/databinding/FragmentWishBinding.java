/*
 * Binds fragment_wish, a RelativeLayout root with TextViews info and title, a Button okay and an
 * EditText variable. inflate builds the tree, and bind looks up info, okay, title and variable in
 * that order, building the instance only when all four exist. On the first missing view the search
 * stops and a NullPointerException reports its resource name.
 */
package com.zalnodex.giftcodefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnodex.giftcodefree.R;

public final class FragmentWishBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView info;

  @NonNull
  public final Button okay;

  @NonNull
  public final TextView title;

  @NonNull
  public final EditText variable;

  private FragmentWishBinding(@NonNull RelativeLayout rootView, @NonNull TextView info,
      @NonNull Button okay, @NonNull TextView title, @NonNull EditText variable) {
    this.rootView = rootView;
    this.info = info;
    this.okay = okay;
    this.title = title;
    this.variable = variable;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWishBinding bind(@NonNull View rootView) {
    // id is assigned before every lookup, so whichever lookup fails, the message below reports the
    // right view. With okay absent it names okay, and title and variable are never searched.
    int id;
    missingId: {
      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.okay;
      Button okay = ViewBindings.findChildViewById(rootView, id);
      if (okay == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.variable;
      // variable is read as an EditText; a view with that id of another type fails with
      // ClassCastException rather than the missing-view message.
      EditText variable = ViewBindings.findChildViewById(rootView, id);
      if (variable == null) {
        break missingId;
      }

      return new FragmentWishBinding((RelativeLayout) rootView, info, okay, title, variable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
