/*
 * A FrameLayout card that shows one store product for the current user: its image, title and info
 * text, plus either a buy button with the price or, when owned, the collected and ready counts.
 * init(UserExtra, listener) inflates the layout once and fills the views. init(String, listener)
 * looks the product up by SKU, builds a UserExtra whose ownership comes from the current user,
 * switches the card out of store mode and requests the pop-in animation. A buy click starts the
 * cash purchase and re-runs the SKU path, so the card is redrawn from the user's ownership at that
 * moment. The static lastSku and currentSku are shared by every instance.
 */
package com.zalnodex.giftcodefree.Fragments;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.zalnodex.giftcodefree.Helper;
import com.zalnodex.giftcodefree.ProductHelper;
import com.zalnodex.giftcodefree.R;
import com.zalnodex.giftcodefree.helper.AppUrl;
import com.zalnodex.giftcodefree.models.Product;
import com.zalnodex.giftcodefree.models.UserExtra;

import java.util.Random;

public class SubsView extends FrameLayout {

    private String TAG = SubsView.class.getSimpleName();
    /**
     * Becomes true after the first init call, so the layout is inflated and the child views are
     * looked up only once; later calls reuse the same views.
     */
    private boolean init = false;
    /**
     * Set by the SKU path or by a buy click, and cleared again at the end of init(UserExtra, ...).
     * It decides whether that pass plays the scale animation or simply shows the card.
     */
    private boolean anim = false;
    /**
     * Starts true and is set to false by init(String, ...). Once false it never returns to true
     * for this instance, and owned products then get a "manage" button instead of being hidden.
     */
    private boolean inStore = true;
    public LinearLayout sub_main_view;
    public ImageView comp_icon;
    public TextView profile_comp_name, total_gg, waiting_gg,buy_info;
    public MaterialCardView buy;
    public TextView buy_price;
    /**
     * Static fields, so every SubsView instance shares them. currentSku is written by init(String,
     * ...), and lastSku is updated when the pop-in animation starts.
     */
    private static String lastSku = "";
    private static String currentSku = "";


    public void init(UserExtra userExtra, ProductHelper.ProductOkListener okListener) {
        if (!init) {
            inflate(getContext(), R.layout.subs_layout, this);
            setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            sub_main_view = (LinearLayout) findViewById(R.id.sub_main_view);
            comp_icon = (ImageView) findViewById(R.id.comp_icon);
            profile_comp_name = (TextView) findViewById(R.id.profile_comp_name);
            total_gg = (TextView) findViewById(R.id.total_gg);
            waiting_gg = (TextView) findViewById(R.id.waiting_gg);
            buy = (MaterialCardView) findViewById(R.id.buy);
            buy_price = (TextView) findViewById(R.id.buy_price);
            buy_info = (TextView) findViewById(R.id.buy_info);
        }

        init = true;
        // A null extra or a missing product hides the card and returns. The views are already
        // inflated at this point, so a later call can still fill them.
        if(userExtra == null || userExtra.getProduct() == null){
            setVisibility(GONE);
            return;
        }
        // The views are reused between calls, and the owned branch sets total_gg only when
        // collected is greater than 0. Clearing the text here keeps stale text from a previous
        // pass from showing.
        total_gg.setText("");
        total_gg.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);

