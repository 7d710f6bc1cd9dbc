/*
 * Shows a bottom sheet that lists a chest's rewards in a grid and can let the user claim the
 * chest. show() builds the sheet and hands it the take flag and a close callback. onCreate
 * restores take from the arguments, and onCreateView loads the rewards and wires the claim button.
 * A claim posts to the server, records oneMore from the reply, plays the reward animation when the
 * claim succeeded, and dismisses. A dismiss and a cancel both report oneMore to the callback.
 */
package com.zalnodex.giftcodefree.Fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.telnenor.request.DataListener;
import com.telnenor.request.RequestBuilder;
import com.zalnodex.giftcodefree.AllTypes;
import com.zalnodex.giftcodefree.Helper;
import com.zalnodex.giftcodefree.R;
import com.zalnodex.giftcodefree.helper.AppUrl;
import com.zalnodex.giftcodefree.models.OfferChest;
import com.zalnodex.giftcodefree.models.ResponseMessage;
import com.zalnodex.giftcodefree.models.Reward;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * ITEM_GG and ITEM_TIP are used unqualified in the adapter, so they come through the AllTypes
 * interface.
 */
public class OfferChestFragment extends BottomSheetDialogFragment implements AllTypes {
    private static String TAG = "OfferChestFragment";
    private RecyclerView list;
    /**
     * Controls whether the claim button is visible. show() sets it directly, and onCreate reads it
     * back from the arguments.
     */
    private boolean take;
    private Button take_reward;
    private int count = 0;
    private String data_type = "";
    /**
     * Stays false until a claim reply arrives, so closing the sheet without claiming reports false
     * to the callback.
     */
    boolean oneMore = false;
    /**
     * Filled by the chest request and shuffled before the adapter is attached. The adapter reads
     * this list directly.
     */
    private List<Reward> items = new ArrayList<>();
    /**
     * Not kept in the arguments, so a sheet rebuilt by the system has this field null. The calls
     * in dismiss and onCancel then throw, and their catch blocks print the exception.
     */
    private OfferChestClose offerChestClose;


    public OfferChestFragment() {
    }

    /**
     * Builds and shows a new sheet under the fixed tag TAG, after looking up any fragment already
     * registered under that tag. take is also kept in the arguments; the close callback is a plain
     * field, so only this instance holds it.
     */
    public static OfferChestFragment show(FragmentManager fragmentManager, boolean take,OfferChestClose offerChestClose) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        OfferChestFragment dialogFragment;
        // Any sheet already under TAG is removed in the same transaction that adds the new one, so
        // only one is showing at a time.
        Fragment prev = fragmentManager.findFragmentByTag(TAG);
        if (prev != null) {
            ft.remove(prev);
        }
        // The transaction goes on the back stack, so a back press pops it.
        ft.addToBackStack(null);
        dialogFragment = new OfferChestFragment();
        dialogFragment.take = take;
        Bundle args = new Bundle();
        args.putBoolean("take", take);
        dialogFragment.setArguments(args);
        dialogFragment.offerChestClose=offerChestClose;
        // show(ft, TAG) adds the sheet under TAG and commits the transaction.
        dialogFragment.show(ft, TAG);
        return dialogFragment;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        try {
            offerChestClose.onClosed(oneMore);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // Back press and touch outside cancel the sheet without going through the overridden
        // dismiss(), so the close is reported here as well.
        super.onCancel(dialog);
        try {
            offerChestClose.onClosed(oneMore);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The current field value is the default, so if the key is missing, the value set by
            // show() stays.
            take = getArguments().getBoolean("take", take);
        }
        try {
            // setStyle takes effect only before the dialog is created, which is why it is called
            // in onCreate.
            setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.offer_chest_layout, container, false);
        take_reward = view.findViewById(R.id.take_reward);
        list = view.findViewById(R.id.list);

        // Six columns, so twelve rewards fill two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 6);
        list.setLayoutManager(gridLayoutManager);
        if (take) {
            take_reward.setVisibility(View.VISIBLE);
        } else {
            take_reward.setVisibility(View.GONE);
        }


        take_reward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is hidden at once, so a second tap cannot send a second claim while
                // the first request is running.
                take_reward.setVisibility(View.GONE);
                new RequestBuilder(getContext()).withTypeAndListener(ResponseMessage.class, new DataListener<ResponseMessage>() {
                    @Override
                    public boolean onData(ResponseMessage responseMessage) {
                        // oneMore is stored before dismiss() runs, whether or not the claim
                        // succeeded, so the callback always sees this reply's value.
                        oneMore = responseMessage.isOneMore();
                        // The reward animation needs both a success flag and a non-null reward.
                        // The sheet closes in every case.
                        if (responseMessage.isSuc() && responseMessage.getReward() != null) {
                            Helper.getActivity().rewardAnim(responseMessage.getReward());
                        }
                        dismiss();
                        return false;
                    }
                }).sendAsPost(AppUrl.TAKE_OFFER_CHEST);
            }
        });
        // The adapter is attached only once the chest data arrives. Shuffling means the grid order
        // can differ from the server's order each time the view is built.
        new RequestBuilder().withTypeAndListener(OfferChest.class, new DataListener<OfferChest>() {
            @Override
            public boolean onData(OfferChest offerChest) {

                items.addAll(offerChest.getRewards());
                Collections.shuffle(items);
                list.setAdapter(new RewardAdapter());
                return false;
            }
        }).runWithCacheKey(AppUrl.GET_OFFER_CHEST);
        return view;
    }


    public class RewardAdapter extends RecyclerView.Adapter<RewardAdapter.ViewHolder> {


        public class ViewHolder extends RecyclerView.ViewHolder {
            public final View mView;
            public final TextView reward;
            public final ImageView icon;

            public ViewHolder(View view) {
                super(view);
                mView = view;
                reward = view.findViewById(R.id.reward);
                icon = view.findViewById(R.id.icon);
            }

        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reward, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            // The amount is formatted by Helper.getDecimalString. A type other than ITEM_GG or
            // ITEM_TIP leaves the icon as the layout or a recycled holder last set it.
            final Reward item = items.get(position);

            holder.reward.setText(Helper.getDecimalString(item.getReward()));
            if (item.getItemType() == ITEM_GG) {
                holder.icon.setImageResource(R.drawable.gold_img);
            } else if (item.getItemType() == ITEM_TIP) {
                holder.icon.setImageResource(R.drawable.diamond_img);
            }


        }


        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Receives the oneMore flag from the last claim reply, or false if there was none.
     */
    public interface OfferChestClose {
        void onClosed(boolean oneMore);
    }


}
