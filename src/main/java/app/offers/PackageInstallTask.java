/*
 * Passes the stored package name to taskControlPackageInstall on the background offer wall found
 * for the stored context, doing nothing when either the context or that wall is null.
 */
package app.offers;

import android.content.Context;

import com.drabetra.drabetra.ManraOfferInit;

public final class PackageInstallTask implements Runnable {
    public final Context context;
    public final String packageName;

    public PackageInstallTask(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;

    }

    @Override
    public void run() {
        if (this.context != null) {
            BaseOfferWall baseOfferWall = ManraOfferInit.getBackground(this.context);
            if (baseOfferWall != null) {
                baseOfferWall.taskControlPackageInstall(packageName);
            }
        }
    }

}
