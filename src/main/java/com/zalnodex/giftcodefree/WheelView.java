/*
 * Draws a prize wheel with one equal segment per reward label and blinking border lights, and
 * animates a spin that stops with a chosen segment at canvas angle zero. setData supplies the
 * labels, colours and weights. spinWithServerChance picks a segment by weight and calls
 * spinToIndex, which eases the rotation over three seconds, then reports the index and the label
 * parsed as an integer. currentAngle is the shared state: onDraw rotates the segments by it and
 * the animation updates it on each frame.
 */
package com.zalnodex.giftcodefree;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class WheelView extends View{

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int size;
    private List<String> rewards = new ArrayList<>();
    private List<Integer> colors = new ArrayList<>();
    private List<Integer> chances = new ArrayList<>();
    private float rotation = 0f;
    private float currentAngle = 0f;
    private float targetAngle = 0f;
    private long startTime;
    private long duration = 3000;
    private boolean isSpinning = false;
    private int targetIndex = 0;
    private OnResultListener listener;
    private MediaPlayer spinSound;
    private RectF rectF;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A software layer lets setShadowLayer glow on the light and ring circles. Hardware
        // acceleration on older Android versions draws shadows only for text.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * colors must have at least as many entries as rewards, because onDraw indexes it per segment.
     * rewards and chances are kept by reference, while the colours are parsed into the existing
     * list.
     */
    public void setData(List<String> rewards, List<String> hexColors, List<Integer> chances) {
        this.rewards = rewards;
        this.colors.clear();
        this.chances = chances;
        for (String hex : hexColors) {
            this.colors.add(Color.parseColor(hex));
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rewards == null || rewards.isEmpty()) return;

        size = Math.min(getWidth(), getHeight());
        rectF = new RectF(0, 0, size, size);
        float anglePer = 360f / rewards.size();

        canvas.save();
        canvas.rotate(currentAngle, size / 2f, size / 2f);

        for (int i = 0; i < rewards.size(); i++) {
            paint.setColor(colors.get(i));
            canvas.drawArc(rectF, i * anglePer, anglePer, true, paint);
        }

        Context context = getContext();
        Typeface customFont = ResourcesCompat.getFont(context, R.font.quicksand);
        paint.setTypeface(customFont);
        paint.setTextSize(size / 18f);
        paint.setColor(Color.WHITE);
        paint.setFakeBoldText(true);
        paint.setTextAlign(Paint.Align.CENTER);

        for (int i = 0; i < rewards.size(); i++) {
            canvas.save();
            float labelAngle = i * anglePer + anglePer / 2f;
            canvas.rotate(labelAngle + 90f, size / 2f, size / 2f);
            // Each label is drawn in the upper part of the circle after rotating by its segment's
            // centre angle plus 90 degrees.
            canvas.drawText(rewards.get(i), size / 2f, size / 5f, paint);
            canvas.restore();
        }

        canvas.restore();

        float ledRadius = size / 55f;
        float ringRadius = size / 2f - ledRadius - 10;
        int ledCount = 24;

        for (int i = 0; i < ledCount; i++) {
            double angle = 2 * Math.PI * i / ledCount;
            float x = (float) (size / 2 + ringRadius * Math.cos(angle));
            float y = (float) (size / 2 + ringRadius * Math.sin(angle));

            // The tick advances every 100 ms and cycles through six values, so each light shows
            // yellow for 300 ms and then red for 300 ms. The i * 5 offset makes neighbours differ:
            // at tick 0, light 0 is yellow and light 1 is red.
            int ledTick = (int) ((System.currentTimeMillis() / 100 + i * 5) % 6);
            int ledColor = (ledTick < 3) ? Color.YELLOW : Color.RED;

            paint.setColor(ledColor);
            paint.setShadowLayer(8, 0, 0, ledColor);
            canvas.drawCircle(x, y, ledRadius, paint);
            paint.clearShadowLayer();
        }

        paint.setColor(Color.parseColor("#1F1D2C"));
        canvas.drawCircle(size / 2f, size / 2f, size / 6f, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.YELLOW);
        paint.setStrokeWidth(8f);
        paint.setShadowLayer(20, 0, 0, Color.YELLOW);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f - 5, paint);
        paint.clearShadowLayer();
        paint.setStyle(Paint.Style.FILL);

        // Requesting another frame from onDraw keeps the view redrawing continuously, which is
        // what makes the lights blink.
        invalidate();
    }

    public void spinToIndex(int index, OnResultListener listener) {
        this.targetIndex = index;
        float anglePer = 360f / rewards.size();
        // This turn brings the centre of segment index to n * anglePer, which is 0 mod 360. With 4
        // rewards and index 1, anglePer is 90 and angleToReach is 270 - 45 = 225, moving centre
        // 135 to 360.
        float angleToReach = (rewards.size() - index) * anglePer - anglePer / 2f;
        // Subtracting currentAngle % 360 cancels the present offset, and 1440 adds four full
        // turns. Starting from 0, the target is 1665, which reduces to 225.
        targetAngle = currentAngle + 1440f + angleToReach - (currentAngle % 360f);
        startTime = System.currentTimeMillis();
        isSpinning = true;

        if (spinSound == null) {
            spinSound = MediaPlayer.create(getContext(), R.raw.spin_sound);
        }
        if (spinSound != null) {
            spinSound.setLooping(false);
            spinSound.start();
        }

        final float startAngle = currentAngle;
        post(new Runnable() {
            @Override
            public void run() {
                long now = System.currentTimeMillis();
                float progress = Math.min(1f, (float)(now - startTime) / duration);
                // Cubic ease-out: halfway through the duration, ease is 0.875, so the wheel slows
                // toward the end.
                float ease = (float) (1 - Math.pow(1 - progress, 3));
                float newAngle = startAngle + (targetAngle - startAngle) * ease;

                setAngle(newAngle);
                invalidate();

                if (progress < 1f) {
                    postDelayed(this, 16);
                } else {
                    // Each frame stores its angle reduced mod 360 through setAngle, so the
                    // unreduced target is assigned here at the end.
                    currentAngle = targetAngle;
                    isSpinning = false;
                    if (listener != null) {
                        // The label at targetIndex must be an integer string; otherwise parseInt
                        // throws when the spin completes.
                        listener.onResult(targetIndex, Integer.parseInt(rewards.get(targetIndex)));
                    }
                    if (spinSound != null) {
                        spinSound.release();
                        spinSound = null;
                    }
                }
            }
        });
    }

    public interface OnResultListener {
        void onResult(int index, int reward);
    }

    private int getWeightedRandomIndex() {
        int totalWeight = 0;
        for (int chance : chances) totalWeight += chance;

        Random random = new Random();
        // totalWeight must be positive or nextInt throws. With chances [10, 30, 60] and rand 35,
        // the running sums 10 and 40 return index 1.
        int rand = random.nextInt(totalWeight);
        int current = 0;
        for (int i = 0; i < chances.size(); i++) {
            current += chances.get(i);
            if (rand < current) return i;
        }

        return chances.size() - 1;
    }

    public void spinWithServerChance(OnResultListener listener) {
        this.listener = listener;
        targetIndex = getWeightedRandomIndex();
        spinToIndex(targetIndex, new OnResultListener() {
            @Override
            public void onResult(int index, int reward) {
                Log.d("SPIN_RESULT", "Index: " + index + ", Reward: " + reward);
                if (listener != null) {
                    listener.onResult(index, reward);
                }
            }
        });
    }

    private void setAngle(float angle) {
        currentAngle = angle % 360f;
    }
}
