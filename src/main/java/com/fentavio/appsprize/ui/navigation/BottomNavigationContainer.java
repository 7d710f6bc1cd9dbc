/*
 * Hosts two BottomNavigationItem tabs from an inflated ContainerBinding and highlights the clicked
 * one. The constructor forces the lazy binding at once, attaches its root, fills each tab with
 * icon and label, and routes clicks to onGamesTabClick or onOffersTabClick. Each handler marks one
 * tab active and the other inactive, then invokes the matching nullable listener. selectOffersTab
 * drives the same path from code.
 */
package com.fentavio.appsprize.ui.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import i2.Drawables;
import i2.Strings;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import o2.ContainerBinding;

import kotlin.Unit;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Integration of {@link BottomNavigationItem}s of the Apps Tab and the Offers Tab.
 */
public final class BottomNavigationContainer extends FrameLayout {
    /**
     * Kotlin Lazy around BindingFactory: the first getValue inflates ContainerBinding, and later
     * calls return that same instance.
     */
    public final Lazy binding;
    /**
     * Either listener may be null, in which case a tab click only changes the highlight.
     */
    public Function0<Unit> appGamesClickListener;
    public Function0<Unit> offersClickListener;

    /**
     * Callback invoked when the Apps Tab is clicked.
     */
    public final Function0<Unit> getOnGamesViewClick() {
        return this.appGamesClickListener;
    }

    public final void setOnGamesViewClick(Function0<Unit> listener) {
        this.appGamesClickListener = listener;
    }

    /**
     * Callback invoked when the Offers Tab is clicked.
     */
    public final Function0<Unit> getOnOffersViewClick() {
        return this.offersClickListener;
    }

    public final void setOnOffersViewClick(Function0<Unit> listener) {
        this.offersClickListener = listener;
    }

    public BottomNavigationContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    private final ContainerBinding getBinding() {
        return (ContainerBinding) binding.getValue();
    }

    /**
     * Lazily inflates the container's view binding.
     */
    public static final class BindingFactory extends Lambda implements Function0 {
        public final Context context;

        @Override
        public final Object invoke() {
            var inflater = LayoutInflater.from(this.context);
            var binding = ContainerBinding.inflate(inflater);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(context))");
            return binding;
        }
        public BindingFactory(Context context) {
            super(0);
            this.context = context;
        }
    }

    public BottomNavigationContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // The lazy wrapper must be assigned before getBinding runs on the next line, which forces
        // inflation inside the constructor.
        this.binding = LazyKt.lazy((Function0)(new BindingFactory(context)));
        // The binding is inflated without a parent, so its root joins this view's hierarchy only
        // through this addView.
        this.addView(this.getBinding().getRoot());
        var appsDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, Drawables.nav_apps);
        var offersDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, Drawables.nav_offers);
        // A null drawable skips setContent entirely, leaving that tab's label unset too, because
        // setContent rejects a null drawable.
        if (appsDrawable != null)
            this.getBinding().aptNavAppsItem.setContent(appsDrawable, context.getString(Strings.apt_nav_apps));
        if (offersDrawable != null)
            this.getBinding().aptNavOffersItem.setContent(offersDrawable, context.getString(Strings.apt_nav_offers));
        // No tab is marked active here, so the highlight follows the layout until the first click
        // or selectOffersTab.
        this.getBinding().aptNavAppsItem.setOnClickListener(
          view -> onGamesTabClick(this, view)
        );
        this.getBinding().aptNavOffersItem.setOnClickListener(
            view -> onOffersTabClick(this, view)
        );
    }

    /**
     * Kotlin default-arguments constructor: bits set in {@code mask} select the defaulted parameters.
     */
    public BottomNavigationContainer(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Example: mask 6 (bits 2 and 4) yields (context, null, 0), while mask 0 passes attrs and
        // defStyleAttr through unchanged.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Selects the Offers Tab by performing a click on it.
     */
    public final void selectOffersTab() {
        // callOnClick runs the listener set in the constructor, so tab states switch and
        // offersClickListener fires as for a tap, without the sound or accessibility event
        // performClick adds.
        this.getBinding().aptNavOffersItem.callOnClick();
    }


    public static final void onGamesTabClick(BottomNavigationContainer container, View view) {
        Intrinsics.checkNotNullParameter(container, "container");
        // Statuses change before the listener runs, so the listener already sees the new
        // highlight.
        container.getBinding().aptNavAppsItem.setStatus(true);
        container.getBinding().aptNavOffersItem.setStatus(false);
        Function0<Unit> listener = container.appGamesClickListener;
        if (listener != null)
            listener.invoke();
    }

    public static final void onOffersTabClick(BottomNavigationContainer container, View view) {
        Intrinsics.checkNotNullParameter(container, "container");
        container.getBinding().aptNavAppsItem.setStatus(false);
        container.getBinding().aptNavOffersItem.setStatus(true);
        Function0<Unit> listener = container.offersClickListener;
        if (listener != null)
            listener.invoke();
    }
}
