/*
 * A one-argument Kotlin function object that casts its argument to AppsPrizeApp and launches that
 * app's package through AppLauncher. It uses the stored recycler view's context and returns Unit.
 */
package com.fentavio.appsprize.ui;

import android.content.Context;

import com.fentavio.appsprize.ui.active.ActiveAppsRecyclerView;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import model.AppsPrizeApp;

import util.AppLauncher;

import kotlin.Unit;

public final class ActiveAppClickHandler extends Lambda implements Function1 {
    public final ActiveAppsRecyclerView view;

    @Override
    public final Object invoke(Object aObj) {
        // A non-AppsPrizeApp argument throws ClassCastException here.
        AppsPrizeApp app = (AppsPrizeApp) aObj;

        Context context = this.view.getContext();
        AppLauncher.launch(context, app.getPackageName());

        return Unit.INSTANCE;
    }

    public ActiveAppClickHandler(ActiveAppsRecyclerView view) {
        super(1);

        this.view = view;
    }
}
