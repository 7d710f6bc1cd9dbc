/*
 * Shows one page of missions in a RecyclerView, fetched from a URL, for a list kind given as
 * CONTINUING, AVAILABLE or FINISHED. get() clears the list, installs a fresh adapter and requests
 * a Mission array through RequestBuilder, using the URL as the cache key. The callback feeds
 * setItems, which refreshes the rows and, for the continuing list, either sends the dashboard to
 * page 1 when the list is empty or passes a minimum gap to DailyHelper. Each row is a MissionView
 * that renders a Mission for the list kind and reports back through MissionListener. A
 * fragment-wide CountDownTimer counts every mission's remaining value down once per second and
 * writes the formatted time into the TextView that MissionView.show() registered on that mission.
 */
package com.zalnodex.giftcodefree.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.telnenor.request.DataListener;
import com.telnenor.request.RequestBuilder;
import com.zalnodex.giftcodefree.Helper;
import com.zalnodex.giftcodefree.MainActivity;
import com.zalnodex.giftcodefree.R;
import com.zalnodex.giftcodefree.daily.DailyHelper;
import com.zalnodex.giftcodefree.daily.DailyType;
import com.zalnodex.giftcodefree.helper.AppUrl;
import com.zalnodex.giftcodefree.models.Mission;
import com.zalnodex.giftcodefree.models.ResponseMessage;
import com.zalnodex.giftcodefree.models.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MissionsFragment extends Fragment {
    private String TAG = "MissionsFragment";
    /**
     * Bundle keys: newInstance stores the list kind and URL under them, and onCreate reads them
     * back.
     */
    private static String TYPE = "type";
    private static String URL = "url";
    /**
     * MissionView.show() compares its type against these values.
     */
    public final static int CONTINUING = 1;
    public final static int AVAILABLE = 2;
    public final static int FINISHED = 3;


    /**
     * Replaced by a new instance on every get(). The row listeners read this field, so they always
     * reach the adapter currently attached to the list.
     */
    private MissionAdapter adapter;
    /**
     * Backing list shared by the adapter, the fragment timer and the row listeners. setItems and
     * get() clear and refill this same instance; it is never reassigned.
     */
    private List<Mission> items = new ArrayList<>();
    /**
     * Set only by the three-argument constructor. It receives goPage for an empty continuing list
     * and for onGoPage, and pageSync after a delivery or a take.
     */
    private MissionDashFragment dashFragment;
    private RecyclerView list;
    /**
     * Fragment-wide ticker, created in onCreateView and cancelled in onDestroyView.
     */
    private CountDownTimer timer = null;

    /**
     * Sets the dashboard, list kind and URL directly, without an arguments Bundle. getArguments()
     * then returns null, so onCreate keeps these values.
     */
    public MissionsFragment(MissionDashFragment dashFragment, int type, String url) {
        this.dashFragment = dashFragment;
        this.type = type;
        this.url = url;
    }

    public MissionsFragment() {
        // Required empty public constructor
    }

    /**
     * Stores type and url in the arguments Bundle, which survives fragment re-creation; onCreate
     * copies them back into the fields.
     */
    public static MissionsFragment newInstance(int type, String url) {
        MissionsFragment fragment = new MissionsFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        args.putString(URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * List kind, compared with CONTINUING, AVAILABLE and FINISHED and handed to each MissionView
     * on bind.
     */
    private int type;

    /**
     * Endpoint that get() requests, also used as its cache key.
     */
    private String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt(TYPE);
            url = getArguments().getString(URL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_missions, container, false);
        list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MissionAdapter();
        // get() runs right after this adapter is set, and it swaps in another fresh adapter before
        // it sends the request.
        list.setAdapter(adapter);
        get();

        // Ticks every 1000 ms for 86,400,000 ms, which is 24 hours. Each tick takes one second off
        // each mission's remaining value. onFinish does nothing, so the countdown stops once the
        // 24 hours are up.
        timer = new CountDownTimer(86400000, 1000) { // 86400000 day
            public void onTick(long millisUntilFinished) {

                for (int i = 0; i < items.size(); i++) {
                    // A mission is counted down only if it has an item, a registered TextView and
                    // a remaining value of 0 or more. A remaining of 2 becomes 1, then 0, then -1.
                    // At -1 the expiry branch runs, and later ticks skip the mission, so that
                    // branch runs once per mission.
                    if (items.get(i).getItem() != null && items.get(i).getTextView() != null && items.get(i).getItem().getRemaining() > -1) {
                        items.get(i).getItem().setRemaining(items.get(i).getItem().getRemaining() - 1);
                        // remaining is counted in seconds. Multiplying by 1000L as a long gives
                        // milliseconds for Helper.millistoHour, so 90 becomes 90000.
                        String text = Helper.millistoHour(items.get(i).getItem().getRemaining() * 1000L);

                        // On expiry the list scrolls to the row and the row is marked changed
                        // before its text is cleared. notifyItemChanged only schedules the rebind,
                        // so the rebind already sees the empty text.
                        if (items.get(i).getItem().getRemaining() < 0) {
                            // The scroll is wrapped so that a failure in it does not skip the
                            // rebind and the text clearing that follow.
                            try {
                                list.smoothScrollToPosition(i);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            adapter.notifyItemChanged(i);

                            items.get(i).setTimeText("");
                            items.get(i).getTextView().setText("");
                        } else {
                            // Keeping the text on the model lets a row that show() rebinds display
                            // the time at once through getTimeText.
                            items.get(i).setTimeText(text);
                            items.get(i).getTextView().setText(text);
                        }
                    }
                }
            }

            public void onFinish() {

            }

        }.start();
        return view;
    }

    /**
     * Cancelling here stops the ticker from writing into the TextViews of a destroyed view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Copies the fetched missions into the shared list and refreshes every row. The extra work
     * below runs only for the continuing list.
     */
    private void setItems(List<Mission> items) {
        this.items.clear();
        this.items.addAll(items);
        adapter.notifyDataSetChanged();

        if(type==CONTINUING){
            if(this.items.size()==0){
                // An empty continuing list shows a toast and moves the dashboard to page 1.
                Toast.makeText(getContext(),getString(R.string.no_missions),Toast.LENGTH_SHORT).show();
                dashFragment.goPage(1);
            }else {
                // Starts at 50 and keeps the smallest conCount minus count among missions that are
                // not sums and whose type is in DailyType.defControlSizer. Gaps of 7 and 3 give 3.
                // With no qualifying mission, 50 is passed on.
                int min=50;
                for (int i=0;i<this.items.size();i++) {
                    // items here is the parameter, which shadows the field. After addAll it holds
                    // the same missions in the same order, so index i matches.
                    if (!items.get(i).isSum()&&defSizer(items.get(i).getType())) {
                        if((items.get(i).getItem().getConCount()-items.get(i).getItem().getCount())<min)
                            min=items.get(i).getItem().getConCount()-items.get(i).getItem().getCount();
                    }
                }

                DailyHelper.getInstance().setDefaultControl(min);
            }

        }
    }

    /**
     * Clears the rows and attaches a new adapter before it sends the request, so old rows
     * disappear while the request is in flight. The response goes through setItems, and the
     * listener returns false.
     */
    public void get() {
        items.clear();
        adapter.notifyDataSetChanged();
        adapter = new MissionAdapter();
        list.setAdapter(adapter);
        new RequestBuilder(getContext())
                .withTypeAndListener(Mission[].class, new DataListener<Mission[]>() {
                    @Override
                    public boolean onData(Mission[] data) {
                        // Arrays.asList gives a fixed-size view of the array. setItems only reads
                        // it and copies its elements into the shared list.
                        List<Mission> list = Arrays.asList(data);
                        setItems(list);
                        return false;
                    }
                }).runWithCacheKey(url);
    }

    /**
     * Linear search of DailyType.defControlSizer for the given type. It returns true on the first
     * match and false when there is no match or the array is empty. The parameter shadows the
     * fragment's type field.
     */
    private boolean defSizer(int type){
        for(int i=0;i<DailyType.defControlSizer.length;i++){
            if(DailyType.defControlSizer[i]==type)
                return true;
        }
        return false;
    }

    /**
     * Being an inner class, the adapter reads the fragment's items and type directly. Every view
     * type maps to the same holder around a new MissionView.
     */
    public class MissionAdapter extends RecyclerView.Adapter<MissionAdapter.ViewHolder> {


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int type) {

            // The view type argument, named type here, is ignored. The MissionView inflates its
            // layout on its first init call.
            return new ViewHolder(new MissionView(getContext()));


        }

        /**
         * Each bind passes the model, position, list kind and a new listener to init, which
         * renders the row. Holders are reused, so one MissionView shows different missions over
         * time.
         */
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            Mission item = items.get(position);
            holder.mView.init(item, position, type, new MissionListener() {
                // onGet reloads the whole list through get().
                @Override
                public void onGet() {
                    get();
                }

                @Override
                public void onRemove(Mission item) {
                    // Matches by id: the mission's getId() result is compared with equals against
                    // the boxed id of each row. Each match is removed and its removal is animated.
                    // Exceptions are printed, not rethrown.
                    try {
                        for (int i = 0; i < items.size(); i++) {
                            if (item.getId().equals(Integer.valueOf(items.get(i).getId()))) {
                                items.remove(i);
                                adapter.notifyItemRemoved(i);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNotify(Mission item) {
                    // Rebinds every row whose id equals the given mission's id.
                    for (int i = 0; i < items.size(); i++) {
                        if (item.getId().equals(Integer.valueOf(items.get(i).getId()))) {
                            adapter.notifyItemChanged(i);
                        }
                    }
                }

                // The row timer calls this on every tick; it does nothing here.
                @Override
                public void onNotifyData(Mission item) {
                }

                @Override
                public void onGoPage(int page) {
                    dashFragment.goPage(page);
                }

                @Override
                public void onPageSync(int page) {
                    dashFragment.pageSync(page);
                }
            });
        }

        @Override
        public void onViewDetachedFromWindow(ViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Keeps the MissionView typed so that bind can call init without a cast.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public final MissionView mView;

            public ViewHolder(MissionView view) {
                super(view);
                mView = view;


            }


        }


    }

    /**
     * Refreshes one row by mission id. The scan keeps the last matching index, and an unknown id
     * leaves all rows untouched. getId() is compared with == against an int, so it is unboxed.
     */
    public void onNotify(int id) {
        int position = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId() == id) {
                position = i;
            }
        }
        if (position == -1) {
            return;
        }

        adapter.notifyItemChanged(position);
    }


    /**
     * Row view. The first init inflates item_mission into it, and every init stores the model and
     * calls show(). Being static, it reaches the fragment only through the MissionListener it is
     * given. It has its own per-row timer, separate from the fragment's.
     */
    private static class MissionView extends FrameLayout {
        private String TAG = "MissionView";
        public View mView;
        /**
         * The mission currently rendered, replaced on each bind as the holder is recycled.
         */
        private Mission data;
        private int position;
        private MissionListener missionListener;
        private int type;

        /**
         * Per-row ticker. show() starts one only when none is running; it is cancelled on detach
         * or when the view becomes GONE.
         */
        private CountDownTimer timer;

        //mission
        public ImageView event;
        public LinearLayout rewards;
        public LinearLayout progress_line;
        public NumberProgressBar progress;
        public TextView title;
        public TextView info;
        public TextView open_with_tip;
        public TextView progress_info;
        public TextView reward_gg;
        public TextView reward_tip;
        public TextView reward_xp;
        public TextView mission_time;
        public TextView mission_repeat;
        public TextView mission_serial;
        public TextView remaining;
        public TextView take_the_mission;
        public TextView deliver_the_mission;


        /**
         * Guards the one-time inflate and view lookup, so a rebind only updates the data.
         */
        private boolean init = false;

        public MissionView(Context context) {
            super(context);
        }

        /**
         * These constructors allow inflation from XML; the adapter uses only the Context
         * constructor.
         */
        public MissionView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public MissionView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        public void init(Mission data, int position, int type, MissionListener missionListener) {
            // The tag includes the mission id, so logs from recycled rows can be told apart.
            TAG = "MissionView_" + data.getId() + "_";

            Log.d(TAG, "init: " + position + " " + init);
            // If the previous mission shown here still owns this row's remaining view, it is
            // detached from that view. Otherwise the fragment timer would write its countdown into
            // a row that now shows a different mission.
            if (this.data != null && this.data != data && this.data.getTextView() == remaining) {
                this.data.setTextView(null);
            }
            this.data = data;
            this.missionListener = missionListener;
            this.position = position;
            this.type = type;
            if (!init) {

                // Inflating with this view as the root adds the layout's views as children, so the
                // findViewById calls below find them here.
                View.inflate(getContext(), R.layout.item_mission, this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                setLayoutParams(params);

                event = findViewById(R.id.event);
                rewards = findViewById(R.id.rewards);
                progress_line = findViewById(R.id.progress_line);
                progress = findViewById(R.id.progress);
                title = findViewById(R.id.title);
                info = findViewById(R.id.info);
                open_with_tip = findViewById(R.id.open_with_tip);
                progress_info = findViewById(R.id.progress_info);
                reward_gg = findViewById(R.id.reward_gg);
                reward_tip = findViewById(R.id.reward_tip);
                reward_xp = findViewById(R.id.reward_xp);
                mission_time = findViewById(R.id.mission_time);
                mission_repeat = findViewById(R.id.mission_repeat);
                mission_serial = findViewById(R.id.mission_serial);
                remaining = findViewById(R.id.remaining);
                take_the_mission = findViewById(R.id.take_the_mission);
                deliver_the_mission = findViewById(R.id.deliver_the_mission);
                // Styling of the progress bar is wrapped, so a failing setter only prints a trace
                // and init continues.
                try {
                    progress.setProgressTextSize(24);
                    progress.setReachedBarHeight(12);
                    progress.setUnreachedBarHeight(4);
                    progress.setProgressTextColor(getResources().getColor(R.color.colorTitle2));
                    progress.setReachedBarColor(getResources().getColor(R.color.LightRed));
                    progress.setUnreachedBarColor(getResources().getColor(R.color.LightORed));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            init = true;
            // show() runs on every init, both the first one and each rebind.
            show();
        }

        /**
         * A detached row stops its timer. show() starts a new timer only when the field is null,
         * so a later show() can start a fresh one if time remains.
         */
        @Override
        protected void onDetachedFromWindow() {

            super.onDetachedFromWindow();
            if (timer != null) {
                Log.d(TAG, "onDetachedFromWindow: ");
                timer.cancel();
                timer = null;
            }
        }

        @Override
        protected void onVisibilityChanged(View changedView, int visibility) {
            super.onVisibilityChanged(changedView, visibility);

            // The view system also calls this when an ancestor changes visibility, so a parent set
            // to GONE stops the timer too. INVISIBLE leaves it running.
            if (visibility == GONE) {
                if (timer != null) {
                    Log.d(TAG, "onVisibilityChanged: ");
                    timer.cancel();
                    timer = null;
                }
            }
        }

        /**
         * Renders the row for the list kind. Continuing missions get progress, remaining time and
         * a deliver or action button. Available missions get a paid open button or a take button.
         * Finished missions get rewards and info only. Everything runs in one try, so an exception
         * skips the rest of the rendering.
         */
        public void show() {
            Log.d(TAG, "show: " + position + " type " + type);
            try {
                // Resets the optional views first, because a recycled view keeps whatever its
                // previous mission showed.
                open_with_tip.setVisibility(GONE);
                progress_line.setVisibility(GONE);
                take_the_mission.setVisibility(GONE);
                remaining.setVisibility(GONE);
                event.setVisibility(GONE);
                deliver_the_mission.setVisibility(GONE);
                info.setVisibility(GONE);


                title.setText(data.getTitle());
                info.setText(data.getInfo());

                // A positive tip shows the event badge and hides rewards; otherwise the info text
                // is shown. The branches below for each kind can override both.
                if (data.getTip() > 0) {
                    event.setVisibility(VISIBLE);
                    rewards.setVisibility(GONE);
                } else {
                    info.setVisibility(VISIBLE);
                }
                if (type == CONTINUING) {
                    rewards.setVisibility(VISIBLE);
                    // Without an item, a continuing mission shows only its title, rewards and the
                    // shared texts.
                    if (data.getItem() != null) {
                        progress_line.setVisibility(VISIBLE);
                        remaining.setVisibility(VISIBLE);
                        try {
                            // Registering remaining on the model lets the fragment timer write the
                            // countdown straight into this row.
                            data.setTextView(remaining);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        // Shows the last text the fragment timer stored, so a rebound row does not
                        // wait a tick to show the time.
                        remaining.setText(data.getTimeText());

                        try {
                            Log.d(TAG, "show: data.getItem().getConCount() " + data.getItem().getConCount());

                            progress.setMax(data.getItem().getConCount());
                            // Progress is capped at conCount. A count of 12 with a conCount of 10
                            // fills the bar to 10, while the label still reads 12/10.
                            progress.setProgress(data.getItem().getCount() >= data.getItem().getConCount() ? data.getItem().getConCount() : data.getItem().getCount());
                        } catch (Exception e) {
                            Log.d(TAG, "show: Exception " + e.toString());
                            e.printStackTrace();
                        }

                        progress_info.setText(data.getItem().getCount() + "/" + data.getItem().getConCount());

                        // When isOk is true, delivery is offered. Otherwise an action button
                        // appears if the mission or its type has an action.
                        if (data.getItem().isOk()) {
                            deliver_the_mission.setText(getContext().getString(R.string.delivery_mission));
                            deliver_the_mission.setVisibility(VISIBLE);
                            // With a remaining of 0 or less, the countdown is hidden, info shows
                            // the end text and the button reads ok_got_it instead of
                            // delivery_mission.
                            if (data.getItem().getRemaining() <= 0) {
                                remaining.setVisibility(GONE);
                                info.setText(getContext().getString(R.string.mission_end));
                            }
                            deliver_the_mission.setText(getContext().getString(data.getItem().getRemaining() <= 0 ? R.string.ok_got_it : R.string.delivery_mission));

                            // A click removes the row at once, before the server answers, and then
                            // posts the mission id to DELIVER_MISSION.
                            deliver_the_mission.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    final Mission mission = data;
                                    missionListener.onRemove(data);

                                    new RequestBuilder()
                                            .withTypeAndListener(User.class, new DataListener<User>() {
                                                @Override
                                                public boolean onData(User data) {
                                                    // mission is used because the
                                                    // callback's data parameter is the returned User.
                                                    if (mission.getItem().getRemaining() <= 0) {
                                                        Toast.makeText(MissionView.this.getContext(), MissionView.this.getContext().getString(R.string.mission_end_getItem), Toast.LENGTH_SHORT).show();
                                                    }
                                                    if (data != null) {
                                                        // When a user comes back, DailyHelper records 24 for
                                                        // the mission, the stored user is replaced and the
                                                        // gold display is refreshed. The dashboard syncs
                                                        // page 1 either way.
                                                        DailyHelper.getInstance().add(24, mission.getId());
                                                        Helper.setUser(MissionView.this.getContext(), data);
                                                        Helper.getActivity().getGoldHelper().syncGoldUi();
                                                    }
                                                    missionListener.onPageSync(1);
                                                    return false;
                                                }
                                            })
                                            .addParam("id", MissionView.this.data.getId())

                                            .sendAsPost(AppUrl.DELIVER_MISSION);
                                }
                            });
                        } else {
                            deliver_the_mission.setVisibility(GONE);

                            // The button appears when MainActivity maps the mission's type to an
                            // action or the mission has its own action. On a click the mission's
                            // own action wins.
                            if (MainActivity.getMissionAction(MissionView.this.data.getType()) != null || MissionView.this.data.getAction() != null) {
                                deliver_the_mission.setText(getContext().getString(R.string.action));
                                deliver_the_mission.setVisibility(VISIBLE);
                                deliver_the_mission.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (Helper.getActivity() != null) {
                                            // The current screen is backed out of first, and then
                                            // the action runs.
                                            Helper.getActivity().onBackPressed();
                                            if (MissionView.this.data.getAction() != null) {

                                                Helper.getActivity().goAction(MissionView.this.data.getAction());
                                            } else if (MainActivity.getMissionAction(MissionView.this.data.getType()) != null) {

                                                Helper.getActivity().goAction(MainActivity.getMissionAction(MissionView.this.data.getType()));
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    }
                } else if (type == AVAILABLE) {
                    // A positive tip means the mission is opened by paying tips, and the button
                    // text includes that count.
                    if (data.getTip() > 0) {
                        open_with_tip.setVisibility(VISIBLE);
                        open_with_tip.setText(getContext().getString(R.string.open_with_tip, String.valueOf(data.getTip())));
                        open_with_tip.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // An unavailable mission only explains why. The note selects the
                                // register-days, login-days or level message, and any other note
                                // shows level_title with the note. When firstId is null, that last
                                // case shows nothing.
                                if (!data.isAvailable()) {
                                    if (data.getAvailableNote() == null) {
                                        Toast.makeText(getContext(), getContext().getString(R.string.mission_not_available), Toast.LENGTH_SHORT).show();
                                    } else if (data.getAvailableNote().equals("day_register")) {
                                        Toast.makeText(getContext(), getContext().getString(R.string.day_register, String.valueOf(data.getDayRegister())), Toast.LENGTH_SHORT).show();
                                    } else if (data.getAvailableNote().equals("day_login")) {
                                        Toast.makeText(getContext(), getContext().getString(R.string.day_login, String.valueOf(data.getDayLogin())), Toast.LENGTH_SHORT).show();
                                    } else if (data.getAvailableNote().equals("level")) {
                                        Toast.makeText(getContext(), getContext().getString(R.string.level, String.valueOf(data.getLevel())), Toast.LENGTH_SHORT).show();
                                    } else if (data.getFirstId() == null) {
                                        return;
                                    } else {
                                        Toast.makeText(getContext(), getContext().getString(R.string.level_title, data.getAvailableNote()), Toast.LENGTH_SHORT).show();
                                    }
                                    return;
                                }


                                // The tip cost is checked with totalRightOk. Only when it passes
                                // is the row removed and TAKE_MISSION posted. A successful reply
                                // shows a toast, syncs page 0 and records 23 for the mission in
                                // DailyHelper.
                                if (Helper.getActivity().getGoldHelper().totalRightOk(data.getTip())) {
                                    missionListener.onRemove(data);

                                    new RequestBuilder()
                                            .withTypeAndListener(ResponseMessage.class, new DataListener<ResponseMessage>() {
                                                @Override
                                                public boolean onData(ResponseMessage data) {

                                                    if (data != null && data.isSuc()) {
                                                        Toast.makeText(getContext(), getContext().getString(R.string.mission_taked), Toast.LENGTH_SHORT).show();
                                                        missionListener.onPageSync(0);
                                                        try {
                                                            DailyHelper.getInstance().add(23, MissionView.this.data.getId());
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }

                                                    }
                                                    return false;
                                                }
                                            })
                                            .addParam("id", MissionView.this.data.getId())
                                            .sendAsPost(AppUrl.TAKE_MISSION);
                                }
                            }
                        });

                    } else {
                        // A mission with no tip cost gets a take button, shown alongside its
                        // rewards and info.
                        take_the_mission.setVisibility(VISIBLE);
                        rewards.setVisibility(VISIBLE);
                        info.setVisibility(VISIBLE);
                        take_the_mission.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!data.isAvailable()) {
                                    if (data.getAvailableNote() == null) {
                                        Toast.makeText(getContext(), getContext().getString(R.string.mission_not_available), Toast.LENGTH_SHORT).show();
                                    } else {
                                        // Building the toast is wrapped, so a failing string
                                        // lookup prints a trace instead of breaking the click. The
                                        // note rules match those of the tip branch.
                                        Toast toast;
                                        try {
                                            if (data.getAvailableNote().equals("day_register")) {
                                                toast = Toast.makeText(getContext(), getContext().getString(R.string.day_register, String.valueOf(data.getDayRegister())), Toast.LENGTH_SHORT);
                                            } else if (data.getAvailableNote().equals("day_login")) {
                                                toast = Toast.makeText(getContext(), getContext().getString(R.string.day_login, String.valueOf(data.getDayLogin())), Toast.LENGTH_SHORT);
                                            } else if (data.getAvailableNote().equals("level")) {
                                                toast = Toast.makeText(getContext(), getContext().getString(R.string.level, String.valueOf(data.getLevel())), Toast.LENGTH_SHORT);
                                            } else if (data.getFirstId() == null) {
                                                return;
                                            } else {
                                                toast = Toast.makeText(getContext(), getContext().getString(R.string.level_title, data.getAvailableNote()), Toast.LENGTH_SHORT);
                                            }
                                            toast.show();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                    return;
                                }

                                // mission captures the model at click time, because the callback's
                                // data parameter is the server response. The row is removed before
                                // the request is sent.
                                final Mission mission = data;
                                missionListener.onRemove(data);
                                new RequestBuilder()
                                        .withTypeAndListener(ResponseMessage.class, new DataListener<ResponseMessage>() {
                                            @Override
                                            public boolean onData(ResponseMessage data) {
                                                if (data != null && data.isSuc()) {
                                                    Toast.makeText(getContext(), getContext().getString(R.string.mission_taked), Toast.LENGTH_SHORT).show();
                                                    missionListener.onPageSync(0);
                                                    DailyHelper.getInstance().add(23, mission.getId());
                                                }
                                                return false;
                                            }
                                        })
                                        .addParam("id", MissionView.this.data.getId())
                                        .sendAsPost(AppUrl.TAKE_MISSION);
                            }
                        });


                    }
                } else if (type == FINISHED) {
                    // Finished missions show rewards and info, with no buttons.
                    rewards.setVisibility(VISIBLE);
                    info.setVisibility(VISIBLE);
                }

                // A reward of -1 shows the draw text instead of an amount. An hour value of 0
                // shows no_mission_time.
                reward_gg.setText(data.getRewardGg() == -1 ? getContext().getString(R.string.mission_draw_ggs) : getContext().getString(R.string.reward_gg, String.valueOf(data.getRewardGg())));
                reward_tip.setText(getContext().getString(R.string.reward_tip, String.valueOf(data.getRewardTip())));
                reward_xp.setText(getContext().getString(R.string.reward_xp, String.valueOf(data.getXp())));
                mission_time.setText(data.getHour() == 0 ? getContext().getString(R.string.no_mission_time) : getContext().getString(R.string.mission_time, String.valueOf(data.getHour())));
                mission_repeat.setText(getContext().getString(data.isRepeat() ? R.string.repeat_mission : R.string.no_repeat_mission));
                // The serial text is chosen whenever firstId is not null.
                mission_serial.setText(getContext().getString(data.getFirstId() != null ? R.string.serial_mission : R.string.no_serial_mission));

                // Starts a row timer only when none is running and remaining is above 0, running
                // for remaining seconds: 90 gives 90000 ms. The timer does not count down on its
                // own. Each tick copies the time text that the fragment timer keeps on the model
                // into the remaining view, then calls onNotifyData.
                if (timer == null && data.getItem() != null && data.getItem().getRemaining() > 0) {
                    timer = new CountDownTimer(data.getItem().getRemaining() * 1000, 1000) {
                        public void onTick(long millisUntilFinished) {
                            if (MissionView.this.data.getItem() != null) {
                                if (MissionView.this.data.getItem().getRemaining() > -1) {

                                    MissionView.this.remaining.setText(MissionView.this.data.getTimeText());

                                    if (MissionView.this.data.getItem().getRemaining() < 0) {
                                        missionListener.onNotify(MissionView.this.data);
                                    }
                                }
                            }
                            missionListener.onNotifyData(MissionView.this.data);

                        }

                        public void onFinish() {

                        }

                    }.start();
                }


            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * Callbacks from a row to the fragment to reload, rebind or remove missions and to move or
     * sync the dashboard page. The adapter creates a new one on each bind.
     */
    interface MissionListener {
        void onGet();

        void onNotify(Mission item);

        void onNotifyData(Mission item);

        void onRemove(Mission item);

        void onGoPage(int page);

        void onPageSync(int page);
    }

}
