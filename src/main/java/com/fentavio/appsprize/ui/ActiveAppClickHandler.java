package com.fentavio.appsprize.ui;

import android.content.Context;

import com.fentavio.appsprize.ui.active.ActiveAppsRecyclerView;

import kb.l_2;

import lb.s_2;

import model.AppsPrizeApp;

import util.AppLauncher;

import ya.g0_2;

public final class ActiveAppClickHandler extends s_2 implements l_2 {
    public final ActiveAppsRecyclerView view;

    @Override
    public final Object h(Object aObj) {
        AppsPrizeApp app = (AppsPrizeApp) aObj;

        Context context = this.view.getContext();
        AppLauncher.launch(context, app.getPackageName());

        return g0_2.a;
    }

    public ActiveAppClickHandler(ActiveAppsRecyclerView view) {
        super(1);

        this.view = view;
    }
}
