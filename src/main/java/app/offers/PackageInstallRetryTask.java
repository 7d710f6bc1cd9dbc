/*
 * Looks up the background offer wall for the stored context and calls taskControlPackageInstall
 * with the stored package name; a null context or a null wall means nothing happens.
 */
package app.offers;

import android.content.Context;

import com.drabetra.drabetra.ManraOfferInit;

public final class PackageInstallRetryTask implements Runnable {
    public final Context context;
    public final String packageName;

    public PackageInstallRetryTask(Context context, String packageName) {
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
