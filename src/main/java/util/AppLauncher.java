/*
 * Asks the PackageManager for a package's launch intent and starts it; when there is none, this is
 * only logged.
 */
package util;

import android.content.Context;
import android.content.Intent;

/** Opens an installed app by its package name. */
public final class AppLauncher {
    private AppLauncher() {
    }

    public static void launch(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            Logger.error("AppLauncher: no launch intent for " + packageName);
            return;
        }
        // NEW_TASK lets a context that is not an activity start the app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
