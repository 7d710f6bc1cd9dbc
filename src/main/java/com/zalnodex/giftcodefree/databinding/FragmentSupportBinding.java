/*
 * Inflates the fragment_support layout and binds its RelativeLayout root to nine children: three
 * RadioButtons, their RadioGroup, an EditText, a Button and three TextViews. bind finds each by id
 * in a fixed order and throws a NullPointerException naming the first absent id. The radio buttons
 * and the group are separate fields found by separate lookups.
 */
package com.zalnodex.giftcodefree.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnodex.giftcodefree.R;

public final class FragmentSupportBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton areYouPublisher;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView info2;

  /**
   * Typed as EditText, so the layout must declare an EditText or a subclass of it at R.id.message.
   */
  @NonNull
  public final EditText message;

  @NonNull
  public final Button okay;

  @NonNull
  public final RadioButton problem;

  /**
   * Found on its own lookup; bind does not check that areYouPublisher, problem or suggestion sit
   * inside this group.
   */
  @NonNull
  public final RadioGroup radios;

  @NonNull
  public final RadioButton suggestion;

  @NonNull
  public final TextView title;

  private FragmentSupportBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton areYouPublisher, @NonNull TextView info, @NonNull TextView info2,
      @NonNull EditText message, @NonNull Button okay, @NonNull RadioButton problem,
      @NonNull RadioGroup radios, @NonNull RadioButton suggestion, @NonNull TextView title) {
    this.rootView = rootView;
    this.areYouPublisher = areYouPublisher;
    this.info = info;
    this.info2 = info2;
    this.message = message;
    this.okay = okay;
    this.problem = problem;
    this.radios = radios;
    this.suggestion = suggestion;
    this.title = title;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adds the view to parent only when asked to, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each null check breaks out of this block, which skips the return and falls through to the
    // exception code.
    missingId: {
      id = R.id.areYouPublisher;
      RadioButton areYouPublisher = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.areYouPublisher);
      if (areYouPublisher == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = (TextView) ViewBindings.findChildViewById(rootView, R.id.info);
      if (info == null) {
        break missingId;
      }

      id = R.id.info2;
      TextView info2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.info2);
      if (info2 == null) {
        break missingId;
      }

      id = R.id.message;
      EditText message = (EditText) ViewBindings.findChildViewById(rootView, R.id.message);
      if (message == null) {
        break missingId;
      }

      id = R.id.okay;
      Button okay = (Button) ViewBindings.findChildViewById(rootView, R.id.okay);
      if (okay == null) {
        break missingId;
      }

      id = R.id.problem;
      RadioButton problem = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.problem);
      if (problem == null) {
        break missingId;
      }

      id = R.id.radios;
      RadioGroup radios = (RadioGroup) ViewBindings.findChildViewById(rootView, R.id.radios);
      if (radios == null) {
        break missingId;
      }

      id = R.id.suggestion;
      RadioButton suggestion = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.suggestion);
      if (suggestion == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all nine lookups have passed.
      return new FragmentSupportBinding((RelativeLayout) rootView, areYouPublisher, info, info2,
          message, okay, problem, radios, suggestion, title);
    }
    // Example message: "Missing required view with ID: com.zalnodex.giftcodefree:id/message" if
    // message is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Only one id is ever named. A layout missing both okay and title reports okay, because okay
    // is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
