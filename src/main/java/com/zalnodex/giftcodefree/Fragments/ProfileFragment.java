/*
 * Shows a user's profile screen: a header with photo, sign-in badge, name, id and verification
 * marks, plus friend and reference counters that open lists of users. get() first paints the
 * header from a locally found user, then requests the full profile, and show() fills the counters
 * and wires their taps. showFriends, showPendingFriends and showReferences all refill the one
 * shared userList, which UserAdapter draws, by loading each user from cache or the network.
 * Pending rows can accept or decline a request; the reply reloads the profile through get(). The
 * view fields exist only after onCreateView, so get() and everything it triggers runs from there.
 */
package com.zalnodex.giftcodefree.Fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.telnenor.request.DataListener;
import com.telnenor.request.RequestBuilder;
import com.zalnodex.giftcodefree.AllTypes;
import com.zalnodex.giftcodefree.Helper;
import com.zalnodex.giftcodefree.R;
import com.zalnodex.giftcodefree.helper.AppUrl;
import com.zalnodex.giftcodefree.models.Messages;
import com.zalnodex.giftcodefree.models.Profile;
import com.zalnodex.giftcodefree.models.ResponseMessage;
import com.zalnodex.giftcodefree.models.User;

import java.util.ArrayList;
import java.util.List;

public class ProfileFragment extends Fragment implements AllTypes {

    /**
     * Log tag, also passed to the RequestBuilder of the account deletion request.
     */
    String TAG = "ProfileFragment";
    private TextView user_name;
    private ImageView user_icon;
    private ImageView user_auth;
    private TextView ref_id;
    private RecyclerView list;

    private TextView friend_count;
    private TextView reference_count;
    private LinearLayout header;
    private User user;
    private Profile profile;
    private LinearLayout facebook_verified;
    private LinearLayout google_verified;
    private  UserAdapter userAdapter;
    private MaterialCardView friends;
    private MaterialCardView references;

    private  LinearLayout delete_account;
    /**
     * The one backing list for UserAdapter. Each show method clears it and appends to it, so only
     * one list is on screen at a time.
     */
    private List<User> userList=new ArrayList<>();

    /**
     * Together with isPendingFriendList, tells late network replies which list is active.
     * showFriends sets (true, false), showReferences sets (false, false), and showPendingFriends
     * sets only the pending flag to true.
     */
    private boolean isFriendList=true;
    private boolean isPendingFriendList=true;

    /**
     * Set by newInstance and read back from the arguments Bundle in onCreate.
     */
    private int user_id;

    /**
     * Counter raised by each showFriends or showReferences call. Each request captures the value
     * current when it was made, and its reply is added only if the value still matches. For
     * example, tap friends (round 1), then references (round 2): a friend reply still carrying
     * round 1 is dropped.
     */
    private int friendRound;



    /**
     * Two stage load: a user already known locally fills the header at once, then the profile
     * request replaces it through show(). Any exception while setting this up is caught here, and
     * nothing else happens.
     */
    private void get() {
        try {
            user = new UserFinder().getUser(user_id);
            if (user != null) {
                new Profile(user);
                showFromCache();
            }
            // The request asks for friend info and references with the profile, so show() can read
            // the counts and the id lists used by the list methods.
            RequestBuilder requestBuilder = new RequestBuilder().
                    withTypeAndListener(Profile.class, new DataListener<Profile>() {
                        @Override
                        public boolean onData(Profile data) {
                            show(data);
                            return false;
                        }
                    });
            requestBuilder.addParam("id", user_id);
            requestBuilder.addParam("friend_info", 1);
            requestBuilder.addParam("get_references", 1);
            requestBuilder.runWithCacheKey(AppUrl.GET_PROFILE);
        }catch (Exception e){

        }
    }





