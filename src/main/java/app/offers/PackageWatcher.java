/*
 * Tracks install watches in a static list, and each new watcher first cancels and removes the
 * earlier one for the same package name. The constructor posts the first check three seconds later
 * on a Handler bound to the constructing thread's looper, so it must be built on a thread that has
 * one. PackageCheckRunnable reposts itself through pollHandler until it finishes or the handler is
 * cleared.
 */
package app.offers;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;

public final class PackageWatcher {

    public static final ArrayList<PackageWatcher> watchers = new ArrayList<>();
    public final Context context;
    public final String packageName;
    public final PackageCheckRunnable checkRunnable;
    public int attempts = 0;
    public Handler pollHandler = null;

    public PackageWatcher(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
        checkRunnable = new PackageCheckRunnable(this);
        // kill prev sessions 
        remove(packageName);
        // add new watcher 
        watchers.add(this);
        // start poll
        pollHandler = new Handler();
        pollHandler.postDelayed(checkRunnable, 3000);
    }

    /**
     * Only the first match is removed; because the constructor calls this before each add, the
     * list holds at most one watcher per package name.
     */
    public static void remove(String packageName) {
        try {
            for (int i = 0; i < watchers.size(); i++) {
                if (watchers.get(i).packageName.equals(packageName)) {
                    PackageWatcher watcher = watchers.get(i);
                    if (watcher.pollHandler != null) {
                        watcher.pollHandler.removeCallbacks(watcher.checkRunnable);
                        watcher.pollHandler = null;
                    }
                    watchers.remove(watchers.get(i));
                    break;
                }
            }
        } catch (Exception ignored) {
        }

    }
}
