package com.fentavio.appsprize;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import manager.AppsPrizeManager;

import util.Logger;

import kotlin.collections.CollectionsKt;

/**
 * {@link AppsPrizeInstallReceiver} receives package blocking requests from other apps that are using AppsPrize.
 * */
public final class AppsPrizeInstallReceiver extends BroadcastReceiver {

    public AppsPrizeInstallReceiver() {
    }

    /**
     * Sends a request to block the given packages to the app with the given package name.
     *
     * @param context used to send broadcast.
     * @param packageName target application where block request will be sent.
     * @param blockIds collection of package names to block.
     *
     * @see Context#sendBroadcast(Intent)
     **/
    public static void sendBlockRequest(Context context, String packageName, List blockIds) {

        Intent intent = new Intent();
        intent.setComponent(new ComponentName(packageName, AppsPrizeInstallReceiver.class.getName()));
        intent.setAction("com.fentavio.appsprize.ACTION_BLOCK_APP");
        intent.putStringArrayListExtra("package_names", new ArrayList(blockIds));

        context.sendBroadcast(intent);
    }


    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        if (context == null) {
            return;
        }

        if (!"com.fentavio.appsprize.ACTION_BLOCK_APP".equals(intent.getAction())) {
            Logger.error("AppsPrizeReceiver: Invalid action " + intent.getAction());

            return;
        }

        List<String> packages = intent.getStringArrayListExtra("package_names");

        if (packages != null) {
            packages = CollectionsKt.filterNotNull(packages);
        } else {
            packages = null;
        }

        Logger.debug("AppsPrizeReceiver: try blocking " + packages);

        if (packages != null) {

            AppsPrizeManager.Companion.getInstance(context).blockPackages((List) packages);
        }
    }
}