        waiting_gg.setText(userExtra.getProduct().getInfo());
        waiting_gg.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);

        buy_info.setVisibility(GONE);
        // The purchase listener is set on every pass. The not-in-store owned branch below replaces
        // it with the manage action, so that branch has to run after this one.
        buy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductHelper.buyWithCash(userExtra.getProduct(), okListener);

                anim = true;
                init(userExtra.getProduct().getSku(),okListener);
            }
        });
        if (userExtra.isOwned()){
            if(userExtra.getCollected() > 0) {
                total_gg.setText(this.getContext().getString(R.string.you_have_collected_gg, String.valueOf(userExtra.getCollected())));
            }

            waiting_gg.setText(this.getContext().getString(R.string.ready_gg,String.valueOf(userExtra.getReady())));
            buy.setVisibility(GONE);

            // Outside the store, an owned product keeps a visible button that opens
            // UserExtrasFragment. Its text overrides the ready count set just above.
            if(!inStore) {
                waiting_gg.setText(getContext().getString(R.string.manage_your_extra));
                buy.setVisibility(VISIBLE);
                buy_price.setText(this.getContext().getString(R.string.manage));
                buy.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Helper.getActivity().setFragment(UserExtrasFragment.newInstance(false));
                    }
                });
            }
        }else{
            // For an unowned product, the info text set earlier stays in place unless a previous
            // value (getItWas) exists; in that case the text is replaced with that value's
            // formatted gg.
            waiting_gg.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
            if(userExtra.getItWas() != null)
                waiting_gg.setText(getContext().getString(R.string.it_was, String.valueOf(Helper.getDecimalString(userExtra.getItWas().getGg()))));
            buy.setVisibility(VISIBLE);
            buy_info.setText(R.string.click_to_buy);
            buy_info.setVisibility(VISIBLE);
            buy_price.setText(userExtra.getProduct().getPrice());
        }


        // The image URL is built from the product's image path by AppUrl, and the store icon is
        // shown until Glide finishes loading.
        Glide.with(getContext())
                .load(AppUrl.getStoreImage(userExtra.getProduct().getImgUrl()))
                .placeholder(R.drawable.ic_store_black)
                .into(comp_icon);

        profile_comp_name.setText(userExtra.getProduct().getTitle());

        if (anim) {
            Log.d(TAG, "init: anim");
            anim = false;
            try {
                // The card scales from 0 to 1 on both axes, horizontally around the centre of its
                // parent. It waits 500 ms, runs for 400 ms and keeps its final scale.
                Animation a = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_PARENT, 0.5f,
                        -1, 300.0f);
                a.setStartOffset(500);
                a.setDuration(400);
                a.setFillAfter(true);
                a.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        Log.d(TAG, "onAnimationStart: ");
                        // init(String, ...) hid the card, so on this path it becomes visible only
                        // when the animation starts.
                        setVisibility(VISIBLE);
                        if(!lastSku.equals(currentSku)){
                            userExtra.isOwned();
                        }
                        lastSku = currentSku;
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        Log.d(TAG, "onAnimationEnd: ");
                        // Once the pop-in ends, it is replaced by the shake animation, which has a
                        // random delay.
                        clearAnimation();
                        setAnimation(getShakeAnimation());
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                setAnimation(a);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            // Without an animation, the card is shown at once, undoing the GONE that the SKU path
            // set.
            setVisibility(VISIBLE);
        }

    }

    /**
     * Hides the card first. An unknown SKU (null product) therefore leaves it hidden. Ownership is
     * read from Helper.getUser() when the call is made.
     */
    public void init(String sub, ProductHelper.ProductOkListener okListener){
        inStore =  false;
        currentSku = sub;
        setVisibility(View.GONE);
        Product product = ProductHelper.getProduct(sub);
        Log.d(TAG, "init: "+product);
        if(product == null){
            return;
        }
        anim = true;

        UserExtra userExtra = new UserExtra();
        userExtra.setProduct(product);
        userExtra.setOwned(Helper.getUser().isOwnedExtra(sub));

        init(userExtra,okListener);

        Log.d(TAG, "init: extras "+Helper.getUser().getExtras());
        Log.d(TAG, "init: sku "+sub+" isOwned "+Helper.getUser().isOwnedExtra(sub));
    }

    public Animation getShakeAnimation(){
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(AnimationUtils.loadAnimation(getContext(),R.anim.shake_short));
        // nextInt(5000) gives 0 to 4999, so the shake starts between 2000 and 6999 ms later; for
        // example, a draw of 1200 gives a delay of 3200 ms.
        animationSet.setStartOffset(new Random().nextInt(5000)+2000);
        return animationSet;
    }

    /**
     * The constructors only call super. Every child-view field stays null until init runs.
     */
    public SubsView(Context context) {
        super(context);
    }

    public SubsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SubsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
