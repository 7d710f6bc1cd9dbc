/*
 * Wraps the reward_fragment layout in an object with one typed, final field per required child
 * view and the RelativeLayout root behind getRoot. Both inflate overloads build the tree from
 * R.layout.reward_fragment and pass its root to bind, and bind also accepts a root inflated
 * elsewhere. bind finds seven descendants by id and throws on the first one absent. An instance
 * therefore exists only when every view is present.
 */
package com.zalnodex.giftcodefree.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnodex.giftcodefree.R;

public final class RewardFragmentBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checked;

  @NonNull
  public final TextView day;

  @NonNull
  public final LinearLayout ggLine;

  @NonNull
  public final TextView ggText;

  @NonNull
  public final LinearLayout line;

  @NonNull
  public final LinearLayout tipLine;

  @NonNull
  public final TextView tipText;

  private RewardFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView checked,
      @NonNull TextView day, @NonNull LinearLayout ggLine, @NonNull TextView ggText,
      @NonNull LinearLayout line, @NonNull LinearLayout tipLine, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.checked = checked;
    this.day = day;
    this.ggLine = ggLine;
    this.ggText = ggText;
    this.line = line;
    this.tipLine = tipLine;
    this.tipText = tipText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root gets no layout params from a container, so prefer the
   * three-argument form when the view will live in a known parent.
   */
  @NonNull
  public static RewardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false is fixed whatever attachToParent says. Here parent only supplies layout params,
    // and attaching is done by hand below so that the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.reward_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardFragmentBinding bind(@NonNull View rootView) {
    // Children are looked up in order; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets each null check jump straight to the error path. id always holds the
    // last id tried, so after a break it names the missing child.
    missingId: {
      id = R.id.checked;
      ImageView checked = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (checked == null) {
        break missingId;
      }

      id = R.id.day;
      TextView day = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.gg_line;
      LinearLayout ggLine = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ggLine == null) {
        break missingId;
      }

      id = R.id.gg_text;
      TextView ggText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ggText == null) {
        break missingId;
      }

      id = R.id.line;
      LinearLayout line = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tip_line;
      LinearLayout tipLine = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tipLine == null) {
        break missingId;
      }

      id = R.id.tip_text;
      TextView tipText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all seven lookups succeed, so a root of another
      // type passes every check and then fails with ClassCastException.
      return new RewardFragmentBinding((RelativeLayout) rootView, checked, day, ggLine, ggText,
          line, tipLine, tipText);
    }
    // getResourceName gives the package:type/entry form, so a missing tip_text yields a message
    // ending in ":id/tip_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
