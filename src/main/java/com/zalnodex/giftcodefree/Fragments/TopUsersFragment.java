/*
 * One leaderboard list. It fetches the users for a board type and shows each user's rank, photo,
 * name and formatted gold, with the current user's row coloured differently. The type arrives
 * through newInstance arguments, is read in onCreate and is sent as the "type" request parameter.
 * onCreateView creates the adapter and then calls get(), whose callback replaces the shared list
 * and tells the adapter to redraw.
 */
package com.zalnodex.giftcodefree.Fragments;

import android.content.Context;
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
import com.zalnodex.giftcodefree.helper.AppUrl;
import com.zalnodex.giftcodefree.models.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TopUsersFragment extends Fragment {

    /**
     * Board type numbers. Whichever type this fragment holds is sent to the server as the "type"
     * parameter.
     */
    public static int TYPE_TOP_GG = 1;
    public static int TYPE_TOP_REF = 2;
    public static int TYPE_WEEKLY_SPENDING_GG = 3;
    public static int TYPE_WEEKLY_SPENDING_TIP = 4;
    public static int TYPE_OFFER = 5;

    private static final String TYPE = "type";
    /**
     * Stays 1 when the fragment has no arguments.
     */
    private int type = 1;
    /**
     * The users list is shared by the request callback, which fills it, and the adapter, which
     * reads it by position.
     */
    private List<User> list;
    private TopUsersAdapter adapter;

    public TopUsersFragment() {
        list = new ArrayList<>();
    }

    /**
     * The request uses the soft cache, keyed by TOP_USERS plus the type. The callback swaps the
     * list contents in place, so the adapter keeps the same list reference, and then notifies the
     * adapter created in onCreateView.
     */
    private void get(){
        new RequestBuilder().withTypeAndListener(User[].class, new DataListener<User[]>() {
            @Override
            public boolean onData(User[] data) {
                list.clear();
                list.addAll(Arrays.asList(data));
                adapter.notifyDataSetChanged();
                return false;
            }
        }).useSoftCache().addParam("type",type).runWithCacheKey(AppUrl.TOP_USERS);
    }

    public static TopUsersFragment newInstance(int type) {
        TopUsersFragment fragment = new TopUsersFragment();
        Bundle args = new Bundle();
        // The board type is stored in the arguments so onCreate can read it back.
        args.putInt(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            type = getArguments().getInt(TYPE);
        }

    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_integer_list, container, false);

        // Set the adapter
        if (view instanceof RecyclerView) {
            Context context = view.getContext();
            RecyclerView recyclerView = (RecyclerView) view;

            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // The adapter field is assigned inside the setAdapter call, so get() below can notify
            // it.
            recyclerView.setAdapter(adapter = new TopUsersAdapter());
        }
        get();
        return view;
    }


    public class TopUsersAdapter extends RecyclerView.Adapter<TopUsersAdapter.ViewHolder> {


        @Override
        public TopUsersAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_top_users, parent, false);
            return new TopUsersAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final TopUsersAdapter.ViewHolder holder, int position) {
            final User data = list.get(position);
            // A null URL, or the literal text "null", falls back to the default profile image.
            // Otherwise the photo is loaded with a circle crop.
            if (data.getPhotoUrl() != null && !data.getPhotoUrl().equals("null")) {
                Glide.with(getContext())
                        .load(data.getPhotoUrl())
                        .placeholder(R.drawable.profile)
                        .centerCrop()
                        .apply(RequestOptions.circleCropTransform())
                        .into(holder.user_image);
            } else holder.user_image.setImageResource(R.drawable.profile);

            // Rows are recycled, so both colours are set explicitly. Otherwise a reused row could
            // keep the current user's highlight.
            if(data.getId().equals(Helper.getUser().getId())){
                holder.card.setBackgroundColor(getContext().getResources().getColor(R.color.active_for_me));
            }else{
                holder.card.setBackgroundColor(getContext().getResources().getColor(R.color.inactive_for_others));
            }

            // The badge is shown only when getAuth() equals 10. INVISIBLE keeps its space, so rows
            // stay aligned.
            holder.top_user.setVisibility(data.getAuth() == 10?View.VISIBLE:View.INVISIBLE);

            // Rank is the list position plus one, so the first row (position 0) shows "1".
            holder.pos.setText(""+(position + 1));

            holder.name.setText(data.getName());
            holder.count.setText(Helper.getDecimalString(data.getGold()));

            // A tap opens the user's profile by integer id. Any exception raised while switching
            // fragments is printed and does nothing else.
            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        Helper.getActivity().setFragment(ProfileFragment.newInstance(data.getIntegerId()));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Holds the row's child views, looked up once when the holder is created, so binding does
         * no repeated lookups.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public final View mView;
            public final TextView pos;
            public final TextView count;
            public final TextView name;
            public final ImageView user_image;
            public final ImageView top_user;
            public final MaterialCardView card;

            public ViewHolder(View view) {
                super(view);
                mView = view;
                card = view.findViewById(R.id.card);
                pos = (TextView) view.findViewById(R.id.pos);
                name = (TextView) view.findViewById(R.id.name);
                count = (TextView) view.findViewById(R.id.count);
                user_image = (ImageView) view.findViewById(R.id.user_image);
                top_user = view.findViewById(R.id.top_user);
            }
        }
    }
}
