/*
 * Acts as a one-argument Kotlin function that holds the list view. Each invoke reads the view's
 * current onActionClick, so a listener set after construction still takes effect.
 */
package com.fentavio.appsprize.ui.active;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import model.AppsPrizeApp;

/** A row's button: hands the row's app to the list's action click listener. */
public final class ButtonClickCallback extends Lambda implements Function1 {
    public final ActiveAppsRecyclerView view;

    public ButtonClickCallback(ActiveAppsRecyclerView view) {
        super(1);
        this.view = view;
    }

    @Override
    public final Object invoke(Object app) {
        Function1<AppsPrizeApp, Unit> listener = view.getOnActionClick();
        // With no listener set, the click is dropped.
        if (listener != null) {
            // The argument is cast to AppsPrizeApp; any other type throws ClassCastException.
            listener.invoke((AppsPrizeApp) app);
        }
        return Unit.INSTANCE;
    }
}
