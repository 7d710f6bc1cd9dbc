/*
 * A single navigation tab: a FrameLayout that inflates an ItemBinding with an icon view, a title
 * view and an active bar during construction. setContent supplies the icon as the icon view's
 * background and sets the label text. setStatus then shows or hides the bar and tints the icon and
 * the title with the active or inactive colour, resolved against the current theme. Calling
 * setStatus after setContent therefore tints the supplied icon.
 */
package com.fentavio.appsprize.ui.navigation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.graphics.drawable.DrawableCompat;

import i2.Colors;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import o2.ItemBinding;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Individual tabs to put in a {@link BottomNavigationContainer}
 */
public final class BottomNavigationItem extends FrameLayout {
    /**
     * Lazy around BindingFactory; the constructor's addView forces it, so the binding exists
     * before any public method runs.
     */
    public final Lazy binding;

    public BottomNavigationItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    private ItemBinding getBinding() {
        return (ItemBinding) binding.getValue();
    }

    /**
     * Lazily inflates the item's view binding.
     */
    public static final class BindingFactory extends Lambda implements Function0 {
        public final Context context;
        @Override
        public final Object invoke() {
            var inflater = LayoutInflater.from(this.context);
            var binding = ItemBinding.inflate(inflater);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(context))");
            return binding;
        }
        public BindingFactory(Context context) {
            super(0);
            this.context = context;
        }
    }

    public BottomNavigationItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        this.binding = LazyKt.lazy(new BindingFactory(context));
        this.addView(this.getBinding().getRoot());
    }

    /**
     * Kotlin default-arguments constructor: bits set in {@code mask} select the defaulted parameters.
     */
    public BottomNavigationItem(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * @param drawable The icon, set as the background of the icon view
     * @param text The text to put inside this view
     */
    public final void setContent(Drawable drawable, String text) {
        Intrinsics.checkNotNullParameter(drawable, "drawable");
        Intrinsics.checkNotNullParameter(text, "text");
        // Setting it as background rather than image is what lets setStatus tint this very
        // drawable through getBackground.
        this.getBinding().aptIconView.setBackground(drawable);
        this.getBinding().aptTitleView.setText((CharSequence)text);
    }

    /**
     * Example: setStatus(true) shows the bar and applies nav_active, while setStatus(false) hides
     * it with GONE, so the bar takes no layout space, and applies nav_inactive.
     */
    public final void setStatus(boolean isActive) {
        int color;
        View activeBar;
        if (isActive) {
            activeBar = this.getBinding().aptActiveBarView;
            // getColor with a theme resolves theme-dependent colour resources against this view's
            // context theme.
            color = this.getResources().getColor(Colors.nav_active, this.getContext().getTheme());
        } else {
            activeBar = this.getBinding().aptActiveBarView;
            color = this.getResources().getColor(Colors.nav_inactive, this.getContext().getTheme());
        }

        activeBar.setVisibility(isActive ? View.VISIBLE : View.GONE);
        // The same colour goes to the icon background and to the title text, so both always match
        // the bar's state.
        DrawableCompat.setTint(this.getBinding().aptIconView.getBackground(), color);
        this.getBinding().aptTitleView.setTextColor(color);
    }
}
