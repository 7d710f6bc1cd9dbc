/*
 * Lists pending user variable changes, new names and new profile images, loaded from the server,
 * each with accept and reject buttons. get replaces vars with the server list and refreshes the
 * adapter. A tap calls accept, which removes the row locally at once and posts the change id with
 * 1 or 0. A toast appears when the server answers.
 */
package com.zalnodex.giftcodefree.Fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.button.MaterialButton;
import com.telnenor.request.DataListener;
import com.telnenor.request.RequestBuilder;
import com.zalnodex.giftcodefree.AllTypes;
import com.zalnodex.giftcodefree.R;
import com.zalnodex.giftcodefree.helper.AppUrl;
import com.zalnodex.giftcodefree.models.ResponseMessage;
import com.zalnodex.giftcodefree.models.UserVar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserVarsFragment extends Fragment implements AllTypes {

    private String TAG = "UserVarsFragment";
    private UserVars adapter;
    private RecyclerView list;
    private boolean isAdmin = false;

    /**
     * Indexes here match adapter positions, which is what lets accept remove an entry and notify
     * the same index.
     */
    private List<UserVar> vars = new ArrayList<>();

    public static UserVarsFragment newInstance() {
        UserVarsFragment fragment = new UserVarsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle savedArgs = getArguments();

    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_user_vars, container, false);

        // Set up the user interface
        list = view.findViewById(R.id.list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        list.setLayoutManager(linearLayoutManager);
        adapter = new UserVars();
        list.setAdapter(adapter);
        get();


        return view;

    }

    /**
     * The row is removed before the request is sent, so it disappears at once whatever the server
     * answers; it only comes back if a later get returns it. Example: with three items, tapping
     * the second passes position 1, and after removal the former third item is at index 1.
     */
    private void accept(boolean isAccepted, int id, final int position) {
        Log.d(TAG, "accept: " + isAccepted + " " + id + " " + position);
        vars.remove(position);
        adapter.notifyItemRemoved(position);

        new RequestBuilder()
                .withTypeAndListener(ResponseMessage.class, new DataListener<ResponseMessage>() {
                    @Override
                    public boolean onData(ResponseMessage data) {
                        Toast.makeText(getContext(), getString(R.string.okay), Toast.LENGTH_SHORT).show();
                        return false;
                    }
                })
                .addParam("id", id)
                .addParam("accept", isAccepted ? 1 : 0)
                .sendAsPost(AppUrl.SET_USER_VARIABLE_CHANGE);
    }

    /**
     * Runs on every view creation and replaces vars entirely, so rows removed locally but still
     * pending on the server reappear.
     */
    private void get() {
        new RequestBuilder()
                .withTypeAndListener(UserVar[].class, new DataListener<UserVar[]>() {
                    @Override
                    public boolean onData(UserVar[] data) {
                        vars.clear();

                        vars.addAll(Arrays.asList(data));
                        adapter.notifyDataSetChanged();
                        return false;
                    }
                })
                .runWithCacheKey(AppUrl.GET_USER_VARIABLE_CHANGES);
    }

    public class UserVars extends RecyclerView.Adapter<UserVars.ViewHolder> {


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent,
                                             int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_admin_var_change, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder,
                                     final int pos) {

            final UserVar data = vars.get(pos);


            // getType must not be null here; types other than these two leave both sections at the
            // visibility they already have.
            if (data.getType().equals("new_user_name")) {
                holder.image.setVisibility(View.GONE);
                holder.name.setVisibility(View.VISIBLE);
                // The old name comes from the user's current profile, the new one from the
                // requested variable.
                holder.old_user_name.setText(data.getUser().getName());
                holder.new_user_name.setText(data.getVariable());
            } else if (data.getType().equals("new_user_image")) {
                holder.image.setVisibility(View.VISIBLE);
                holder.name.setVisibility(View.GONE);

                // The current profile photo and the requested new image URL are loaded side by
                // side, both cropped to circles with the profile icon as placeholder.
                Glide.with(getContext())
                        .load(data.getUser().getPhotoUrl())
                        .placeholder(R.drawable.profile_ic)
                        .centerCrop()
                        .apply(RequestOptions.circleCropTransform())
                        .into(holder.old_user_image);
                Glide.with(getContext())
                        .load(data.getVariable())
                        .placeholder(R.drawable.profile_ic)
                        .centerCrop()
                        .apply(RequestOptions.circleCropTransform())
                        .into(holder.new_user_image);
            }

            // items are removed one by one, so use the holder's current position
            holder.accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = holder.getAdapterPosition();
                    // NO_POSITION is returned once a row's removal is under way, for example on a
                    // quick second tap, so such a tap is ignored and no entry is removed twice.
                    if (position != RecyclerView.NO_POSITION)
                        accept(true, data.getId(), position);
                }
            });
            holder.dont_accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION)
                        accept(false, data.getId(), position);
                }
            });


        }

        @Override
        public int getItemCount() {
            return vars.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Every position gets its own view type, so the RecyclerView only reuses a holder for
            // a row at the same position.
            return position;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public final View mView;
            public final LinearLayout name;
            public final LinearLayout image;
            public final ImageView old_user_image;
            public final ImageView new_user_image;
            public final TextView old_user_name;
            public final TextView new_user_name;
            public final MaterialButton accept;
            public final MaterialButton dont_accept;
            public ViewHolder(View view) {
                super(view);
                mView = view;
                name = mView.findViewById(R.id.name);
                image = mView.findViewById(R.id.image);
                old_user_image = mView.findViewById(R.id.old_user_image);
                new_user_image = mView.findViewById(R.id.new_user_image);
                old_user_name = mView.findViewById(R.id.old_user_name);
                new_user_name = mView.findViewById(R.id.new_user_name);
                accept = mView.findViewById(R.id.accept);
                dont_accept = mView.findViewById(R.id.dont_accept);
            }


        }
    }
}
