/*
 * Runs after a watched package is found installed: it takes the context from the owning watcher
 * and calls backControl on the background offer wall for that context.
 */
package app.offers;

import android.content.Context;

import com.drabetra.drabetra.ManraOfferInit;

public final class BackControlRunnable implements Runnable {
    public final PackageCheckRunnable watcherTask;

    public BackControlRunnable(PackageCheckRunnable watcherTask) {
        this.watcherTask = watcherTask;
    }

    @Override
    public void run() {
        Context context = this.watcherTask.watcher.context;
        // A null context or a null wall ends the run with nothing done.
        if (context != null) {
            BaseOfferWall baseOfferWall = ManraOfferInit.getBackground(context);
            if (baseOfferWall != null) {
                baseOfferWall.backControl();
            }
        }
    }

}
