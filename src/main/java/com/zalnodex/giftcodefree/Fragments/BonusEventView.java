/*
 * Custom frame that shows one offer from ManraOfferInit as a tappable card with an icon, an HTML
 * title and a reward line. init() inflates the item layout once and then calls next(). next()
 * fetches the next offer and hides the card when there is none; otherwise it fills the card and
 * starts a delayed shake. A tap reports the click for that offer and loads the next one, so the
 * card cycles through offers, and any exception while filling it hides the card.
 */
package com.zalnodex.giftcodefree.Fragments;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabetra.drabetra.ManraOfferInit;
import com.drabetra.drabetra.models.MOffer;
import com.bumptech.glide.Glide;
import com.zalnodex.giftcodefree.R;

import java.util.Random;

public class BonusEventView extends FrameLayout {
    private String TAG = "BonusEventView";
    /**
     * Guards the one-time inflation in init().
     */
    private boolean init = false;
    private String colorAccent = "#EF5152";
    private MOffer mOffer = null;
    public ImageView icon;
    public TextView title;
    public TextView sub_title;

    public BonusEventView(Context context) {
        super(context);
    }

    public BonusEventView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BonusEventView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Wraps the shake in a set so that a random delay can be added. For example, nextInt returning
     * 2500 gives a 5500 ms offset, and the offset tops out at 8999 ms.
     */
    public Animation getShakeAnimation() {
        AnimationSet shake = new AnimationSet(true);
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
        shake.addAnimation(anim);
        shake.setStartOffset(3000 + (new Random()).nextInt(6000)); // Random start offset between 3 and 9 seconds

        return shake;
    }

    public void init() {
        if (!init) {

            inflate(getContext(), R.layout.item_question, this);
            icon = findViewById(R.id.icon);
            title = findViewById(R.id.title);
            sub_title = findViewById(R.id.sub_title);
        }
        init = true;
        // When no offer is held, the card stays hidden until next() has one to show.
        if (mOffer == null) {
            setVisibility(GONE);
            next();
        }
    }

    public void next() {
        try {

            // Hidden first so that an empty fetch leaves nothing from the previous offer on
            // screen.
            setVisibility(GONE);

            MOffer mOffer = ManraOfferInit.getInstance().getNextOffer();

            if (mOffer == null) {
                setVisibility(GONE);
                return;
            }

            setVisibility(VISIBLE);
            Log.d(TAG, "showRandomManraOffer bonusEvent: " + mOffer.getId());
            String rewardString = mOffer.getReward();

            // When the offer has events, the first event's reward replaces the offer's own reward.
            // A reward of 50 becomes an accent-coloured "+50" inside the free_points string.
            if (!mOffer.getEvents().isEmpty()) {
                rewardString = mOffer.getEvents().get(0).getReward();
            }

            String rewardGG = getContext().getString(R.string.free_points, "<font color=\"" + colorAccent + "\">+" + rewardString + "</font>");

            title.setText(Html.fromHtml(mOffer.getTitle(), Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);

            sub_title.setText(Html.fromHtml(rewardGG, Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);

            Glide.with(getContext()).load(mOffer.getIcon()).placeholder(R.drawable.info_icon).centerInside().into(icon);

            setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // A failed click report is only logged, and next() still runs, so the card
                        // moves on either way.
                        ManraOfferInit.getInstance().clickOffer(mOffer);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    next();
                }
            });

            Animation shake = getShakeAnimation();
            setAnimation(shake);

        } catch (Exception e) {
            Log.e(TAG, "Failed to show offer", e);
            setVisibility(GONE);
        }
    }
}
