/*
 * Color space with three components whose values pass through RangeUtils.clamp with bounds -2 and
 * 2, the same bounds getMinValue and getMaxValue report for every component.
 */
package colorspace;

import graphics.Colors;
import ranges.RangeUtils;

public final class ClampedColorSpace extends BaseColorSpace {
    public ClampedColorSpace(String name, int id) {
        super(name, ColorModels.Companion.threeComponent(), id, null);
    }

    private final float clampToRange(float value) {
        return RangeUtils.clamp(value, -2.0f, 2.0f);
    }

    @Override // colorspace.BaseColorSpace
    public long convert(float f, float f2, float f3, float f4, BaseColorSpace target) {
        // Only the first three components are clamped; the fourth, f4, goes to Colors.create
        // unchanged.
        return Colors.create(clampToRange(f), clampToRange(f2), clampToRange(f3), f4, target);
    }

    @Override // colorspace.BaseColorSpace
    public float getMaxValue(int component) {
        return 2.0f;
    }

    @Override // colorspace.BaseColorSpace
    public float getMinValue(int component) {
        return -2.0f;
    }

    @Override // colorspace.BaseColorSpace
    public float toFloatValue(float f, float f2, float f3) {
        // Only the third argument is used.
        return clampToRange(f3);
    }

    // Packs the first two clamped components into the high and low 32 bits.
    @Override // colorspace.BaseColorSpace
    public long toLongBits(float f, float f2, float f3) {
        // The mask stops sign extension: a negative float such as -1.0f has a negative raw int,
        // which would otherwise fill the high 32 bits.
        return ((Float.floatToRawIntBits(clampToRange(f)) & 4294967295L) << 32) | (Float.floatToRawIntBits(clampToRange(f2)) & 4294967295L);
    }
}
