/*
 * Polls every three seconds whether a watched package has been installed, giving up after 59
 * checks. An install is recognised either from a stored pack_installed_ flag or from a live
 * package-manager check; in the live case it stores the flag and queues a BackControlRunnable
 * through MOfferApp.addPendingWorks. When the package is found or attempts run out, the watcher is
 * removed from the registry and its handler released.
 */
package app.offers;

import android.os.Handler;

import com.drabetra.drabetra.MOfferApp;

public final class PackageCheckRunnable implements Runnable {


    public final PackageWatcher watcher;

    public PackageCheckRunnable(PackageWatcher packageWatcher) {
        watcher = packageWatcher;
    }

    @Override
    public void run() {
        watcher.attempts += 1;

        // attempts starts at 0 and is raised first, so runs 1 to 59 check and the 60th run, about
        // three minutes in, goes straight to cleanup.
        if (watcher.attempts < 60) {
            boolean finished = false;
            try {
                if (watcher.context != null) {
                    String packName = watcher.packageName;
                    boolean installed = false;
                    String installedStr = OfferHelper.secureStore.getSecure("pack_installed_" + packName);
                    if (installedStr != null) {
                        try {
                            installed = Boolean.parseBoolean(installedStr);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // A stored true flag is only written by the branch below, so this stops
                    // without queueing back control a second time.
                    if (installed) {
                        finished = true;
                    } else if (AppUtils.isPackageInstalled(watcher.context, watcher.packageName)) {
                        String pn = watcher.packageName;
                        // register prefs
                        OfferHelper.secureStore.putSecure("pack_installed_" + pn, String.valueOf(true));
                        MOfferApp.addPendingWorks(new BackControlRunnable(this));
                        finished = true;
                    }
                }
            } catch (Exception e) {
            }
            if (!finished) {
                // reschedule control
                Handler pollHandler = watcher.pollHandler;
                // A null handler means remove has already stopped this watcher, so no further
                // check is posted.
                if (pollHandler == null) return;
                pollHandler.postDelayed(watcher.checkRunnable, 3000);
                return;
            }
        }
        // stop watching this package
        PackageWatcher.remove(watcher.packageName);
        Handler pollHandler = watcher.pollHandler;
        if (pollHandler != null) {
            pollHandler.removeCallbacks(watcher.checkRunnable);
            watcher.pollHandler = null;
        }
    }

}
