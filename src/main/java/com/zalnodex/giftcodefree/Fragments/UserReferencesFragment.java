/*
 * Shows the user's referrals from a RefOffers object passed in at creation. A summary line holds
 * the referral count, totals, collected amount and the user's own id, and a list shows each
 * referred user with name, status, photo and gold. newInstance keeps the offers both in a field
 * and as JSON in the arguments, and onCreate decodes the JSON only when the field is empty.
 * onCreateView builds the list and calls show, which fills in the summary and copies getYourRefs
 * into mValues.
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
import com.zalnodex.giftcodefree.Helper;
import com.zalnodex.giftcodefree.R;
import com.zalnodex.giftcodefree.UtilHelper;
import com.zalnodex.giftcodefree.models.RefOffers;
import com.zalnodex.giftcodefree.models.User;

import java.util.ArrayList;
import java.util.List;

public class UserReferencesFragment extends Fragment {

    private String TAG = "OfferReferenceFragment";

    private RecyclerView recyclerView;
    private UserReferencesAdapter adapter;


    /**
     * Backing list for the adapter, filled only by show; it stays empty while refOffers is null.
     */
    private List<User> mValues = new ArrayList<>();


    /**
     * refOffers is held in a field and, as JSON, in the Bundle, from which a fragment the
     * framework recreates reads it back.
     */
    public static UserReferencesFragment newInstance(RefOffers refOffers) {
        UserReferencesFragment fragment = new UserReferencesFragment();
        Bundle args = new Bundle();
        args.putString("refOffers", Helper.getGson().toJson(refOffers));
        fragment.setArguments(args);
        fragment.refOffers = refOffers;

        return fragment;
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment recreated by the system reads its offers back from the arguments.
        if (refOffers == null && getArguments() != null)
            refOffers = Helper.getGson().fromJson(getArguments().getString("refOffers"), RefOffers.class);

    }

    private RefOffers refOffers;
    private TextView info;

    @Override
    public View onCreateView(
            final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_user_references_list, container, false);
        // Set the adapter
        recyclerView = view.findViewById(R.id.list);
        info = view.findViewById(R.id.info);

        adapter = new UserReferencesAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        show();


        return view;
    }


    /**
     * Does nothing when refOffers is null, leaving the summary text and the list as the layout
     * defines them.
     */
    public void show() {
        if (refOffers == null)
            return;

        // Every value is turned into a String before formatting, so a referral count of 3 goes
        // into the format string as "3"; the last value is the current user's id from
        // Helper.getUser.
        info.setText(
                getString(R.string.user_references_info,
                        String.valueOf(refOffers.getRefCount()),
                        String.valueOf(refOffers.getRefsTotalGg()),
                        String.valueOf(refOffers.getCollectedAllRefOffer()),
                        String.valueOf(Helper.getUser().getId())

                )
        );

        // Clearing first lets show be called again without duplicating rows; getYourRefs must
        // return a non-null list for addAll.
        mValues.clear();
        mValues.addAll(refOffers.getYourRefs());
        adapter.notifyDataSetChanged();


    }

    public class UserReferencesAdapter
            extends RecyclerView.Adapter<UserReferencesAdapter.ViewHolder> {


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent,
                                             int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_offer_reference, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            final User user = mValues.get(position);

            holder.user_name.setText(user.getName());

            // A linked Steam id turns the status line green; otherwise it shows the last login
            // time. Both branches set the colour because recycled holders keep the colour from
            // their last bind.
            if (user.getSteamId() != null) {
                holder.time.setText(getString(R.string.steam_account_connected));
                holder.time.setTextColor(getResources().getColor(R.color.green));
            } else {
                holder.time.setTextColor(getResources().getColor(R.color.text));
                holder.time.setText(
                        getString(R.string.last_login,
                                UtilHelper.formatTime(getContext(), user.getLastLogin())
                        )
                );
            }


            // Without a photo URL a static icon is shown; otherwise Glide shows the same icon as a
            // placeholder while the photo loads, cropped to a circle.
            if (user.getPhotoUrl() == null)
                holder.user_image.setImageResource(R.drawable.profile_ic);
            else
                Glide.with(getContext())
                        .load(user.getPhotoUrl())
                        .placeholder(R.drawable.profile_ic)
                        .centerCrop()
                        .apply(RequestOptions.circleCropTransform())
                        .into(holder.user_image);

            // Zero gold hides the value entirely; any other amount is shown by
            // Helper.animationTextView, called with 0, the gold value and 1500.
            if (user.getGold() == 0) {
                holder.gg.setVisibility(View.GONE);


            } else {
                holder.gg.setVisibility(View.VISIBLE);
                Helper.animationTextView(holder.gg, 0, user.getGold(), 1500);
            }


        }

        @Override
        public int getItemCount() {
            return mValues.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public final View mView;
            public final ImageView user_image;
            public final TextView user_name;
            public final TextView gg;
            public final TextView time;

            public ViewHolder(View view) {
                super(view);
                mView = view;
                user_image = mView.findViewById(R.id.user_image);
                user_name = mView.findViewById(R.id.user_name);
                gg = mView.findViewById(R.id.gg);
                time = mView.findViewById(R.id.time);

            }


        }

    }
}
