/*
 * Feeds a RecyclerView or a ViewPager2 with winner entries fetched page by page from the
 * GET_WINNERS endpoint, with header cards from GET_USER_HEADER_INFO placed at the front. get()
 * loads the next page and appends it, and showUserExtra() loads the header items and inserts them
 * at index 0 onward. Any item whose action is non-null is drawn as a header card; every other item
 * is a winner row whose text, image and click target depend on its type code. In pager mode the
 * start()/stop() pair runs a Handler that moves to the next page, and each page change calls
 * start() again, so the pages keep cycling.
 */
package com.zalnodex.giftcodefree.Fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.card.MaterialCardView;
import com.telnenor.request.ApiRequest;
import com.telnenor.request.DataListener;
import com.telnenor.request.RequestBuilder;
import com.zalnodex.giftcodefree.Helper;
import com.zalnodex.giftcodefree.MainActivity;
import com.zalnodex.giftcodefree.R;
import com.zalnodex.giftcodefree.UtilHelper;
import com.zalnodex.giftcodefree.helper.AppUrl;
import com.zalnodex.giftcodefree.models.Winner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WinnersAdapter extends RecyclerView.Adapter<WinnersAdapter.ViewHolder> {
    /**
     * Hex colour strings of the form "#RRGGBB", set by get() and placed into the font tags that
     * build the reward text.
     */
    private String rewardColor;
    private String secondColor;
    /**
     * Type codes compared against Winner.getType(); each one picks the reward sentence, the
     * fallback image and the click destination in onBindViewHolder.
     */
    public static final int TYPE_PASS_DECODE_PRODUCT=1;
    public static final int TYPE_PASS_DECODE_GAME=2;
    public static final int OFFER_WALL=3;
    public static final int OFFER_WALL_TIP=11;
    public static final int OFFER_REF=14;
    public static final int OFFER_WALL_EXTRA=15;
    public static final int TRY_GAME_LUCK=4;
    public static final int WALLET_CODE=16;
    public static final int INSTA_EVENT=7;

    public static final int PRODUCT_CASH=5;
    public static final int PRODUCT_NORMAL=6;

    public static final int DISCORD_EVENT=10;
    public static final int REFERANS=8;
    public static final int TOP_USER=9;
    public static final int BANNED_FROM_SYSTEM=12;
    public static final int BANNED_FROM_ADMIN=13;
    public static final int FACEBOOK_LOGIN=17;

    private final Context context;
    /**
     * Shared by both loaders: get() appends winner pages at the end and showUserExtra() inserts
     * header items from index 0, so headers stay at the front.
     */
    private List<Winner> list=new ArrayList<>();
    /**
     * Row layout for items without an action: item_winner for list mode and item_winner_sliding
     * for pager mode.
     */
    private final int layout;
    /**
     * Non-null only when the pager constructor is used; this is what get(), showUserExtra() and
     * the runnable check to tell pager mode from list mode.
     */
    private ViewPager2 pager;
    private ApiRequest.FinishListener finishListener;
    private View.OnClickListener clickListener;

    /**
     * Sent as the "user_id" parameter on each page request; the one-argument constructor leaves it
     * at 0.
     */
    private int userId = 0;

    public WinnersAdapter(Context context) {
        this.context=context;
        layout=R.layout.item_winner;

        get();
    }

    public WinnersAdapter(Context context,int userId) {
        this.context=context;
        layout=R.layout.item_winner;
        this.userId = userId;

        get();
    }

    /**
     * In pager mode rows use the supplied click listener and do not trigger paging while they are
     * bound. Each page selection restarts the timer, and that is what keeps the slides moving,
     * since the runnable posts only one step.
     */
    public WinnersAdapter(Context context, ViewPager2 pager, ApiRequest.FinishListener finishListener,View.OnClickListener clickListener) {
        this.pager=pager;
        this.context=context;
        this.finishListener=finishListener;
        this.clickListener=clickListener;
        layout=R.layout.item_winner_sliding;
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                start();
            }
        });
        // Runs without a forced refresh. The header request and the first page request finish in
        // either order, but headers always go in at the front.
        showUserExtra(false);
        get();
    }
    /**
     * Paging state: page starts at -1 so the first get() asks for page 0; isLoading blocks
     * overlapping requests, and isFinish stops paging after an empty or null reply.
     */
    private boolean isFinish=false;
    private boolean isLoading=false;
    private int page=-1;
    @SuppressLint("ResourceType")
    private void get() {
        // In limited mode paging is marked finished and nothing is fetched.
        if (Helper.limitedApp()) {
            isFinish=true;
            return;
        }
        try {
            rewardColor=getContext().getResources().getString(R.color.rewardColor);
            secondColor=getContext().getResources().getString(R.color.secondColor);
            // Expects the colour resource string in eight-digit "#AARRGGBB" form and drops the
            // alpha pair. For example "#FF3F90F1" becomes "#3F90F1". Any exception uses the
            // hard-coded pair below.
            rewardColor="#"+rewardColor.substring(3);
            secondColor="#"+secondColor.substring(3);
        }catch (Exception e) {
            e.printStackTrace();
            rewardColor="#3F90F1";
            secondColor="#EF5350";
        }
        // The colours are refreshed on every call, but a request only goes out when paging is
        // neither finished nor already in flight.
        if (isFinish || isLoading) return;
        isLoading=true;
        page++;
        new RequestBuilder().withTypeAndListener(Winner[].class, new DataListener<Winner[]>() {
            @Override public boolean onData(Winner[] object) {
                if (object != null) {
                    // An empty page ends paging, but the empty array still goes through the code
                    // below, so isLoading is cleared.
                    if (object.length == 0) isFinish = true;

                    if (pager == null) {
                        for (int i = 0; i < object.length; i++) {
                            list.add(object[i]);
                            try {
                                // List mode announces each item separately at its new last index,
                                // which keeps the rows already shown where they are.
                                notifyItemInserted(list.size() - 1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }else {
                        list.addAll(Arrays.asList(object));
                        notifyDataSetChanged();
                    }
                    // Pager mode redraws everything and restarts the timer so that the delay
                    // matches the item now on screen.
                    if (pager != null) {
                        start();
                    }
                }else {
                    isFinish=true;
                }
                // Cleared on both null and non-null replies, so the next get() can run.
                isLoading=false;
                return false;
            }
        }).withOption(finishListener).addParam("page",page).addParam("user_id",userId).useSoftCache().runWithCacheKey(AppUrl.GET_WINNERS);
    }
    public Context getContext() {
        return context;
    }

    @Override

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns the position, so viewType is a list index here. Each item then
        // chooses its own layout: header_item when it has an action, otherwise the mode's layout.
        Winner data=list.get(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(data.getAction() != null ? R.layout.item_header_item : layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder,int position) {
        try {
            final Winner data=list.get(position);
            // Header cards take their colours from the item itself. Each colour string must be
            // something Color.parseColor accepts, or the exception is caught at the end and the
            // row is left partly bound.
            if (data.getAction() != null) {
                viewHolder.user_name.setText("");
                viewHolder.reward.setText("");
                viewHolder.time.setText("");
                viewHolder.card.setCardBackgroundColor(Color.parseColor(data.getColor()));
                viewHolder.user_name.setText(data.getTitle());
                viewHolder.reward.setText(data.getSubTitle());
                viewHolder.time.setText(data.getInfo());
                viewHolder.user_name.setTextColor(Color.parseColor(data.getTitleC()));
                viewHolder.reward.setTextColor(Color.parseColor(data.getTextC()));
                viewHolder.time.setTextColor(Color.parseColor(data.getTextC()));

                viewHolder.mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Saves the time of the tap under "_header_"+action. showUserExtra() later
                        // passes the same key to timeIsOkHour to hide this header until its block
                        // time has passed.
                        Helper.getShared().setTimeOK("_header_"+data.getAction());
                        Helper.getActivity().goAction(data.getAction());
                    }
                });

                Log.d("WinnersAdapter", "onBindViewHolder: "+data.getUserImage());
                if (data.getImage() != null) {
                    Glide.with(getContext())
                            .load(data.getImage())
                            .placeholder(R.drawable.default_image)
                            .centerCrop()
                            .into(viewHolder.user_image);

                }else {
                    viewHolder.user_image.setImageResource(R.drawable.default_image);
                }
            }else {
                // A supplied listener, as in pager mode, replaces both the type-based navigation
                // and the paging trigger.
                if (clickListener != null) {
                    viewHolder.mView.setOnClickListener(clickListener);
                }else {
                    // Load the next page when nearing the end of the list
                    if (position > list.size() - 7) get();
                    viewHolder.mView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Without a session every tap shows the register message, opens
                            // MainActivity and finishes the current activity. With a session the
                            // type picks the screen, and types with no branch do nothing.
                            if (Helper.isSession()) {
                                if (data.getType() == TYPE_PASS_DECODE_PRODUCT || data.getType() == TYPE_PASS_DECODE_GAME) {
                                    Helper.getActivity().setFragment(PassDecodeDashFragment.newInstance());
                                } else if (data.getType() == OFFER_WALL || data.getType() == OFFER_WALL_EXTRA) {
                                    Helper.getActivity().showOffers();
                                } else if (data.getType() == OFFER_REF) {
                                    Helper.getActivity().setFragment(ReferencesFragment.newInstance());
                                } else if (data.getType() == OFFER_WALL_TIP) {
                                    Helper.getActivity().showOffers();
                                } else if (data.getType() == INSTA_EVENT) {
                                    Helper.goInstagram(getContext());
                                } else if (data.getType() == DISCORD_EVENT) {
                                    Helper.goDiscord(getContext());
                                } else if (data.getType() == PRODUCT_CASH || data.getType() == PRODUCT_NORMAL) {
                                    Helper.getActivity().setFragment(StoresFragment.newInstance());
                                } else if (data.getType() == REFERANS) {
                                    Helper.getActivity().setFragment(ReferencesFragment.newInstance());
                                } else if (data.getType() == TOP_USER) {
                                    Helper.getActivity().setFragment(TopDashFragment.newInstance());
                                }
                            }else {
                                Toast.makeText(getContext(),getContext().getString(R.string.go_to_register),Toast.LENGTH_SHORT).show();
                                getContext().startActivity(new Intent(getContext(),MainActivity.class));
                                Helper.getActivity().finish();
                            }
                        }
                    });
                }

                viewHolder.user_name.setText(data.getUserName());
                viewHolder.time.setText(UtilHelper.formatTime(getContext(),data.getTime()));
                // Stays empty for a type that has no branch below, so the reward line shows blank.
                // Most types fill int_point_gain_string with the reward coloured by rewardColor
                // and a label wrapped in a secondColor font tag. The two product types use their
                // own purchase strings, and the two ban types show only the coloured label.
                String str="";
                if (data.getType() == TYPE_PASS_DECODE_PRODUCT || data.getType() == TYPE_PASS_DECODE_GAME) {
                    str=getContext().getString(R.string.int_point_gain_string,data.getReward(rewardColor),"<font color=\""+secondColor+"\">"+getContext().getString(R.string.decode_code_string)+"</font>");
                }else if (data.getType() == OFFER_WALL) {
                    str=getContext().getString(R.string.int_point_gain_string,data.getReward(rewardColor),"<font color=\""+secondColor+"\">"+getContext().getString(R.string.offer_wall_tip_string)+"</font>");
                }else if (data.getType() == OFFER_WALL_EXTRA) {
                    str=getContext().getString(R.string.int_point_gain_string,data.getReward(rewardColor),"<font color=\""+secondColor+"\">"+getContext().getString(R.string.extra_offer_string)+"</font>");
                }else if (data.getType() == OFFER_REF) {
                    str=getContext().getString(R.string.int_point_gain_string,data.getReward(rewardColor),"<font color=\""+secondColor+"\">"+getContext().getString(R.string.offer_wall_ref_string)+"</font>");
                }else if (data.getType() == OFFER_WALL_TIP) {
                    str=getContext().getString(R.string.int_point_gain_string,data.getReward(rewardColor),"<font color=\""+secondColor+"\">"+getContext().getString(R.string.offer_wall_tip_string)+"</font>");
                }else if (data.getType() == TRY_GAME_LUCK) {
                    str=getContext().getString(R.string.int_point_gain_string,data.getReward(rewardColor),"<font color=\""+secondColor+"\">"+getContext().getString(R.string.daily_game_play_gain_string)+"</font>");
                }else if (data.getType() == PRODUCT_CASH) {
                    str=getContext().getString(R.string.success_buy_cash_product ,data.getReward(rewardColor));
                }else if (data.getType() == PRODUCT_NORMAL) {
                    str=getContext().getString(R.string.success_buy_normal_product ,data.getReward(rewardColor));
                }else if (data.getType() == INSTA_EVENT) {
                    str=getContext().getString(R.string.int_point_gain_string,data.getReward(rewardColor),"<font color=\""+secondColor+"\">"+getContext().getString(R.string.instagram_text)+"</font>");
                }else if (data.getType() == DISCORD_EVENT) {
                    str=getContext().getString(R.string.int_point_gain_string,data.getReward(rewardColor),"<font color=\""+secondColor+"\">"+getContext().getString(R.string.discord_text)+"</font>");
                }else if (data.getType() == REFERANS) {
                    str=getContext().getString(R.string.int_point_gain_string,data.getReward(rewardColor),"<font color=\""+secondColor+"\">"+getContext().getString(R.string.invite_users_text)+"</font>");
                }else if (data.getType()== TOP_USER) {
                    str=getContext().getString(R.string.int_point_gain_string,data.getReward(rewardColor),"<font color=\""+secondColor+"\">"+getContext().getString(R.string.top_user_text)+"</font>");
                }else if (data.getType() == BANNED_FROM_SYSTEM) {
                    str="<font color=\""+secondColor+"\">"+getContext().getString(R.string.banned_from_system)+"</font>";
                }else if (data.getType() == BANNED_FROM_ADMIN) {
                    str="<font color=\""+secondColor+"\">"+getContext().getString(R.string.banned_from_admin)+"</font>";
                }else if (data.getType() == WALLET_CODE) {
                    str=getContext().getString(R.string.int_point_gain_string,data.getReward(rewardColor),"<font color=\""+secondColor+"\">"+getContext().getString(R.string.wallet_code)+"</font>");
                }else if (data.getType() == FACEBOOK_LOGIN) {
                    str=getContext().getString(R.string.int_point_gain_string,data.getReward(rewardColor),"<font color=\""+secondColor+"\">"+getContext().getString(R.string.facebook_login)+"</font>");
                }
                // Renders the font tags built above as coloured spans in the reward view.
                viewHolder.reward.setText(Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
                if (data.getUserImage() == null) {
                    viewHolder.user_image.setImageResource(R.drawable.default_profile_picture);
                }else {
                    Glide.with(getContext())
                            .load(data.getUserImage())
                            .placeholder(R.drawable.default_profile_picture)
                            .centerCrop()

                            .apply(RequestOptions.centerCropTransform())
                            .into(viewHolder.user_image);
                }
                // The avatar and the user name both open the profile of the winner in this row.
                viewHolder.user_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Helper.getActivity().setFragment(ProfileFragment.newInstance(data.getUserId()));
                    }
                });

                viewHolder.user_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Helper.getActivity().setFragment(ProfileFragment.newInstance(data.getUserId()));
                    }
                });

                // A literal "null" string counts the same as a missing image, and the fallback
                // drawable then depends on the type.
                if (data.getImage() != null && !data.getImage().equals("null")) {
                    Glide.with(getContext())
                            .load(data.getImage())
                            .placeholder(R.drawable.gift_icon_size)
                            .centerCrop()
                            .apply(RequestOptions.centerCropTransform())
                            .into(viewHolder.image);
                }else {
                    if (data.getType() == OFFER_WALL_TIP) {
                        viewHolder.image.setImageResource(R.drawable.default_avatar);
                    }else if (data.getType() == WALLET_CODE) {
                        viewHolder.image.setImageResource(R.drawable.default_image);
                    }else if (data.getType() == WinnersAdapter.BANNED_FROM_ADMIN || data.getType() == WinnersAdapter.BANNED_FROM_SYSTEM) {
                        viewHolder.image.setImageResource(R.drawable.default_profile_picture);
                    }else {
                        viewHolder.image.setImageResource(R.drawable.gift_icon_size);
                    }
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Every view is looked up by id in both row layouts and in the header layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView reward,user_name,time;
        public final ImageView image,user_image;
        public final MaterialCardView card;

        public ViewHolder(View view) {
            super(view);
            mView=view;
            user_image=(ImageView) view.findViewById(R.id.user_image);
            user_name=(TextView) view.findViewById(R.id.user_name);
            reward=(TextView) view.findViewById(R.id.reward);
            image=(ImageView) view.findViewById(R.id.image);
            time=(TextView) view.findViewById(R.id.time);
            card=(MaterialCardView) view.findViewById(R.id.card);
        }
    }

    private final String TAG = "WinnersAdapter";
    /**
     * Loads the header items. With cacheRefresh true the request skips the soft cache, the list is
     * cleared, and in pager mode paging restarts from page 0. With false, the headers are put in
     * front of whatever is already in the list.
     */
    public void showUserExtra(final boolean cacheRefresh) {
        Log.d(TAG, "showUserExtra: "+cacheRefresh);
        // Sessionless users never get header items.
        if (!Helper.isSession()) return;
            RequestBuilder requestBuilder=new RequestBuilder().withTypeAndListener(Winner[].class, new DataListener<Winner[]>() {
                @Override public boolean onData(Winner[] object) {
                    if (object != null) {
                        // An empty header reply also sets isFinish, and get() then stops
                        // requesting pages.
                        if (object.length == 0) isFinish = true;
                        Log.d(TAG, "onData: 1 list.size() " + list.size());

                        // The timer stops before the clear so that the runnable cannot move the
                        // pager over an emptied list.
                        if (cacheRefresh) {
                            stop();
                            list.clear();
                            notifyDataSetChanged();
                        }
                        Log.d(TAG, "onData: 2 list.size() " + list.size());
                        // index moves forward only for headers that are kept, so those headers
                        // fill positions 0, 1, 2 … in the order of the reply, ahead of any
                        // winners.
                        int index = 0;
                        for (int i = 0; i < object.length; i++) {
                            // Skips a header whose action was tapped within its block time, using
                            // the key recorded in onBindViewHolder.
                            if (!Helper.getShared().timeIsOkHour("_header_"+object[i].getAction(),object[i].getBlockTime(),false)) continue;

                            list.add(index, object[i]);
                            index = index + 1;
                        }
                        Log.d(TAG, "onData: 3 list.size() " + list.size());
                        notifyDataSetChanged();
                        if (pager != null) {
                            try {
                                if (cacheRefresh) {
                                    pager.setCurrentItem(0);
                                    // The clear above removed every winner, so paging is reset and
                                    // get() requests page 0 again.
                                    page=-1;
                                    isFinish=false;
                                    isLoading=false;
                                    get();
                                }
                            }catch (Exception e) {
                                e.printStackTrace();
                            }
                            start();
                            Log.d(TAG, "onData: 4 list.size() " + list.size());
                        }
                    }else {
                        isFinish=true;
                    }
                    isLoading=false;
                    return false;
                }
            }).withOption(finishListener).useSoftCache();

            if (cacheRefresh) {
                requestBuilder.forceRefresh();
            }
            requestBuilder.runWithCacheKey(AppUrl.GET_USER_HEADER_INFO);
    }

    private Handler handler;
    /**
     * Moves the pager one page forward and wraps to page 0 after the last item. For example, with
     * 5 items and page 4 showing, 4+1 >= 5 gives page 0. It posts nothing itself; the next step
     * comes from onPageSelected calling start().
     */
    private Runnable runnable=new Runnable() {
        @Override
        public void run() {
            if (pager != null) {
                try {
                    int currentPage=(pager.getCurrentItem() + 1) >= list.size() ? 0 : pager.getCurrentItem() + 1;
                    pager.setCurrentItem(currentPage);
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
    public void start() {
        // Removes any pending step first, so only one runnable is ever queued at a time.
        stop();
        if (handler == null) handler=new Handler();
        int delay=3000;
        try {
            // Header items stay on screen longer
            if (pager != null && list.size() > 0 && list.get(pager.getCurrentItem()).getAction() != null) {
                delay=6000;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        handler.postDelayed(runnable,delay);
    }

    /**
     * Drops the handler as well as its pending callback, and start() creates a new one on its next
     * call.
     */
    public void stop() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler=null;
        }
    }
}
