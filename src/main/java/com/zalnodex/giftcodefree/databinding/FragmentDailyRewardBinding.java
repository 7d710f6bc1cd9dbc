/*
 * Binds the fragment_daily_reward layout: a RelativeLayout root holding an info text view, a
 * RecyclerView and a take-reward button. Callers either inflate the layout, which passes the new
 * tree to bind, or call bind on an existing tree. bind searches the root's children for each id
 * and returns a holder only when all three are present.
 */
package com.zalnodex.giftcodefree.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnodex.giftcodefree.R;

public final class FragmentDailyRewardBinding {
  private final RelativeLayout rootView;

  public final TextView dailyRewardInfo;

  public final RecyclerView list;

  public final Button takeReward;

  private FragmentDailyRewardBinding(RelativeLayout rootView,
      TextView dailyRewardInfo, RecyclerView list, Button takeReward) {
    this.rootView = rootView;
    this.dailyRewardInfo = dailyRewardInfo;
    this.list = list;
    this.takeReward = takeReward;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentDailyRewardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentDailyRewardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so bind always receives the layout root
    // and not the parent.
    View root = inflater.inflate(R.layout.fragment_daily_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentDailyRewardBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.dailyRewardInfo;
      TextView dailyRewardInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dailyRewardInfo == null) {
        break missingId;
      }

      // The cast assumes the view with this id is a RecyclerView. Any other widget type here
      // raises ClassCastException instead of the missing-view error.
      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.takeReward;
      Button takeReward = (Button) ViewBindings.findChildViewById(rootView, id);
      if (takeReward == null) {
        break missingId;
      }

      return new FragmentDailyRewardBinding((RelativeLayout) rootView, dailyRewardInfo, list,
          takeReward);
    }
    // id still holds the last id assigned before the break. For example, if info is present but
    // list is missing, the list id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
