/*
 * Reacts to package broadcasts by queuing offer work for the affected package. After checking that
 * the intent, its data string and its action are all present, install-like actions (install,
 * added, changed, first launch) queue a PackageInstallTask and removal actions queue a
 * PackageInstallRetryTask. Each kind runs at most once per package, guarded by a "pack_installed_"
 * or "pack_removed_" flag in OfferHelper.secureStore. OfferHelper.init runs first on every
 * broadcast because the store is reached through it.
 */
package com.drabetra.drabetra.sub;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.drabetra.drabetra.MOfferApp;

import app.offers.OfferHelper;
import app.offers.PackageInstallRetryTask;
import app.offers.PackageInstallTask;
import app.offers.SecurePreferences;

public class InstallReceiver extends BroadcastReceiver {

    public final String logTag = "_ManraInstallRec";


    @Override
    public final void onReceive(Context context, Intent intent) {


        Log.d(logTag, "onReceive: ");
        // Runs before the null checks, so the helper is initialised even for broadcasts that are
        // then only logged.
        OfferHelper.init(context);
        if (intent == null) {
            Log.d(logTag, "onReceive: null intent ");
        } else if (intent.getDataString() == null) {
            Log.d(logTag, "onReceive: pack is null " + intent.toString());
        } else if (intent.getAction() == null) {
            Log.d(logTag, "onReceive: null action " + intent.toString());
        } else {
            // The package name is the part after "package:" in the data URI, as offers and the
            // install watcher's flag keys name it.
            String pack = intent.getData().getSchemeSpecificPart();
            intent.getAction();
            if (
                    intent.getAction().equals(Intent.ACTION_INSTALL_PACKAGE) ||
                            intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED) ||
                            intent.getAction().equals(Intent.ACTION_PACKAGE_CHANGED) ||
                            intent.getAction().equals(Intent.ACTION_PACKAGE_FIRST_LAUNCH)
            ) {
                // Each package is handled only once; the flag is kept in the secure store
                String x = OfferHelper.secureStore.getSecure("pack_installed_" + pack);
                // A missing flag, or any stored value other than "true" (ignoring case), leaves
                // ran false, so the task is queued.
                boolean ran = false;
                try {
                    if (x != null) ran = Boolean.parseBoolean(x);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (ran) {
                    return;
                }
                SecurePreferences store = OfferHelper.secureStore;
                // The flag is written before the task is queued, so a later ADDED or CHANGED
                // broadcast for the same package returns early. The key is encrypted with
                // store.ecbCipher and the value stored is "true".
                store.storeValue(SecurePreferences.encrypt("pack_installed_" + pack, store.ecbCipher), String.valueOf(true));
                // The work is handed to MOfferApp's pending queue rather than run inside the
                // receiver.
                MOfferApp.addPendingWorks(new PackageInstallTask(context, pack));


            } else if (
                    intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)
                            || intent.getAction().equals(Intent.ACTION_PACKAGE_FULLY_REMOVED)
            ) {
                // A separate flag from the install branch, so one package can trigger one install
                // task and one removal task.
                String x = OfferHelper.secureStore.getSecure("pack_removed_" + pack);
                boolean ran = false;
                try {
                    if (x != null) ran = Boolean.parseBoolean(x);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (ran) {
                    return;
                }
                SecurePreferences store = OfferHelper.secureStore;
                store.storeValue(SecurePreferences.encrypt("pack_removed_" + pack, store.ecbCipher), String.valueOf(true));
                MOfferApp.addPendingWorks(new PackageInstallRetryTask(context, pack));

            } else {
                // Any other action is only logged and queues nothing.
                Log.d(logTag, "onReceive: unknow action " + intent.toString());
            }
        }
    }
}
