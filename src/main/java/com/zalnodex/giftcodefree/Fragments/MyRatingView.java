/*
 * Custom frame view that inflates a five-star layout into itself and shows a rating by swapping
 * each star's drawable. Every constructor calls init, which inflates the layout once and caches
 * the five star ImageViews in index order. setRating depends on that cached array.
 */
package com.zalnodex.giftcodefree.Fragments;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalnodex.giftcodefree.R;

public class MyRatingView extends FrameLayout {
    private String TAG = "MyRatingView";
    public LinearLayout main_view;
    public ImageView[] images;

    public MyRatingView(Context context) {
        super(context);
        init();
    }

    public MyRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyRatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The initializer runs after super() and before each constructor body, so the first init call
     * always inflates; after that the flag blocks a second inflation into the same frame.
     */
    private boolean init = false;

    /**
     * index must be 0 to 4, and init must already have filled images.
     */
    private void setStar(int index, int resId) {
        images[index].setImageResource(resId);
    }

    public void init() {
        if (!init) {
            View.inflate(getContext(), R.layout.my_rating_view, MyRatingView.this);
            main_view = findViewById(R.id.main_view);
            images = new ImageView[5];
            images[0] = findViewById(R.id.star0);
            images[1] = findViewById(R.id.star1);
            images[2] = findViewById(R.id.star2);
            images[3] = findViewById(R.id.star3);
            images[4] = findViewById(R.id.star4);
        }
        init = true;
    }

    /**
     * Stars with an index below rating get blue_star and the rest get star. For example, rating 3
     * fills indexes 0 to 2. Any value of 0 or less shows all stars empty, and 5 or more fills all
     * five.
     */
    public void setRating(int rating) {
        for (int i = 0; i < 5; i++) {
            setStar(i, i < rating ? R.drawable.blue_star : R.drawable.star);
        }

    }
}
