/*
 * Draws one filled slice per item, clockwise from the current angle, with its icon and text, and
 * spins with a decelerating animation that makes at least one whole turn and ends with the chosen
 * slice's middle at the top (270 degrees), then reports that index; in this stub setTouchEnabled
 * and setLuckIndexs only store their values and nothing reads them, so touch never spins the wheel
 * and the slice it stops on is always the one the caller passed.
 */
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
 * Stand-in for the LuckyWheel library's wheel view (rubikstudio.library, not served by any
 * registry), with only the members the app calls: it draws one coloured slice per item and spins
 * to a given slice, telling the listener when the spin starts and which slice it stopped on.
 */
public class LuckyWheelView extends View {

    /** Told when a spin starts and, with the item index, when it stops. */
    public interface LuckyRoundItemSelectedListener {
        void LuckyRoundItemSelected(int index);

        void onStart();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private List<LuckyItem> items = new ArrayList<>();
    private List<Integer> luckIndexes = new ArrayList<>();
    private LuckyRoundItemSelectedListener listener;
    private int round = 1;
    private int textColor = Color.BLACK;
    private int borderColor = Color.WHITE;
    private boolean touchEnabled = true;
    private boolean rotating = false;
    private float angle = 0f;

    public LuckyWheelView(Context context) {
        super(context);
    }

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<LuckyItem> data) {
        items = new ArrayList<>(data);
        invalidate();
    }

    /** Whole turns made before the wheel settles on the target slice. */
    public void setRound(int round) {
        this.round = round;
    }

    /** Item indexes weighted by how often each may be drawn. */
    public void setLuckIndexs(List<Integer> indexes) {
        luckIndexes = new ArrayList<>(indexes);
    }

    public void setLuckyWheelTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    /** True while a spin runs. */
    public boolean isRotating() {
        return rotating;
    }

    /** Spins the wheel so that the slice at index stops under the pointer at the top. */
    public void startLuckyWheelWithTargetIndex(final int index) {
        if (rotating || items.isEmpty())
            return;
        rotating = true;
        if (listener != null)
            listener.onStart();
        float sweep = 360f / items.size();
        float target = 270f - (index + 0.5f) * sweep;
        float end = angle - (angle % 360f) + 360f * Math.max(1, round) + ((target % 360f) + 360f) % 360f;
        ValueAnimator animator = ValueAnimator.ofFloat(angle, end);
        animator.setDuration(1000L * Math.max(1, round) + 2000L);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> {
            angle = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                angle = angle % 360f;
                rotating = false;
                if (listener != null)
                    listener.LuckyRoundItemSelected(index);
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty())
            return;
        float size = Math.min(getWidth(), getHeight());
        oval.set(4, 4, size - 4, size - 4);
        float sweep = 360f / items.size();
        paint.setTextSize(size / 16f);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < items.size(); i++) {
            LuckyItem item = items.get(i);
            float start = angle + i * sweep;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(item.color);
            canvas.drawArc(oval, start, sweep, true, paint);
            double mid = Math.toRadians(start + sweep / 2);
            float cx = size / 2f + (float) Math.cos(mid) * size / 3f;
            float cy = size / 2f + (float) Math.sin(mid) * size / 3f;
            if (item.icon != 0) {
                Drawable icon = getContext().getDrawable(item.icon);
                if (icon != null) {
                    int half = (int) (size / 20f);
                    icon.setBounds((int) cx - half, (int) cy - 3 * half, (int) cx + half, (int) cy - half);
                    icon.draw(canvas);
                }
            }
            if (item.topText != null) {
                paint.setColor(textColor);
                canvas.drawText(item.topText, cx, cy, paint);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(borderColor);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f - 4, paint);
    }
}
