/*
 * Fetches offers from an external offer API for the user's country, keeps mobile offers within a
 * reward range, and lists them with a button that opens each offer link. onCreateView attaches the
 * adapter, clears the list and calls getOfferToroApi. The reply is sorted by ascending amount,
 * filtered, turned into DailyOffer entries with rewritten links, and appended to list, which the
 * adapter reads. Exceptions are printed, and any entries added before the failure stay shown.
 */
package com.zalnodex.giftcodefree.Fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telnenor.request.DataListener;
import com.telnenor.request.RequestBuilder;
import com.zalnodex.giftcodefree.Helper;
import com.zalnodex.giftcodefree.R;
import com.zalnodex.giftcodefree.helper.Hosts;
import com.zalnodex.giftcodefree.models.DailyOffer;
import com.zalnodex.giftcodefree.models.toro.Offer;
import com.zalnodex.giftcodefree.models.toro.Toro;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class OfferWallFragment extends Fragment {
    String TAG = "OfferWallFragment";
    private OfferWallAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Shared with the adapter. It is cleared in onCreateView before each load, and entries are
     * appended one by one as the reply is read.
     */
    private List<DailyOffer> list = new ArrayList<>();

    public OfferWallFragment() {
    }


    /**
     * The country code from Helper.getCt, upper-cased, goes into the request query.
     */
    private String getCt() {
        return Helper.getCt().toUpperCase();
    }


    public static OfferWallFragment newInstance() {
        OfferWallFragment fragment = new OfferWallFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The adapter must already be attached, because the reply handler calls notifyDataSetChanged
     * after each added entry.
     */
    public void getOfferToroApi() {
        try {
            // The chain ends in useSoftCache and runWithCacheKey, on a URL built from Hosts.at
            // plus publisher, app and country values and fixed mobile and Android filters.
            new RequestBuilder()
                    .withTypeAndListener(Toro.class, new DataListener<Toro>() {
                        @Override
                        public boolean onData(Toro data) {
                            try {
                                final List<Offer> offers = data.getResponse().getOffers();
                                // Sorts in place by ascending amount, so amounts 800, 500 and 2000
                                // end up as 500, 800 and 2000. Integer.compare avoids the overflow
                                // that subtracting the amounts could cause.
                                Collections.sort(offers, new Comparator<Offer>() {
                                    @Override
                                    public int compare(Offer o1, Offer o2) {
                                        return Integer.compare(o1.getAmount(), o2.getAmount());
                                    }
                                });

                                // An exception inside the loop ends it for all later offers, but
                                // entries already added stay in the list.
                                try {
                                    for (int i = 0; i < offers.size(); i++) {
                                        DailyOffer dailyOffer =  new DailyOffer();
                                        Offer offer = offers.get(i);
                                        // Keeps only mobile offers worth 500 to 20000 inclusive,
                                        // so 499 and 20001 are dropped, as is an offer with no
                                        // platform.
                                        if ("mobile".equals(offer.getPlatform()) && offer.getAmount() >= 500 && offer.getAmount() <= 20000) {


                                            dailyOffer.setOtherId(offer.getOfferId());
                                            // The title and the button text use the same string,
                                            // built from the amount.
                                            dailyOffer.setTitle(getString(R.string.offer_wall_title, String.valueOf(offer.getAmount())));
                                            dailyOffer.setButtonTitle(getString(R.string.offer_wall_title, String.valueOf(offer.getAmount())));

                                            dailyOffer.setImage(offer.getImageUrl220x124());
                                            // Joins the name, description and disclaimer with line
                                            // breaks, then appends the category list after a blank
                                            // line.
                                            dailyOffer.setInfo(offer.getOfferName() + "\n" + offer.getOfferDesc() + "\n" + offer.getDisclaimer() + "\n\nCategories : " + offer.getCategory().getCats());

                                            // Replace the user id part of the offer link with this user's ids and advertising id
                                            final String urlA = offer.getOfferUrlEasy();
                                            // Keeps everything before the first "&USER_ID" and
                                            // drops anything after it. For example,
                                            // "...?a=1&USER_ID=x&b=2" becomes
                                            // "...?a=1&USER_ID=<id>&subid1=<id>&GAID=<gaid>". If
                                            // the marker is missing, the whole link is kept and
                                            // the three parameters are appended.
                                            String part1 = urlA.split("&USER_ID")[0];
                                            String url2 = part1+ "&USER_ID=" + Helper.getUser().getId();
                                            String url3 = url2 + "&subid1=" + Helper.getUser().getId();
                                            String url4 = url3+ "&GAID=" + Helper.getGAID();
                                            Log.d(TAG, "onDataasdasd: " + url4);
                                            dailyOffer.setUrl(url4);

                                            list.add(dailyOffer);

                                            adapter.notifyDataSetChanged();

                                        }


                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return false;
                        }
                    }).useSoftCache()
                    .runWithCacheKey(Hosts.at("https://www.offertoro.com/api/?") +
                            "pubid=" + "YOUR_PUB_ID" + "&" +
                            "appid=" + "YOUR_APP_ID" + "&" +
                            "secretkey=" + "YOUR_SECRET_KEY" + "&" +
                            "country=" + getCt() + "&" +
                            "platform=MOBILE&device=android");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.offer_wall_layout, container, false);
        recyclerView = view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new OfferWallAdapter();
        recyclerView.setAdapter(adapter);
        // Cleared before each load, so rebuilding the view does not duplicate entries from an
        // earlier load.
        list.clear();
        getOfferToroApi();
        return view;
    }

    public class OfferWallAdapter extends RecyclerView.Adapter<OfferWallAdapter.ViewHolder> {

        public class ViewHolder extends RecyclerView.ViewHolder {
            public final View mView;
            public final TextView reward;
            public final ImageView icon;
            public final TextView title;
            public final TextView info;

            public ViewHolder(View view) {
                super(view);
                mView = view;
                title = view.findViewById(R.id.title);
                info = view.findViewById(R.id.info);
                icon = view.findViewById(R.id.icon);
                reward = view.findViewById(R.id.reward);
            }

        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.offer_wall_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            final DailyOffer data = list.get(position);
            holder.title.setText(data.getTitle());
            holder.info.setText(data.getInfo());
            // Glide loads each offer's 220x124 image URL into the row icon.
            Glide.with(getContext()).load(data.getImage()).into(holder.icon);
            holder.reward.setText(data.getButtonTitle());
            holder.reward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The link opens through the activity's goAction. Unlike the daily offer
                    // dialog, this does not mark the offer as gone.
                    Helper.getActivity().goAction(data.getUrl());
                }
            });
        }


        @Override
        public int getItemCount() {
            return list.size();
        }
    }


}
