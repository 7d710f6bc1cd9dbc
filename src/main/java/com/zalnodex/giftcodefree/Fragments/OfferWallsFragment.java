/*
 * Shows a list of offer-wall entries fetched from the server, with a scrolling line of tips kept
 * in Helper's shared storage. onCreateView wires the views and adapter and then calls get(), which
 * loads any cached tips, shows the loading overlay, clears the list and sends the request. The
 * listener stores the reply in dash, and show() copies its entries into items, caches fresh tips
 * and refreshes the adapter. Tapping a row runs control(), which hides the list behind a setup
 * message for a short random wait and then hands the entry's action and placement to the activity.
 */
package com.zalnodex.giftcodefree.Fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetra.drabetra.ManraOfferInit;
import com.bumptech.glide.Glide;
import com.telnenor.request.DataListener;
import com.telnenor.request.RequestBuilder;
import com.zalnodex.giftcodefree.AllTypes;
import com.zalnodex.giftcodefree.Helper;
import com.zalnodex.giftcodefree.R;
import com.zalnodex.giftcodefree.helper.AppUrl;
import com.zalnodex.giftcodefree.models.OfferWall;
import com.zalnodex.giftcodefree.models.OfferWallDash;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class OfferWallsFragment extends Fragment implements AllTypes {


    /**
     * Last server reply, set on every callback even when null; show() reads it without a null
     * check, so show() must only run after a non-null reply.
     */
    OfferWallDash dash = null;

    /**
     * Starts as an empty ArrayList but is replaced by the fixed-size list from Arrays.asList in
     * setOfferTips, which allows the shuffle but not add or remove.
     */
    List<String> offerTips = new ArrayList<>();


    LinearLayout offer_dc;
    LinearLayout offer_insta;


    /**
     * The overlay and its message are toggled together by showProg and hideProg.
     */
    private TextView loading_text;
    private LinearLayout loading;

    private RecyclerView list;
    private RelativeLayout info;
    private ProgressBar progress;
    private TextView tip;


    private OfferWallAdapter adapter;

    /**
     * Backing list that the inner adapter reads directly; any change to it needs a
     * notifyDataSetChanged call to reach the screen.
     */
    private List<OfferWall> items = new ArrayList<>();

    public OfferWallsFragment() {
    }

    /**
     * The wait is nextInt(500) + 500, so 500 to 999 ms; after it the overlay is hidden, the action
     * runs, and the list hidden by showControlInfo comes back.
     */
    private void control(final OfferWall data) {
        showControlInfo(data);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideProg();

                Helper.getActivity().goAction(data.getAction(), data.getPlacement());
                list.setVisibility(View.VISIBLE);

            }
        }, new Random().nextInt(500) + 500);
    }

    /**
     * setOfferTips runs first so that offerTips reflects the cache before the size check decides
     * with_tips. Tips are requested when none are cached or the offer_tips_time timer, blocked for
     * 24 hours in show(), is ready.
     */
    private void get() {

        setOfferTips();
        showProg(getString(R.string.getting_earn_gold_tips));

        boolean withTip = false;
        if (offerTips.size() == 0 || (Helper.getShared().timeIsReady("offer_tips_time"))) {
            withTip = true;
        }

        // The old rows are cleared before the request so they do not stay on screen under the
        // loading overlay.
        items.clear();
        adapter.notifyDataSetChanged();

        new RequestBuilder(getContext())
                .withTypeAndListener(OfferWallDash.class, new DataListener<OfferWallDash>() {
                    @Override
                    public boolean onData(OfferWallDash data) {
                        dash = data;
                        // A server message is toasted for any non-null reply, including one that
                        // goes on to fill the list.
                        if (data != null && data.getMessage() != null) {
                            Toast.makeText(getContext(), data.getMessage(), Toast.LENGTH_SHORT).show();

                        }
                        // On a null reply only the overlay is hidden; the list stays empty because
                        // it was cleared before the request.
                        if (data == null) {
                            hideProg();
                            return false;
                        }
                        show();
                        return false;
                    }
                }).addParam("with_tips", withTip ? 1 : 0).runWithCacheKey(AppUrl.GET_OFFER_WALLS);

    }


    public static OfferWallsFragment newInstance() {
        OfferWallsFragment fragment = new OfferWallsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The number shown in the promotion notice is 1000 plus ten times the total rate, for example
     * a rate of 25 gives 1250. It is only displayed; the wait in control() does not use it.
     */
    private void showControlInfo(final OfferWall data) {
        int time = 1000;
        time += data.getTotalRate() * 10;
        showProg(
                data.isOfferHavePromotion() ?
                        getString(R.string.set_up_offer) + "\n\n\n" + getString(R.string.notice_maby_promotions, String.valueOf(time))
                        : getString(R.string.set_up_offer));
        list.setVisibility(View.GONE);
    }

    /**
     * Each tip is prefixed with "* " and followed by nine tabs as spacing; selecting the view lets
     * a TextView set up for marquee ellipsizing scroll the line.
     */
    private void tipShow() {
        String str = "";
        for (int i = 0; i < offerTips.size(); i++) {
            str += "* " + offerTips.get(i) + "\t\t\t\t\t\t\t\t\t";
        }
        tip.setText(str);
        tip.setSelected(true);
    }

    public void hideProg() {
        progress.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);
        loading_text.setText("");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();

    }


    @SuppressLint("MissingInflatedId")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_offer_walls, container, false);


        list = (RecyclerView) view.findViewById(R.id.list);


        info = (RelativeLayout) view.findViewById(R.id.info);
        progress = (ProgressBar) view.findViewById(R.id.progressBar);
        tip = (TextView) view.findViewById(R.id.tip);
        loading_text = (TextView) view.findViewById(R.id.loading_text);
        loading = (LinearLayout) view.findViewById(R.id.loading);
        offer_dc = (LinearLayout) view.findViewById(R.id.offer_dc);
        offer_insta = (LinearLayout) view.findViewById(R.id.offer_insta);


        list.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter must exist before get() is called at the end of this method, because get()
        // notifies it.
        adapter = new OfferWallAdapter();
        list.setAdapter(adapter);


        Helper.getShared().setTimeOK("offer_dialog");

        offer_dc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.goDiscord(getContext());
            }
        });
        offer_insta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.goInstagram(getContext());
            }
        });
        get();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // control() hides the list while the action is prepared; this shows it again when the user
        // comes back to the fragment.
        list.setVisibility(View.VISIBLE);
    }


    /**
     * If nothing is stored under offers_tips, or the stored array is empty, offerTips keeps its
     * previous contents and nothing is redrawn. Otherwise the tips are shuffled and shown.
     */
    public void setOfferTips() {
        if (Helper.getShared().get("offers_tips", String[].class) == null) {
            return;
        }
        offerTips = Arrays.asList(Helper.getShared().get("offers_tips", String[].class));

        if (offerTips.size() == 0) return;

        Collections.shuffle(offerTips);

        tipShow();

    }

    /**
     * The reply's tips are saved as JSON under offers_tips, and the 24-hour block stops get() from
     * asking again. The tips are loaded right away only when none were shown; otherwise they
     * appear on the next get().
     */
    public void show() {
        hideProg();
        items.clear();
        items.addAll(dash.getOfferWalls());
        if (dash.getTips() != null && dash.getTips().size() > 0) {
            Helper.getShared().newEntry("offers_tips", Helper.getGson().toJson(dash.getTips()));
            Helper.getShared().blockTimeHour("offer_tips_time", 24);
            if (offerTips.size() == 0) {
                setOfferTips();
            }
        }

        // Exceptions from ManraOfferInit are swallowed so that the adapter refresh after this
        // block still runs.
        try {
            if (ManraOfferInit.isInited()) {
                ManraOfferInit.getInstance().backControl();
            }
        } catch (Exception e) {

        }
        adapter.notifyDataSetChanged();

    }

    public void showProg(String text) {
        progress.setVisibility(View.VISIBLE);
        loading.setVisibility(View.VISIBLE);
        loading_text.setText(text);
    }

    public class OfferWallAdapter extends RecyclerView.Adapter<OfferWallAdapter.ViewHolder> {

        public OfferWallAdapter() {
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_offer_wall, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            final OfferWall data = items.get(position);


            Glide.with(getContext()).load(data.getIcon()).placeholder(R.drawable.wallpaper).centerCrop().into(holder.icon);
            holder.title.setText(data.getTitle());
            // A null subtitle is cleared explicitly because a recycled holder would otherwise keep
            // the previous row's text.
            if (data.getSubTitle() == null) {
                holder.sub_title.setText("");
            } else {
                // The subtitle is parsed as HTML in legacy mode, so markup in it is rendered as
                // styled text.
                holder.sub_title.setText(Html.fromHtml(data.getSubTitle(), Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
            }
            // The listener captures the entry bound at this position, so a recycled holder gets a
            // new listener on each bind.
            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    control(data);

                }
            });

        }

        @Override
        public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
            super.onViewDetachedFromWindow(holder);

        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public final View mView;
            public final TextView title;
            public final TextView sub_title;
            public final ImageView icon;

            public ViewHolder(View view) {
                super(view);
                mView = view;
                title = view.findViewById(R.id.title);
                sub_title = view.findViewById(R.id.sub_title);
                icon = view.findViewById(R.id.icon);
            }

        }
    }
}
