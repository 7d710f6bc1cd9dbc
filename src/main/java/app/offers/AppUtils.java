/*
 * Reports whether a package is installed by first asking for a launch intent and then for package
 * info, so a package without a launcher entry still counts.
 */
package app.offers;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public abstract class AppUtils {
    public static boolean isPackageInstalled(Context context, String packageName) {
        Log.d("_AcmeAppUtils", "isPackageInstalled: control " + packageName);


        // A null context can't reach the package manager, so the answer is false.
        if (context == null) {
            return false;
        }


        try {
            // Errors from this first lookup are swallowed so that the package-info lookup below
            // still runs.
            if (context.getPackageManager().getLaunchIntentForPackage(packageName) != null) {
                return true;
            }
        } catch (Exception e) {
        }


        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            try {
                Log.d("_AcmeAppUtils", "isPackageInstalled: err 3 " + e.getMessage());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception e) {
            try {
                Log.d("_AcmeAppUtils", "isPackageInstalled: err 4 " + e.getMessage());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return false;
    }

}
