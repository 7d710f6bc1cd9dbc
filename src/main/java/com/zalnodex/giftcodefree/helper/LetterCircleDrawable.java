/*
 * Draws a coloured disc sized to the drawable bounds, with one letter centred in it. The colour
 * comes from the name's hash, so the same name always gets the same colour.
 */
package com.zalnodex.giftcodefree.helper;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;

import android.graphics.drawable.Drawable;

import java.util.Locale;

/**
 * A filled circle with the first letter of a name, for rows without a photo.
 */
public class LetterCircleDrawable extends Drawable {
    private static final int[] COLORS = {0xFF5C6BC0, 0xFF26A69A, 0xFFEF6C00, 0xFF8E24AA, 0xFF43A047, 0xFFD81B60};

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String letter;

    public LetterCircleDrawable(String name) {
        String n = name == null ? "" : name.trim();
        // For example, "  anna " trims to "anna" and shows "A". A null or blank name shows "?".
        letter = n.isEmpty() ? "?" : n.substring(0, 1).toUpperCase(Locale.getDefault());
        // hashCode can be negative, so the remainder lies in -5..5, and Math.abs maps it to an
        // index 0..5; a remainder of -4 picks index 4.
        circlePaint.setColor(COLORS[Math.abs(n.hashCode() % COLORS.length)]);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // The radius is half the shorter side, so bounds of 100x60 give a radius of 30.
        float radius = Math.min(b.width(), b.height()) / 2f;
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), radius, circlePaint);
        // The text size tracks the radius, so the letter scales with the drawable.
        textPaint.setTextSize(radius);
        // Ascent is negative and descent positive. Shifting the baseline by minus their mean puts
        // the glyph's middle at the centre: with ascent -28 and descent 8 the baseline lands at
        // centre+10.
        float y = b.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(letter, b.exactCenterX(), y, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Both paints change together, so the disc and the letter fade as one.
        circlePaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        circlePaint.setColorFilter(colorFilter);
        textPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // The image is translucent because the corners outside the circle are left undrawn.
        return PixelFormat.TRANSLUCENT;
    }
}
