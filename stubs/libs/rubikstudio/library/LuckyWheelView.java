package rubikstudio.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

import rubikstudio.library.model.LuckyItem;

/**
 * Stand-in for rubikstudio's LuckyWheelView (the LuckyWheel library is served by no registry): a
 * wheel of coloured slices that, given a target index, turns its rounds and stops with that slice
 * under the pointer at the top, then reports the index to its listener.
 */
public class LuckyWheelView extends View {

    /** Told when a spin starts and which slice it stopped on. */
    public interface LuckyRoundItemSelectedListener {
        void LuckyRoundItemSelected(int index);

        void onStart();
    }

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private List<LuckyItem> items = new ArrayList<>();
    private List<Integer> luckIndexes = new ArrayList<>();
    private LuckyRoundItemSelectedListener listener;
    private int rounds = 5;
    private boolean touchEnabled = true;
    private boolean rotating = false;
    private float angle = 0f;

    public LuckyWheelView(Context context) {
        this(context, null);
    }

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4f);
        borderPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14f * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(List<LuckyItem> items) {
        this.items = new ArrayList<>(items);
        invalidate();
    }

    /** Full turns a spin makes before it stops on its target. */
    public void setRound(int rounds) {
        this.rounds = rounds;
    }

    /** Slice indexes weighted by their chance (an index stands there once per chance). */
    public void setLuckIndexs(List<Integer> luckIndexes) {
        this.luckIndexes = new ArrayList<>(luckIndexes);
    }

    public void setLuckyWheelTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    /** True while a spin runs. */
    public boolean isRotating() {
        return rotating;
    }

    /** Spins the wheel so that slice {@code index} ends under the pointer at the top. */
    public void startLuckyWheelWithTargetIndex(final int index) {
        if (rotating || items.isEmpty()) return;
        rotating = true;
        if (listener != null) listener.onStart();
        float sweep = 360f / items.size();
        // slice i covers [i*sweep, (i+1)*sweep) clockwise from the top; its middle must end at 0
        float target = 360f - (index * sweep + sweep / 2f);
        float start = angle % 360f;
        float end = Math.max(1, rounds) * 360f + target;
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(Math.max(1, rounds) * 1000L);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> {
            angle = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                angle = end % 360f;
                rotating = false;
                if (listener != null) listener.LuckyRoundItemSelected(index);
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (width == 0) width = (int) (300 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(width, width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty()) return;
        float size = Math.min(getWidth(), getHeight());
        float pad = borderPaint.getStrokeWidth();
        bounds.set(pad, pad, size - pad, size - pad);
        float sweep = 360f / items.size();
        float radius = size / 2f;
        for (int i = 0; i < items.size(); i++) {
            LuckyItem item = items.get(i);
            // -90 puts slice 0 at the top; the wheel's turn adds angle
            float startAngle = -90f + angle + i * sweep;
            slicePaint.setColor(item.color);
            canvas.drawArc(bounds, startAngle, sweep, true, slicePaint);
            canvas.drawArc(bounds, startAngle, sweep, true, borderPaint);
            double mid = Math.toRadians(startAngle + sweep / 2f);
            float tx = (float) (radius + radius * 0.65 * Math.cos(mid));
            float ty = (float) (radius + radius * 0.65 * Math.sin(mid));
            if (item.topText != null) canvas.drawText(item.topText, tx, ty, textPaint);
            if (item.icon != 0) {
                Drawable icon = getContext().getDrawable(item.icon);
                if (icon != null) {
                    int half = (int) (radius * 0.1f);
                    float ix = (float) (radius + radius * 0.4 * Math.cos(mid));
                    float iy = (float) (radius + radius * 0.4 * Math.sin(mid));
                    icon.setBounds((int) ix - half, (int) iy - half, (int) ix + half, (int) iy + half);
                    icon.draw(canvas);
                }
            }
        }
    }
}
