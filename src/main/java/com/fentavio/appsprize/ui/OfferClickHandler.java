package com.fentavio.appsprize.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fentavio.appsprize.ui.offers.OfferAppsRecyclerView;

import kb.l_2;

import lb.s_2;

import manager.AppsPrizeManager;

import model.AppsPrizeApp;

import ya.g0_2;

public final class OfferClickHandler extends s_2 implements l_2 {
    public final OfferAppsRecyclerView triton;
    public final AppsPrizeActivity triceratops;

    @Override
    public final Object h(Object aObj) {
        AppsPrizeApp app = (AppsPrizeApp) aObj;

        Context context = this.triton.getContext();
        AppsPrizeManager.Companion.getInstance(context).onOfferClicked(app);

        AppsPrizeActivity activity = triceratops;
        Intent intent = new Intent("android.intent.action.VIEW");

        Uri url = Uri.parse(app.getUrl());

        intent.setData(url);

        activity.startActivity(intent);

        return g0_2.a;
    }

    public OfferClickHandler(OfferAppsRecyclerView view, AppsPrizeActivity activity) {
        super(1);

        this.triton = view;
        this.triceratops = activity;
    }
}
