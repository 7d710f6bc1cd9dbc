/*
 * Frame layout that hosts the permission layout and forwards access-button presses to a
 * replaceable callback; the constructor inflates the binding, adds its root and wires the
 * listener.
 */
package com.fentavio.appsprize.ui.permissions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import databinding.PermissionViewBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UsageStatsPermissionView extends FrameLayout {
    public final Lazy binding;
    public Function0<Unit> onAccessButtonClicked;

    public UsageStatsPermissionView(Context context, AttributeSet attrs) {
        // Mask 4 swaps defStyle for 0 but keeps attrs.
        this(context, attrs, 0, 4, null);
    }

    public UsageStatsPermissionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        binding = LazyKt.lazy(new PermissionBindingInflater(context));
        // Starts as the shared no-op, so a click before a handler is set invokes nothing rather
        // than a null callback.
        onAccessButtonClicked = EmptyClickAction.NO_OP;
        // The first getBinding call runs the lazy inflater here, so the binding exists before
        // construction ends.
        addView(getBinding().getRoot());
        getBinding().accessButton.setOnClickListener(view -> dispatchAccessClick(this, view));
    }

    // Default-argument constructor: bit 2 falls back to a null attrs, bit 4 to a zero defStyle.
    public UsageStatsPermissionView(Context context, AttributeSet attrs, int defStyle, int defaultMask, DefaultConstructorMarker marker) {
        this(context, (defaultMask & 2) != 0 ? null : attrs, (defaultMask & 4) != 0 ? 0 : defStyle);
    }

    public static final void dispatchAccessClick(UsageStatsPermissionView owner, View view) {
        // The field is read on every click, so a newly set handler applies without re-registering
        // the listener.
        owner.onAccessButtonClicked.invoke();
    }

    private final PermissionViewBinding getBinding() {
        return (PermissionViewBinding) binding.getValue();
    }

    public final void show() {
        setVisibility(View.VISIBLE);
    }

    public final void hide() {
        // INVISIBLE keeps the view's layout space, unlike GONE.
        setVisibility(View.INVISIBLE);
    }

    public final Function0<Unit> getOnAccessButtonClicked() {
        return onAccessButtonClicked;
    }

    public final void setOnAccessButtonClicked(Function0<Unit> onAccessButtonClicked) {
        this.onAccessButtonClicked = onAccessButtonClicked;
    }
}