    /**
     * The id is stored on the field and in the arguments Bundle.
     */
    public static ProfileFragment newInstance(int user_id) {
        // Writing the id to the arguments lets it survive recreation. Android rebuilds the
        // fragment with its no-argument constructor and restores the arguments, but not the field.
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        args.putInt("user_id", user_id);

        fragment.setArguments(args);
        fragment.user_id = user_id;
        return fragment;
    }

    /**
     * POSTs a friendship status code for another user. On reply, get() reloads the whole profile,
     * so the counters and id lists match the server again. The adapter sends 3 for accept and 4
     * for decline.
     */
    private void sendFriendStatus(int user_id, int status) {
        new RequestBuilder().withTypeAndListener(ResponseMessage.class, new DataListener<ResponseMessage>() {
            @Override
            public boolean onData(ResponseMessage data) {
                get();
                return false;
            }
        }).addParam("status",status).addParam("user_id",user_id).sendAsPost(AppUrl.FRIEND_STATUS);
    }




    /**
     * Opens a dialog with a single text box. OK passes the typed text to sendReview exactly as
     * typed, even when it is empty. No negative button is set, so the dialog can only be confirmed
     * or dismissed.
     */
    private void createReview() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.design_content_description));

// Set up the input
        final EditText input = new EditText(getContext());
        input.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        input.setHint(getString(R.string.description));


        builder.setView(input);

