/*
 * A bottom sheet listing the daily rewards from `Helper.getOdul()` in a three-column grid. Each
 * cell marks the current reward day in red and checks days already claimed. Opened with take true,
 * it shows a button that posts to `TAKE_DAILY_GIFT` and closes the sheet when the server answers;
 * otherwise an info text replaces the button. The overridden `dismiss` calls the
 * `DailyRewardClosed` callback, so the caller learns when the sheet was closed through that
 * method.
 */
package com.zalnodex.giftcodefree.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.telnenor.request.DataListener;
import com.telnenor.request.RequestBuilder;
import com.zalnodex.giftcodefree.Helper;
import com.zalnodex.giftcodefree.R;
import com.zalnodex.giftcodefree.helper.AppUrl;
import com.zalnodex.giftcodefree.models.DailyReward;
import com.zalnodex.giftcodefree.models.ResponseMessage;

import java.util.ArrayList;
import java.util.List;

public class DailyRewardFragment extends BottomSheetDialogFragment {
    private static String TAG = "DailyRewardFragment";
    private int count = 0;
    private Button take_reward;
    private String data_type = "";
    private List<DailyReward> items = new ArrayList<>();
    /**
     * Read from the arguments in `onCreate`; `Bundle.getBoolean` gives false when the key is
     * absent.
     */
    private boolean take;
    /**
     * Kept only in a field, not in the arguments, so a sheet recreated by the system has none.
     */
    private DailyRewardClosed dailyRewardClosed;

    public static interface DailyRewardClosed {
        public void onClosed();
    }

    /**
     * take goes into the arguments and the close callback into a field before the transaction is
     * committed, so they are in place when the view is built.
     */
    public static DailyRewardFragment show(FragmentManager fragmentManager, boolean take, DailyRewardClosed dailyRewardClosed) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Same-tag removal in the same transaction keeps a single reward sheet on screen.
        Fragment prev = fragmentManager.findFragmentByTag(TAG);
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        DailyRewardFragment dialogFragment = new DailyRewardFragment();
        Bundle args = new Bundle();
        args.putBoolean("take", take);
        dialogFragment.setArguments(args);
        dialogFragment.dailyRewardClosed = dailyRewardClosed;
        dialogFragment.show(ft, TAG);
        return dialogFragment;
    }

    private RecyclerView list;
    private TextView daily_reward_info;

    public DailyRewardFragment() {
        // Required empty public constructor
    }

    @Override
    public void dismiss() {
        // The sheet is closed first, then the callback runs. Any exception from it, including a
        // null callback, is printed and swallowed so closing still succeeds.
        super.dismiss();
        try {
            dailyRewardClosed.onClosed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            take = getArguments().getBoolean("take");
        }
        try {
            setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.AppTheme_BottomSheet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_daily_reward, container, false);

        take_reward = (Button) view.findViewById(R.id.take_reward);
        list = (RecyclerView) view.findViewById(R.id.list);
        daily_reward_info = (TextView) view.findViewById(R.id.daily_reward_info);

        // Three rewards per row.
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        list.setLayoutManager(layoutManager);


        // The adapter is attached before `items` is filled below. The first layout happens after
        // this method returns, so the item count already includes them without a notify call.
        list.setAdapter(new RewardAdapter());

        if (take) {
            take_reward.setVisibility(View.VISIBLE);
            daily_reward_info.setVisibility(View.GONE);

            take_reward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The button is hidden before the request is sent, so a second tap cannot
                    // send it again from this view; the sheet closes when the server answers.
                    take_reward.setVisibility(View.GONE);

                    // The response body is not read; any `ResponseMessage` delivered to the
                    // listener closes the sheet and so fires the close callback.
                    new RequestBuilder(getContext()).withTypeAndListener(ResponseMessage.class, new DataListener<ResponseMessage>() {
                        @Override
                        public boolean onData(ResponseMessage data) {
                            dismiss();
                            return false;
                        }
                    }).sendAsPost(AppUrl.TAKE_DAILY_GIFT);
                }
            });
        } else {
            take_reward.setVisibility(View.GONE);
            daily_reward_info.setVisibility(View.VISIBLE);
        }

        // Rewards come from data already held by `Helper`, not from a request made here.
        items.addAll(Helper.getOdul().getDailyRewards());

        return view;
    }

    public class RewardAdapter extends RecyclerView.Adapter<RewardAdapter.ViewHolder> {

        public class ViewHolder extends RecyclerView.ViewHolder {
            public final View mView;
            public final TextView day, tip_text, gg_text;
            public final LinearLayout tip_line, gg_line;
            public final ImageView checked;

            public ViewHolder(View view) {
                super(view);
                mView = view;
                day = (TextView) view.findViewById(R.id.day);
                tip_text = (TextView) view.findViewById(R.id.tip_text);
                gg_text = (TextView) view.findViewById(R.id.gg_text);
                tip_line = (LinearLayout) view.findViewById(R.id.tip_line);
                gg_line = (LinearLayout) view.findViewById(R.id.gg_line);
                checked = (ImageView) view.findViewById(R.id.checked);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent,
                                             int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_daily_reward, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            final DailyReward data = items.get(position);
            // The tip line appears only for a positive tip; a tip of 0 or less hides it.
            if (data.getTip() > 0) {
                holder.tip_line.setVisibility(View.VISIBLE);
                holder.tip_text.setText("" + data.getTip());
            } else {
                holder.tip_line.setVisibility(View.GONE);
            }
            holder.day.setText(getString(R.string.day_str, String.valueOf(data.getDay())));
            holder.gg_text.setText("" + data.getGg());

            // Only the user's current reward day is red; all others are grey.
            if (Helper.getUser().getDailyRewardDay() == data.getDay()) {
                holder.day.setTextColor(getContext().getResources().getColor(R.color.red500));
            } else {
                holder.day.setTextColor(getContext().getResources().getColor(R.color.grey500));
            }

            // `&&` binds tighter than `||`: a cell is checked when it is today and today's gift
            // was taken, or when its day is earlier. For example, with user day 3 not yet taken,
            // days 1 and 2 are checked and day 3 is not; after taking it, day 3 is checked too.
            if (Helper.getUser().getDailyRewardDay() == data.getDay() && Helper.getUser().isTakedDailyGift() || Helper.getUser().getDailyRewardDay() > data.getDay()) {
                holder.checked.setVisibility(View.VISIBLE);
            } else {
                holder.checked.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
