/*
 * Shows a user's referral earnings: their own offer count, total referral gold, a collectable
 * amount and the referred users. newInstance stores the RefOffers both in a field and in the
 * arguments, and onCreate falls back to the arguments when the field is empty. onCreateView binds
 * the views, attaches the adapter and calls show(). Tapping collect hides the card and posts a
 * collect request. The returned RefOffers replaces the field, and show() then redraws the counters
 * and the list. The adapter reads mValues, which show() refills on every call.
 */
package com.zalnodex.giftcodefree.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.card.MaterialCardView;
import com.telnenor.request.DataListener;
import com.telnenor.request.RequestBuilder;
import com.zalnodex.giftcodefree.Helper;
import com.zalnodex.giftcodefree.R;
import com.zalnodex.giftcodefree.UtilHelper;
import com.zalnodex.giftcodefree.helper.AppUrl;
import com.zalnodex.giftcodefree.models.RefOffers;
import com.zalnodex.giftcodefree.models.User;

import java.util.ArrayList;
import java.util.List;

public class OfferReferenceFragment extends Fragment {
    private OfferReferenceAdapter adapter;
    private RecyclerView recyclerView;
    private TextView limit_me;
    private TextView limit_ref;
    private TextView total;
    private MaterialCardView collect;
    private MaterialCardView info;
    private String TAG = "OfferReferenceFragment";
    /**
     * Owned by the fragment and rebuilt entirely on each show() call. The adapter reads it by
     * position.
     */
    private List<User> mValues = new ArrayList<>();
    private RefOffers refOffers;

    public OfferReferenceFragment() {
    }



    /**
     * refOffers lives in the field and, as JSON, in the argument bundle, from which a fragment
     * rebuilt by the system reads it back.
     */
    public static OfferReferenceFragment newInstance( RefOffers refOffers) {
        OfferReferenceFragment fragment = new OfferReferenceFragment();
        Bundle args = new Bundle();
        args.putString("refOffers", Helper.getGson().toJson(refOffers));
        fragment.setArguments(args);
        fragment.refOffers = refOffers;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment recreated by the system reads its offers back from the arguments.
        if (refOffers == null && getArguments() != null)
            refOffers = Helper.getGson().fromJson(getArguments().getString("refOffers"), RefOffers.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.offer_reference_layout, container, false);


        recyclerView = view.findViewById(R.id.list);
        limit_me = view.findViewById(R.id.limit_me);
        limit_ref = view.findViewById(R.id.limit_ref);
        total = view.findViewById(R.id.total);
        collect = view.findViewById(R.id.collect);
        info = view.findViewById(R.id.info);

        adapter = new OfferReferenceAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // show() ends with notifyDataSetChanged, so it runs only after the adapter is attached.
        show();

        collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The card is hidden at once to block repeat taps. show() makes it visible again
                // only when the new collect amount is non-zero.
                collect.setVisibility(View.INVISIBLE);
                new RequestBuilder().withTypeAndListener(RefOffers.class, new DataListener<RefOffers>() {
                    @Override
                    public boolean onData(RefOffers refOffers) {
                        // The qualified name is needed because the listener's parameter shadows
                        // the field.
                        OfferReferenceFragment.this.refOffers=refOffers;
                        show();
                        return false;
                    }
                }).sendAsPost(AppUrl.COLLECT_REF_OFFERS);
            }
        });


        return view;
    }


    /**
     * With no data, show() returns and leaves the views as inflated. A zero value is written as
     * "0" instead of animating from 0 to 0.
     */
    public void show() {
        if(refOffers==null)
            return;
        if (refOffers.getMeOffers() == 0) {
            limit_me.setText("0");
        } else {
            Helper.animationTextView(limit_me, 0, refOffers.getMeOffers(), 1500L);
        }
        if (refOffers.getTotalRefGg() == 0) {
            limit_ref.setText("0");
        } else {
            Helper.animationTextView(limit_ref, 0, refOffers.getTotalRefGg(), 1500L);
        }

        // INVISIBLE keeps the card's space in the layout. When collect is zero, the total text is
        // left unchanged.
        if (refOffers.getCollect() == 0) {
            collect.setVisibility(View.INVISIBLE);
        } else {
            collect.setVisibility(View.VISIBLE);
            Helper.animationTextView(total, 0, refOffers.getCollect(), 1500L);
        }

        // Clearing and then adding replaces the list rather than appending, so repeated collects
        // do not duplicate users.
        mValues.clear();
        mValues.addAll(refOffers.getRefUsers());

        adapter.notifyDataSetChanged();
    }

    public class OfferReferenceAdapter extends RecyclerView.Adapter<OfferReferenceAdapter.ViewHolder> {


        public class ViewHolder extends RecyclerView.ViewHolder {
            public final View mView;
            public final ImageView user_image;
            public final TextView user_name;
            public final TextView gg;
            public final TextView time;

            public ViewHolder(View view) {
                super(view);
                mView = view;
                user_image = view.findViewById(R.id.user_image);
                user_name = view.findViewById(R.id.user_name);
                gg = view.findViewById(R.id.gg_reward);
                time = view.findViewById(R.id.time);


            }

        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reference_offer, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            final User item = mValues.get(position);

            holder.user_name.setText(item.getName());
            holder.time.setText(UtilHelper.formatTime(getContext(), item.getLastLogin()));

            // A null photo URL shows ic_account directly. Otherwise Glide shows ic_account as a
            // placeholder, then the photo centre-cropped and circle-cropped.
            if (item.getPhotoUrl() != null)
                Glide.with(getContext()).load(item.getPhotoUrl()).placeholder(R.drawable.ic_account).centerCrop().apply(RequestOptions.circleCropTransform()).into(holder.user_image);
            else
                holder.user_image.setImageResource(R.drawable.ic_account);

            // A zero gold amount hides the label. A non-zero amount counts up from 0 over 500 ms,
            // and the count runs again each time the row is rebound.
            if (item.getGold() == 0) {
                holder.gg.setVisibility(View.GONE);
            } else {
                holder.gg.setVisibility(View.VISIBLE);
                Helper.animationTextView(holder.gg, 0, item.getGold(), 500L);
            }
            holder.time.setText(getString(R.string.msg_time, UtilHelper.remainingTime(getContext(), (long) item.getLastLogin())));
        }


        @Override
        public int getItemCount() {
            return mValues.size();
        }
    }
}
