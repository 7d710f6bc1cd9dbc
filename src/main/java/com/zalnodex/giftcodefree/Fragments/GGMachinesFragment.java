/*
 * Shows a list of machines, each row a GGMachineView bound by MachineAdapter from the shared items
 * list. get() loads the list from AppUrl.GET_MACHINES. Buying posts to BUY_MACHINE and collecting
 * posts to COLLECT_MACHINE; a non-null reply puts the machine at the top with its returned
 * UserMachine, and a null reply reloads everything. A fragment-wide CountDownTimer lowers each
 * owned machine's remaining seconds once a second and stores the formatted text in the Machine,
 * while each row's own timer only copies that text to the screen. When remaining drops below zero
 * the row is rebound, which swaps the countdown for a collect button.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telnenor.request.DataListener;
import com.telnenor.request.RequestBuilder;
import com.zalnodex.giftcodefree.Helper;
import com.zalnodex.giftcodefree.ProductHelper;
import com.zalnodex.giftcodefree.R;
import com.zalnodex.giftcodefree.helper.AppUrl;
import com.zalnodex.giftcodefree.models.Machine;
import com.zalnodex.giftcodefree.models.ResponseMessage;
import com.zalnodex.giftcodefree.models.UserMachine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class GGMachinesFragment extends Fragment {
    private final String TAG="GGMachinesFragment";
    private RecyclerView list;
    private SubsView sub;
    /**
     * The single source of countdown truth: it runs for 86400000 ms (24 hours) ticking every 1000
     * ms and is cancelled in onDestroyView.
     */
    CountDownTimer timer=null;
    private int retryAttempt;


    /**
     * Shared by the fragment and MachineAdapter; the adapter has no list of its own and reads
     * positions straight from here.
     */
    private List<Machine> items=new ArrayList<>();
    private GGMachinesFragment.MachineAdapter adapter;

    /**
     * Posts the machine id. On a non-null UserMachine the machine becomes owned and is inserted at
     * position 0, where onBuy in the adapter had already removed its unowned row. A null reply
     * reloads the list through get().
     */
    private void buy(Machine machine) {
        new RequestBuilder(getContext())
                .withTypeAndListener(UserMachine.class, new DataListener<UserMachine>() {
                    @Override
                    public boolean onData(UserMachine data) {
                        if(data!=null){
                            machine.setUserMachine(data);
                            items.add(0,machine);
                            adapter.notifyItemInserted(0);
                            list.smoothScrollToPosition(0);
                        }else{
                            GGMachinesFragment.this.get();
                        }
                        return false;
                    }
                })
                .addParam("id",machine.getId())
                .sendAsPost(AppUrl.BUY_MACHINE);
    }

    /**
     * On a response, the machine's old row is removed and the machine with its new UserMachine is
     * inserted at position 0. A null response reloads the whole list.
     */
    private void collect(Machine machine) {
        // The id sent is the UserMachine's id, not the machine's, so this needs getUserMachine()
        // to be non-null; only rows in the collect state call it.
        new RequestBuilder(getContext())
                .withTypeAndListener(UserMachine.class, new DataListener<UserMachine>() {
                    @Override
                    public boolean onData(UserMachine data) {
                        if(data!=null){
                            // indexOf can return -1 if the list was reloaded meanwhile; in that
                            // case nothing is removed and the machine is only inserted.
                            int old=items.indexOf(machine);
                            if(old>=0){
                                items.remove(old);
                                adapter.notifyItemRemoved(old);
                            }
                            machine.setUserMachine(data);
                            items.add(0,machine);
                            adapter.notifyItemInserted(0);
                            list.smoothScrollToPosition(0);

                        }else{
                            GGMachinesFragment.this.get();
                        }
                        return false;
                    }
                })
                .addParam("id",machine.getUserMachine().getId())
                .sendAsPost(AppUrl.COLLECT_MACHINE);
    }

    /**
     * Needs adapter and list to be set already, because it calls adapter.notifyDataSetChanged()
     * before anything else; onCreateView sets both before calling it.
     */
    private void get() {

        try {
            // The gold helper is synced on every reload, so balances are refreshed whenever a buy
            // or collect reply comes back null.
            Helper.getActivity().getGoldHelper().sync();
            Log.d(TAG, "get: 1");
            // The list is emptied first, so the screen shows no rows while the request is in
            // flight, and stays empty if the reply is null.
            items.clear();
            adapter.notifyDataSetChanged();
            // The new adapter reads the same items list, so it starts empty as well; row views
            // made by the old adapter are not rebound by the new one.
            adapter = new MachineAdapter();
            list.setAdapter(adapter);
            // runWithCacheKey is given the endpoint itself as its key, so a cached reply for
            // GET_MACHINES may reach onData through the same path as a fresh one.
            new RequestBuilder(getContext(),TAG)
                    .withTypeAndListener(Machine[].class, new DataListener<Machine[]>() {
                        @Override
                        public boolean onData(Machine[] data) {
                            if(data==null){
                                return false;
                            }
                            Log.d(TAG, "onData: "+data.length);
                            setItems(Arrays.asList(data));
                            return false;
                        }
                    })
                    .runWithCacheKey(AppUrl.GET_MACHINES);
            Log.d(TAG, "get: 2");

        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "get: 3 "+e.toString());
        }

    }

    public GGMachinesFragment() {
    }

    public static GGMachinesFragment newInstance() {
        GGMachinesFragment fragment = new GGMachinesFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Replaces the contents of items in place rather than the reference, which keeps the adapter's
     * view of the list valid.
     */
    private void setItems(List<Machine> list){
        items.clear();
        items.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView=inflater.inflate(R.layout.fragment_ggmachines, container, false);
        list =rootView.findViewById(R.id.list);
        sub=(SubsView) rootView.findViewById(R.id.sub);

        try{
            // The subscription view is set up with the key "machine". Its OK callback does nothing
            // here, and any exception during setup is ignored.
            sub.init("machine", new ProductHelper.ProductOkListener() {
                @Override
                public void onOK(ResponseMessage data) {

                }
            });
        }catch (Exception e){

        }

        list.setLayoutManager(new LinearLayoutManager(getContext()));


        adapter = new MachineAdapter();


        list.setAdapter(adapter);

        get();




        // One timer drives every row: each second it changes the Machine objects, and the rows
        // pick up the new text through their own timers or through rebinding.
        timer=new CountDownTimer(86400000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Index-based because notifyItemChanged and smoothScrollToPosition need the row
                // position.
                for(int i=0;i<items.size();i++){
                    if(items.get(i).getUserMachine()!=null){
                        // Counting goes on down to -1 and then stops, because -1 fails this check.
                        // For example, remaining 1 becomes 0 and shows "00:00:00"; on the next
                        // tick it becomes -1, the row is rebound into its collect state, and the
                        // decrement stops.
                        if(items.get(i).getUserMachine().getRemaining()>-1){
                            items.get(i).getUserMachine().setRemaining(items.get(i).getUserMachine().getRemaining()-1);
                            // Seconds are turned into ms and then split up. For example, remaining
                            // 3725 becomes 3725000 ms, which shows as "01:02:05". Hours are not
                            // wrapped.
                            String hms = String.format(Locale.getDefault(), "%02d:%02d:%02d",
                                    TimeUnit.MILLISECONDS.toHours(items.get(i).getUserMachine().getRemaining()*1000),
                                    TimeUnit.MILLISECONDS.toMinutes(items.get(i).getUserMachine().getRemaining()*1000) % 60,
                                    TimeUnit.MILLISECONDS.toSeconds(items.get(i).getUserMachine().getRemaining()*1000) % 60);

                            // Reached once per machine, on the tick that takes remaining from 0 to
                            // -1. The scroll brings the now-collectable row into view.
                            if(items.get(i).getUserMachine().getRemaining()<0){

                                try{
                                    list.smoothScrollToPosition(i);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                                // Because this runs on the main thread, the rebind happens after
                                // this tick returns, so the empty time text set on the next line
                                // is already there when show() reads it.
                                adapter.notifyItemChanged(i);
                                items.get(i).setTimeText("");
                            }else{
                                items.get(i).setTimeText(hms);
                            }
                        }
                    }
                }

            }
            public void onFinish() {

            }
        }.start();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer holds the list and adapter, so it is stopped with the view to keep it from
        // ticking against a torn-down RecyclerView.
        if(timer!=null){
            timer.cancel();
            timer=null;
        }
    }


    /**
     * Callbacks a row uses to hand user actions back to the adapter and fragment. onCollect's
     * return value tells the row whether to hide its button.
     */
    interface MachineListener{
        void onBuy(Machine machine);
        boolean onCollect(Machine machine);
        void onNotify(Machine machine);
    }

    /**
     * A row view that inflates its layout once and is then reused by the RecyclerView for
     * different machines through init().
     */
    private static class GGMachineView extends FrameLayout {

        public ImageView icon;
        public LinearLayout collect;
        public TextView collect_text,title,time;
        public TextView machine_monthly,machine_total,machine_collect,machine_period,machine_time;
        private String TAG="GGMachineView";
        private Machine data;
        /**
         * Keeps a recycled view from inflating its layout a second time when init() is called for
         * another position.
         */
        private boolean init=false;
        private MachineListener machineListener;
        /**
         * A display-only timer that copies the text the fragment timer stores into the time view;
         * it never changes remaining itself.
         */
        private CountDownTimer timer;
        private int position;

        public GGMachineView(@NonNull Context context) {
            super(context);
        }

        public GGMachineView(@NonNull Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
        }

        public GGMachineView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        /**
         * Called on every bind: data, listener and position are replaced each time, and show()
         * then redraws from the new data.
         */
        public void init(Machine data, int position, MachineListener machineListener) {
            try {
                TAG="GGMachineView_"+data.getId()+"_";
                Log.d(TAG, "init: "+position+" "+init);
                this.data = data;
                this.machineListener=machineListener;
                this.position = position;
                // On the first bind it inflates the item layout into this FrameLayout and caches
                // its child views; later binds only rebind.
                if (!init) {

                    inflate(getContext(), R.layout.view_ggmachine_item, this);
                    this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    icon = (ImageView) findViewById(R.id.icon);
                    collect = (LinearLayout) findViewById(R.id.collect);
                    collect_text = (TextView) findViewById(R.id.collect_text);

                    title = (TextView) findViewById(R.id.title);
                    time = (TextView) findViewById(R.id.time);

                    machine_monthly = (TextView) findViewById(R.id.machine_monthly);
                    machine_total = (TextView) findViewById(R.id.machine_total);
                    machine_collect = (TextView) findViewById(R.id.machine_collect);
                    machine_period = (TextView) findViewById(R.id.machine_period);
                    machine_time = (TextView) findViewById(R.id.machine_time);
                }
                init = true;

                show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Stops the row timer when the view leaves the window, such as when it scrolls off or the
         * adapter is replaced.
         */
        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            if(timer!=null){
                Log.d(TAG, "onDetachedFromWindow: ");
                timer.cancel();
                timer=null;

            }
        }

        @Override
        protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
            super.onVisibilityChanged(changedView, visibility);
            // 8 is View.GONE; a row that is hidden this way stops its timer, and the next show()
            // can start a fresh one.
            if(visibility==8){
                if(timer!=null){
                    Log.d(TAG, "onVisibilityChanged: ");
                    timer.cancel();
                    timer=null;
                }
            }
        }

        /**
         * Delegates to Helper.getDecimalString so every count on the row is formatted the same
         * way.
         */
        public static String getDecimalString(int num) {
            return Helper.getDecimalString(num);
        }


        /**
         * Picks one of three states from data: no UserMachine shows a buy button, remaining below
         * zero shows a collect button, and anything else shows the countdown text.
         */
        public void show() {
            Log.d(TAG, "show: "+position);
            time.setText(data.getTimeText());
            try {
                Glide.with(Helper.getActivity()).load(data.getImg()).placeholder(R.drawable.machine_placeholder).into(icon);
                // Only "tr" picks the Turkish name; any other language falls back to the English
                // name. Image or name errors are ignored, leaving the placeholder and the previous
                // title.
                if (Helper.getUser().getLang().equals("tr")) {
                    title.setText(data.getName_tr());
                } else {
                    title.setText(data.getName_en());
                }
            } catch (Exception e) {
            }


            machine_monthly.setText(getContext().getString(R.string.monthly_label,getDecimalString(data.getMonthlyMax())));
            machine_total.setText(getContext().getString(R.string.total_label,getDecimalString(data.getPeriodMax())));
            machine_collect.setText(getContext().getString(R.string.mutli_play,getDecimalString(data.getGold())));
            machine_period.setText(getContext().getString(R.string.period,getDecimalString(data.getPeriod())));
            machine_time.setText(getContext().getString(R.string.time, getDecimalString(data.getHour())));

            if(data.getUserMachine()==null){
                collect.setVisibility(View.VISIBLE);
                time.setVisibility(View.GONE);
                collect.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // The button is hidden before the request so it cannot be pressed
                            // twice. If total rights are below the price, onBuy does nothing and
                            // the button is shown again.
                            collect.setVisibility(GONE);
                            machineListener.onBuy(data);
                            if(Helper.getActivity().getGoldHelper().getTotalRight()<data.getPrice()){
                                collect.setVisibility(VISIBLE);
                            }
                        } catch (Exception e) {
                        }
                    }
                });
                // A price of 0 gets its own label; any other price is shown as a number in the
                // watch_video text.
                if(data.getPrice()==0){
                    collect_text.setText(getContext().getString(R.string.request_drom));
                }else{
                    collect_text.setText(getContext().getString(R.string.watch_video,String.valueOf(data.getPrice())));
                }

            }else if(data.getUserMachine().getRemaining()<0){
                // Collectable state: reached after the fragment timer takes remaining below zero
                // and rebinds this row.
                collect.setVisibility(View.VISIBLE);
                time.setVisibility(View.GONE);
                collect_text.setText(getContext().getString(R.string.collect));
                try {
                    collect.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The button hides only when the listener returns true, which this
                            // adapter always does, and the activity's interstitial is shown on
                            // each collect.
                            if(machineListener.onCollect(data)){
                                Helper.getActivity().showIronSourceInterstital();
                                collect.setVisibility(GONE);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                // Countdown state: the time view shows the text the fragment timer keeps in
                // Machine.
                time.setVisibility(View.VISIBLE);
                collect.setVisibility(View.GONE);
            }
            // A running timer is kept across rebinds. Its callback reads the field data, so after
            // recycling it updates the row for the newly bound machine, but its length stays that
            // of the machine it started with.
            if(timer==null) {
                if (data.getUserMachine() != null) {
                    if (data.getUserMachine().getRemaining() > 0) {
                        // Started only while remaining is above 0, and it runs for that many
                        // seconds; for example, remaining 90 gives a 90000 ms timer ticking each
                        // second.
                        timer = new CountDownTimer(data.getUserMachine().getRemaining()*1000, 1000) {
                            public void onTick(long millisUntilFinished) {
                                if (data.getUserMachine() != null) {
                                    if(data.getUserMachine().getRemaining()>-1){
                                        time.setText(data.getTimeText());
                                        Log.d(TAG, "onTick: timeText"+data.getTimeText());
                                        // Fires when the fragment timer has already taken
                                        // remaining below zero. onNotify makes the adapter rebind
                                        // every row whose id matches, which turns on the collect
                                        // button.
                                        if(data.getUserMachine().getRemaining()<0){
                                            Log.d(TAG, "onTick: ");
                                            machineListener.onNotify(data);
                                        }
                                    }
                                }
                            }

                            // Clearing the field lets a later show() start a new timer for this
                            // view.
                            public void onFinish() {
                                timer=null;
                            }
                        }.start();
                    }
                }
            }
        }
    }

    /**
     * An inner class, so it works straight on the fragment's items, adapter, buy() and collect().
     * The fragment swaps in a new instance on every get().
     */
    public class MachineAdapter extends RecyclerView.Adapter<MachineAdapter.ViewHolder> {

        @Override
        public void onBindViewHolder(@NonNull MachineAdapter.ViewHolder holder, int position) {
            // The listener is created fresh on each bind and closes over the fragment, not the
            // position, so every callback looks rows up by machine id.
            Machine i=items.get(position);
            holder.getMachine().init(i, position, new MachineListener() {
                @Override
                public void onBuy(Machine machine) {

                    // Nothing happens unless the user has enough rights for the price. When they
                    // do, the unowned row is removed first, and buy() adds the owned machine back
                    // at position 0 once the server replies.
                    if(Helper.getActivity().getGoldHelper().totalRightOk(machine.getPrice())) {
                        try {
                            // Rows are matched by getId(), not by object, so any row with the same
                            // machine id is removed.
                            for(int k=0;k<items.size();k++){
                                if(machine.getId().equals(items.get(k).getId())){
                                    items.remove(k);
                                    adapter.notifyItemRemoved(k);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        buy(machine);
                    }
                }

                @Override
                public boolean onCollect(Machine machine) {
                    // The result of isOwnedExtra is not used here; collect() runs whatever it
                    // returns.
                    Helper.getUser().isOwnedExtra("extra_machine");
                    collect(machine);
                    return true;
                }

                @Override
                public void onNotify(Machine machine) {
                    // Matching is by machine id, since positions may have shifted after inserts
                    // and removals at the top.
                    for(int k=0;k<items.size();k++){
                        if(machine.getId().equals(items.get(k).getId())){
                            adapter.notifyItemChanged(k);
                        }
                    }
                }
            });
        }

        @NonNull
        @Override
        public MachineAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // Every row is a GGMachineView built in code; its layout is inflated later, on the
            // first init() call.
            return new MachineAdapter.ViewHolder(new GGMachinesFragment.GGMachineView(getContext()));
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull MachineAdapter.ViewHolder holder) {
            super.onViewDetachedFromWindow(holder);


        }

        /**
         * Counts straight from the shared items list, so any change to items must be followed by a
         * matching notify call.
         */
        @Override
        public int getItemCount() {
            return items.size();
        }


        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public  final GGMachineView mView;

            public ViewHolder(GGMachineView view) {
                super(view);
                mView = view;
            }

            public GGMachineView getMachine() {
                return mView;
            }
        }
    }


}
