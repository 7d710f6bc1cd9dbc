/*
 * Shows the user's extras in a list loaded from the server, and offers a collect button for owned
 * extras that have ready amounts, except in store mode. newInstance stores the store flag in the
 * arguments and onCreate restores it; onCreateView builds the list and starts getExtras when
 * nothing is held yet. getExtras and the collect click handle their responses the same way. In
 * store mode they keep only unowned extras, otherwise all of them, then call setItems, which fills
 * in prices, sums ready amounts and rebuilds the adapter. A row reloads the whole list through
 * getExtras when its product action reports OK.
 */
package com.zalnodex.giftcodefree.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.telnenor.request.DataListener;
import com.telnenor.request.RequestBuilder;
import com.zalnodex.giftcodefree.ProductHelper;
import com.zalnodex.giftcodefree.R;
import com.zalnodex.giftcodefree.helper.AppUrl;
import com.zalnodex.giftcodefree.models.ResponseMessage;
import com.zalnodex.giftcodefree.models.UserExtra;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserExtrasFragment extends Fragment {


    private UserExtrasAdapter adapter;
    private RecyclerView list;
    private MaterialButton collect;
    /**
     * Set by newInstance and kept in the arguments Bundle, so an instance the framework
     * recreates on its own reads it back in onCreate.
     */
    private boolean fromStore = false;

    /**
     * Recomputed from zero on every setItems call as the sum of getReady over owned extras with a
     * positive ready amount; the collect button is shown only when it is above zero.
     */
    private int totalReady = 0;
    /**
     * Single data source for the adapter, which reads it by position and keeps no copy, so every
     * change here must be followed by a notify call or a new adapter.
     */
    private List<UserExtra> userExtras = new ArrayList<>();
    /**
     * Empties the list and swaps in a fresh adapter before the request, so rows from the previous
     * load vanish while the new one is pending; the response refills userExtras and hands off to
     * setItems.
     */
    private void getExtras() {
        try {
            userExtras.clear();
            adapter.notifyDataSetChanged();
            adapter = new UserExtrasAdapter();
            list.setAdapter(adapter);

            new RequestBuilder(getContext())
                    .withTypeAndListener(UserExtra[].class, new DataListener<UserExtra[]>() {
                        @Override
                        public boolean onData(UserExtra[] data) {
                            userExtras.clear();

                            // if is from store
                            if (fromStore) {

                                // Store mode shows only what the user does not own yet: with three
                                // extras of which one is owned, two rows appear.
                                for (int i = 0; i < data.length; i++) {
                                    // if owned is false
                                    if (!data[i].isOwned()) {
                                        userExtras.add(data[i]);
                                    }
                                }
                            } else {
                                // Outside store mode every extra is listed, owned or not, so owned
                                // ones can contribute to totalReady.
                                userExtras.addAll(Arrays.asList(data));
                            }

                            setItems();
                            return false;
                        }
                    }).sendWithCache(AppUrl.GET_USER_EXTRAS);
        } catch (Exception e) {

        }
    }

    public static UserExtrasFragment newInstance(boolean fromStore) {
        UserExtrasFragment fragment = new UserExtrasFragment();
        Bundle args = new Bundle();
        fragment.fromStore = fromStore;
        args.putBoolean("fromStore", fromStore);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Any exception inside, for example an extra without a product, is swallowed, leaving the
     * adapter and the button as they were before the call.
     */
    private void setItems() {
        totalReady = 0;

        try {

            for (int i = 0; i < userExtras.size(); i++) {
                // The price from the server is replaced by the one ProductHelper gives for the
                // product's sku, on every call.
                userExtras.get(i).getProduct().setPrice(ProductHelper.getPrice(userExtras.get(i).getProduct().getSku()));

                // Only owned extras count: owned with ready 2 and 3 plus unowned with ready 5
                // gives totalReady 5.
                if (userExtras.get(i).isOwned() && userExtras.get(i).getReady() > 0) {
                    totalReady += userExtras.get(i).getReady();
                }
            }
            adapter.notifyDataSetChanged();

            adapter = new UserExtrasAdapter();
            list.setAdapter(adapter);
            // Store mode never shows collect, even when totalReady is positive.
            if (totalReady > 0 && !fromStore) {
                collect.setVisibility(View.VISIBLE);
            } else
                collect.setVisibility(View.GONE);

        } catch (Exception e) {
        }

    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle savedArgs = getArguments();
        if (savedArgs != null) {
            // The current field value is the fallback, so a missing key keeps whatever newInstance
            // set.
            fromStore = savedArgs.getBoolean("fromStore", fromStore);
        }
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_user_extras, container, false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                getContext(), RecyclerView.HORIZONTAL, false);

        // Set up the user interface
        list = view.findViewById(R.id.comp_list);
        collect = view.findViewById(R.id.collect);

        list.setLayoutManager(linearLayoutManager);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new UserExtrasAdapter();
        list.setAdapter(adapter);
        // userExtras belongs to the fragment and not to the view, so when the view is rebuilt for
        // a fragment that stayed alive, the items already loaded are reused instead of fetched
        // again.
        if (userExtras.size() == 0) {
            getExtras();
        }

        // With items already held, setItems recomputes totals and the button; otherwise the button
        // stays hidden until a response calls setItems.
        if (userExtras.size() > 0) {
            setItems();
        } else {
            collect.setVisibility(View.GONE);
        }
        collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is hidden at once so that another tap cannot post a second collect
                // before the answer; the server replies with the updated extras list, which is
                // filtered and shown exactly like a getExtras response.
                collect.setVisibility(View.GONE);
                new RequestBuilder(getContext())
                        .withTypeAndListener(UserExtra[].class, new DataListener<UserExtra[]>() {
                            @Override
                            public boolean onData(UserExtra[] data) {
                                userExtras.clear();
                                // if is from store
                                if (fromStore) {

                                    for (int i = 0; i < data.length; i++) {
                                        // if owned is false
                                        if (!data[i].isOwned()) {
                                            userExtras.add(data[i]);
                                        }
                                    }
                                } else {
                                    userExtras.addAll(Arrays.asList(data));
                                }

                                setItems();
                                return false;
                            }
                        })
                        .sendAsPost(AppUrl.COLLECT_USER_EXTRA);
            }
        });
        return view;


    }


    public class UserExtrasAdapter extends RecyclerView.Adapter<UserExtrasAdapter.ViewHolder> {




        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent,
                                             int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_user_extra, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            try {
                final UserExtra sub = userExtras.get(position);
                // The OK listener reloads everything through getExtras, so prices, ownership and
                // ready totals reflect the change just made.
                holder.sub.init(sub, new ProductHelper.ProductOkListener() {
                    @Override
                    public void onOK(ResponseMessage data) {
                        getExtras();
                    }
                });
            } catch (Exception e) {
            }
        }


        @Override
        public void onViewDetachedFromWindow(ViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
        }

        @Override
        public int getItemCount() {
            return userExtras.size();
        }


        public class ViewHolder extends RecyclerView.ViewHolder {

            public final View mView;
            public final SubsView sub;

            public ViewHolder(View view) {
                super(view);
                mView = view;

                sub = mView.findViewById(R.id.sub);
            }


        }
    }
}
