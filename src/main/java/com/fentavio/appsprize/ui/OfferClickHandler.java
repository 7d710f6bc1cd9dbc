/*
 * Handles a tap on an offer. It first reports the app to the manager through onOfferClicked, then
 * opens the app's URL with an ACTION_VIEW intent started from the stored activity.
 */
package com.fentavio.appsprize.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fentavio.appsprize.ui.offers.OfferAppsRecyclerView;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import manager.AppsPrizeManager;

import model.AppsPrizeApp;

import kotlin.Unit;

public final class OfferClickHandler extends Lambda implements Function1 {
    public final OfferAppsRecyclerView triton;
    public final AppsPrizeActivity triceratops;

    @Override
    public final Object invoke(Object aObj) {
        AppsPrizeApp app = (AppsPrizeApp) aObj;

        Context context = this.triton.getContext();
        // The report is made before the intent starts. If no app can handle the URL, startActivity
        // throws ActivityNotFoundException after the click has already been recorded.
        AppsPrizeManager.Companion.getInstance(context).onOfferClicked(app);

        AppsPrizeActivity activity = triceratops;
        Intent intent = new Intent("android.intent.action.VIEW");

        // Uri.parse does not validate the string, so a malformed URL fails only when the intent is
        // resolved.
        Uri url = Uri.parse(app.getUrl());

        intent.setData(url);

        activity.startActivity(intent);

        return Unit.INSTANCE;
    }

    public OfferClickHandler(OfferAppsRecyclerView view, AppsPrizeActivity activity) {
        super(1);

        this.triton = view;
        this.triceratops = activity;
    }
}