// Set up the buttons
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sendReview(input.getText().toString());
                dialog.cancel();
            }
        });
        builder.show();

    }
    /**
     * POSTs the review text for the profile being shown, so the user field must already be set
     * when this runs. The toast appears only after the server replies.
     */
    private void sendReview(String message) {
        new RequestBuilder().withTypeAndListener(ResponseMessage.class, new DataListener<ResponseMessage>() {
            @Override
            public boolean onData(ResponseMessage data) {
                Toast.makeText(getContext(), getString(R.string.reference_sent), Toast.LENGTH_SHORT).show();
                return false;
            }
        }).addParam("message",message).addParam("user_id",user.getIntegerId()).sendAsPost(AppUrl.SEND_REVIEW);
    }





    /**
     * Takes the server profile as the new state for the fragment. A profile with no user sends the
     * screen back instead of drawing it.
     */
    private void show(Profile data) {
        this.profile=data;
        user = profile.getUser();
        if (user == null) {
            getActivity().onBackPressed();
            return;
        }
        friends.setVisibility(View.GONE);
        references.setVisibility(View.GONE);
        friends.setVisibility(View.VISIBLE);
        // Counts up in the counter text from 0 to the friend count, with 500 passed as the last
        // argument to the helper.
        Helper.animationTextView(friend_count, 0, user.getFriendCount(), 500);
        friends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFriends();
            }
        });

        references.setVisibility(View.VISIBLE);
        Helper.animationTextView(reference_count, 0, user.getRefCount(), 500);
        references.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReferences();
            }
        });

        // Tells another user's profile apart from the signed-in user's own, by comparing integer
        // ids with Helper.getUser().
        if (user.getIntegerId() != Helper.getUser().getIntegerId()) {
            if (user.getFriendInfo().getStatus() == 0 || user.getFriendInfo().getStatus() == 2) {

            } else if (user.getFriendInfo().getStatus() == 1) {

            }
        }


        if (user.getIntegerId() == Helper.getUser().getIntegerId() || !profile.isMenuBlockStore()) {

        }


        // Redraws the header from the user just received, replacing anything drawn from the local
        // copy in get().
        showFromCache();


    }

    /**
     * Binds userList entries to user_adapter rows. The accept and decline buttons appear only
     * while isPendingFriendList is true.
     */
    public class UserAdapter extends RecyclerView.Adapter<UserAdapter.ViewHolder> {




        @Override
        public void onBindViewHolder(ViewHolder holder, final int pos) {
            // Only final values can be used inside the click listeners below, so the row's user is
            // copied to a final local here.
            final User item = userList.get(pos);
            try {
                holder.mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Helper.getActivity().goAction("go:profile_"+item.getId());
                    }
                });

                holder.user_name.setText(item.getName());

                Glide.with(getContext()).load(item.getPhotoUrl())
                        .placeholder(R.drawable.ic_user)
                        .centerCrop()
                        .apply(RequestOptions.circleCropTransform())
                        .into(holder.user_image);

                holder.mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Helper.getActivity().goAction("go:profile_"+item.getIntegerId());
                    }
                });

                // Buttons are shown or hidden on every bind, so a row that showed them before does
                // not keep them in another list.
                if (isPendingFriendList) {
                    holder.accept.setVisibility(View.VISIBLE);
                    holder.dont_accept.setVisibility(View.VISIBLE);
                    holder.accept.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {


                                // Removes this item's id from the pending ids and the item from the
                                // shown list, then tells the adapter. Status 3 is sent from the
                                // accept button.
                                user.getPendingFriendIds().remove(Integer.valueOf(item.getIntegerId()));
                                // Finds the row by identity rather than by the bound position,
                                // which can be out of date after earlier removals. A second tap
                                // after removal gets -1 here and leaves the list alone.
                                int p = userList.indexOf(item);
                                if (p >= 0) {
                                    userList.remove(p);
                                    userAdapter.notifyItemRemoved(p);
                                }
                                sendFriendStatus(item.getIntegerId(),3);

                            }catch (Exception err) {
                                err.printStackTrace();
                            }

                        }
                    });
                    holder.dont_accept.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {

                                // Same steps as accept, but sends status 4 instead of 3.
                                user.getPendingFriendIds().remove(Integer.valueOf(item.getIntegerId()));
                                int p = userList.indexOf(item);
                                if (p >= 0) {
                                    userList.remove(p);
                                    userAdapter.notifyItemRemoved(p);
                                }
                                sendFriendStatus(item.getIntegerId(),4);
                            }catch (Exception err) {
                                err.printStackTrace();
                            }

                        }
                    });
                }else{
                    holder.accept.setVisibility(View.GONE);
                    holder.dont_accept.setVisibility(View.GONE);
                }


            }catch (Exception e){
                // Any failure while binding one row is logged, and the row is left partly bound
                // instead of stopping the list.
                e.printStackTrace();
                Log.d(TAG, "onBindViewHolder: "+ e.toString());
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.user_adapter, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return userList.size();
        }

        /**
         * Returning the position makes each row its own view type. As a result, RecyclerView
         * reuses a holder only for the same position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }


        /**
         * Holds the row's views, looked up once when the holder is created.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            public final View mView;
            public final MaterialButton accept;
            public final MaterialButton dont_accept;
            public final ImageView user_image;
            public final TextView user_name;


            public ViewHolder(View view) {
                super(view);
                mView = view;
                user_image = mView.findViewById(R.id.user_image);
                user_name = mView.findViewById(R.id.user_name);
                accept = mView.findViewById(R.id.accept);
                dont_accept = mView.findViewById(R.id.dont_accept);
            }

        }
    }

    /**
     * Draws the header from the user field alone, so it works for both the local copy and server
     * data. With no user it returns and leaves the header hidden.
     */
    private void showFromCache() {
        if (user == null) {
            return;
        }

        header.setVisibility(View.VISIBLE);
        // A null photo URL gets the default icon directly. Otherwise Glide shows that icon as a
        // placeholder while the photo loads, then crops it to a circle.
        if (user.getPhotoUrl() == null) {
            user_icon.setImageResource(R.drawable.ic_user);

        } else {
            Glide.with(getContext()).load(user.getPhotoUrl())
                    .placeholder(R.drawable.ic_user)
                    .centerCrop()
                    .apply(RequestOptions.circleCropTransform())
                    .into(user_icon);
        }

        // The badge image comes from the URL AppUrl builds from the user's auth value.
        Glide.with(getContext()).load(AppUrl.getAuthImage(user.getAuth()))
                .placeholder(R.drawable.ic_user)
                .centerCrop()
                .apply(RequestOptions.circleCropTransform())
                .into(user_auth);

        user_name.setText(user.getName());
        // Shows the id in parentheses, for example id 42 becomes "(42)".
        ref_id.setText("("+user.getIntegerId()+")");
        facebook_verified.setVisibility(user.isFacebookVerified() ? View.VISIBLE : View.GONE);
        google_verified.setVisibility(user.isGoogleVerified() ? View.VISIBLE : View.GONE);




    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The field value set by newInstance is the fallback when the arguments lack the key.
            // After recreation that field is 0, so the Bundle supplies the id.
            user_id = getArguments().getInt("user_id", user_id);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);

        user_name = view.findViewById(R.id.user_name);
        user_icon = view.findViewById(R.id.user_icon);
        user_auth = view.findViewById(R.id.user_auth);
        ref_id = view.findViewById(R.id.ref_id);
        list = view.findViewById(R.id.list);
        friends = view.findViewById(R.id.friends);
        references = view.findViewById(R.id.references);
        friend_count = view.findViewById(R.id.friend_count);
        reference_count = view.findViewById(R.id.reference_count);
        header = view.findViewById(R.id.header);
        google_verified = view.findViewById(R.id.google_verified);
        facebook_verified = view.findViewById(R.id.facebook_verified);
        delete_account = view.findViewById(R.id.delete_account);
        // The header stays hidden until showFromCache has a user to draw. The same goes for the
        // two counter cards until show() runs.
        header.setVisibility(View.GONE);
        list.setLayoutManager(new LinearLayoutManager(getContext()));

        // The list starts with a WinnersAdapter for this user id. The show methods swap in
        // userAdapter when a counter card is tapped.
        list.setAdapter(new WinnersAdapter(getContext(),user_id));
        friends.setVisibility(View.GONE);
        references.setVisibility(View.GONE);
        // A single adapter instance is kept so the show methods and row buttons can notify it
        // about changes to userList.
        userAdapter = new UserAdapter();

        delete_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getContext(), AppUrl.DELETE_ACC, Toast.LENGTH_SHORT).show();

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage(getString(R.string.delete_account_question))
                        .setCancelable(true)
                        .setIcon(R.drawable.ic_type_share)
                        .setPositiveButton(getString(R.string.accept), new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                // Uses the signed-in user's email and id from Helper, not the user
                                // on screen.
                                RequestBuilder requestBuilder = new RequestBuilder(getContext(), TAG)
                                        .withTypeAndListener(Messages.class, new DataListener<Messages>() {
                                            @Override
                                            public boolean onData(final Messages data) {
                                                return false;
                                            }
                                        });
                                // The whole process ends once the request finishes, whether the
                                // server accepted it or not.
                                requestBuilder.setFinishListener(new RequestBuilder.FinishListener() {
                                    @Override
                                    public void onFinish(boolean isCache, int statusCode) {
                                        System.exit(0);
                                    }
                                });
                                requestBuilder.addParam("mail", Helper.getUser().getEmail());
                                requestBuilder.addParam("user_id", Helper.getUser().getId());
                                requestBuilder.sendAsPost(AppUrl.DELETE_ACC);
                                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build();
                                // Google sign-out starts right after the POST is sent, without
                                // waiting for its reply.
                                GoogleSignIn.getClient(getContext(), gso).signOut();
                            }


                        })


                        .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                //if this button is clicked, just close
                                // the dialog box and do nothing
                            }
                        });
                final AlertDialog alert = builder.create();

                //making alert
                alert.show();


            }
        });

        get();


        return view;
    }
    /**
     * Cached users are added at once. Others are requested, and each reply is appended in arrival
     * order, so the row order can differ from the id order.
     */
    public  void showFriends(){
        userList.clear();
        isFriendList=true;
        isPendingFriendList=false;
        final int round = ++friendRound;
        list.setAdapter(userAdapter);
        Log.d(TAG, "showFriends: "+user.getFriendIds());
        for (Integer id : user.getFriendIds()) {
            RequestBuilder requestBuilder = new RequestBuilder();
            requestBuilder.addParam("id",id);
            requestBuilder.setCacheUrl(AppUrl.GET_PUBLIC_PROFILE);
            // A hit in the cache for GET_PUBLIC_PROFILE with this id skips the network request for
            // that friend.
            User cache = requestBuilder.getCache(User.class);
            if(cache != null){
                userList.add(cache);
                userAdapter.notifyItemInserted(userList.size() - 1);
                continue;
            }
            requestBuilder.withTypeAndListener(User.class, new DataListener<User>() {
                @Override
                public boolean onData(User data) {
                    // A reply is dropped if the references list has taken over, or if a newer tap
                    // has restarted this list.
                    if(data != null && isFriendList && round == friendRound){
                        userList.add(data);
                        userAdapter.notifyItemInserted(userList.size() - 1);
                    }
                    return false;
                }
            });
            requestBuilder.useHardCache();
            requestBuilder.runWithCacheKey(AppUrl.GET_PUBLIC_PROFILE);

        }
    }
    /**
     * Unlike the other two list methods, this does not raise friendRound or clear isFriendList.
     * Its replies check only the pending flag.
     */
    public  void showPendingFriends(){

        userList.clear();
        isPendingFriendList=true;
        list.setAdapter(userAdapter);
        for (Integer id : user.getPendingFriendIds()) {
            RequestBuilder requestBuilder = new RequestBuilder();
            requestBuilder.addParam("id",id);
            requestBuilder.setCacheUrl(AppUrl.GET_PUBLIC_PROFILE);
            User cache = requestBuilder.getCache(User.class);
            if(cache != null){
                userList.add(cache);
                userAdapter.notifyItemInserted(userList.size() - 1);
                continue;
            }
            requestBuilder.withTypeAndListener(User.class, new DataListener<User>() {
                @Override
                public boolean onData(User data) {
                    if(data != null && isPendingFriendList){
                        userList.add(data);
                        userAdapter.notifyItemInserted(userList.size() - 1);
                    }
                    return false;
                }
            });
            requestBuilder.useHardCache();
            requestBuilder.runWithCacheKey(AppUrl.GET_PUBLIC_PROFILE);

        }
    }
    /**
     * Clears both flags and starts a new round, so late friend or pending replies no longer get
     * added to this list.
     */
    public  void showReferences(){

        userList.clear();
        isFriendList=false;
        isPendingFriendList=false;
        final int round = ++friendRound;
        list.setAdapter(userAdapter);
        Log.d(TAG, "showReferences: "+user.getReferenceIds());
        // Same cache-first loading per id as the other lists, applied here to the reference ids
        // from the last loaded profile.
        for (Integer id : user.getReferenceIds()) {
            RequestBuilder requestBuilder = new RequestBuilder();
            requestBuilder.addParam("id",id);
            requestBuilder.setCacheUrl(AppUrl.GET_PUBLIC_PROFILE);
            User cache = requestBuilder.getCache(User.class);
            if(cache != null){
                userList.add(cache);
                userAdapter.notifyItemInserted(userList.size() - 1);
                continue;
            }
            requestBuilder.withTypeAndListener(User.class, new DataListener<User>() {
                @Override
                public boolean onData(User data) {
                    // Accepts the reply whenever the friends list is not active and no later
                    // tap has started the list again.
                    if(data != null && !isFriendList && round == friendRound){
                        userList.add(data);
                        userAdapter.notifyItemInserted(userList.size() - 1);
                    }
                    return false;
                }
            });
            requestBuilder.useHardCache();
            requestBuilder.runWithCacheKey(AppUrl.GET_PUBLIC_PROFILE);

        }
    }
}
