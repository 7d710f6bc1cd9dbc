/*
 * Binds one fragment_gg_machine_item layout: a LinearLayout root with a collect container, an icon
 * and eight text views. inflate inflates the layout and forwards it to bind. bind checks ten
 * children in the order its fields are declared and fails with a NullPointerException naming the
 * first one missing, so a returned holder has every field non-null. The root is exposed twice,
 * through getRoot() and through the view field, and both give the same object.
 */
package com.zalnodex.giftcodefree.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnodex.giftcodefree.R;

public final class FragmentGgMachineItemBinding {
  private final LinearLayout rootView;

  /**
   * collect is a LinearLayout container. collectText is a separate text view found by its own id.
   */
  public final LinearLayout collect;

  public final TextView collectText;

  public final ImageView icon;

  public final TextView machineCollect;

  public final TextView machineMonthly;

  public final TextView machinePeriod;

  public final TextView machineTime;

  public final TextView machineTotal;

  public final TextView time;

  public final TextView title;

  /**
   * This is the same object as rootView. It is not looked up as a child, so no id check guards it.
   */
  public final LinearLayout view;

  private FragmentGgMachineItemBinding(LinearLayout rootView,
      LinearLayout collect, TextView collectText, ImageView icon,
      TextView machineCollect, TextView machineMonthly,
      TextView machinePeriod, TextView machineTime,
      TextView machineTotal, TextView time, TextView title,
      LinearLayout view) {
    this.rootView = rootView;
    this.collect = collect;
    this.collectText = collectText;
    this.icon = icon;
    this.machineCollect = machineCollect;
    this.machineMonthly = machineMonthly;
    this.machinePeriod = machinePeriod;
    this.machineTime = machineTime;
    this.machineTotal = machineTotal;
    this.time = time;
    this.title = title;
    this.view = view;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentGgMachineItemBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  public static FragmentGgMachineItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.fragment_gg_machine_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentGgMachineItemBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // The ten lookups run in a fixed order. If the first nine are present and title is absent,
      // all nine searches run, then id is left at R.id.title and the break fires.
      id = R.id.collect;
      LinearLayout collect = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (collect == null) {
        break missingId;
      }

      id = R.id.collectText;
      TextView collectText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (collectText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.machineCollect;
      TextView machineCollect = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (machineCollect == null) {
        break missingId;
      }

      id = R.id.machineMonthly;
      TextView machineMonthly = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (machineMonthly == null) {
        break missingId;
      }

      id = R.id.machinePeriod;
      TextView machinePeriod = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (machinePeriod == null) {
        break missingId;
      }

      id = R.id.machineTime;
      TextView machineTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (machineTime == null) {
        break missingId;
      }

      id = R.id.machineTotal;
      TextView machineTotal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (machineTotal == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all ten children are found. A wrong root type
      // therefore surfaces as ClassCastException only when the children are complete.
      LinearLayout view = (LinearLayout) rootView;

      // view is passed both as the root and as the last field, which is why getRoot() and view
      // return the same object.
      return new FragmentGgMachineItemBinding(view, collect, collectText, icon,
          machineCollect, machineMonthly, machinePeriod, machineTime, machineTotal, time, title,
          view);
    }
    // getResourceName converts whichever id failed into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
