/*
 * Wraps a Context to answer package and permission queries through PackageManager, AppOpsManager
 * and Binder. Most methods forward straight to PackageManager and let NameNotFoundException reach
 * the caller. isCallerInstantApp and isPackageOwnedByUid choose their strategy by platform
 * version: the first asks InstantApps about this process and PackageManager about other callers,
 * the second uses AppOpsManager.checkPackage from KitKat on and otherwise scans the packages of
 * the uid.
 */
package packagecheck;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Process;

import androidx.core.util.Pair;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.common.wrappers.InstantApps;

public class PackageQuery {
    protected final Context context;

    public PackageQuery(Context context) {
        this.context = context;
    }

    public int checkSelfPermission(String permission) {
        // checkCallingOrSelfPermission also grants when this process holds the permission, even if
        // the IPC caller does not.
        return this.context.checkCallingOrSelfPermission(permission);
    }

    public int checkPackagePermission(String permission, String packageName) {
        return this.context.getPackageManager().checkPermission(permission, packageName);
    }

    public ApplicationInfo getApplicationInfo2(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    public CharSequence getApplicationLabel2(String packageName) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationLabel(this.context.getPackageManager().getApplicationInfo(packageName, 0));
    }

    public Pair getAppDisplayInfo(String packageName) throws PackageManager.NameNotFoundException {
        // The ApplicationInfo is looked up once and reused for both lookups; the pair holds the
        // label first and the icon second.
        ApplicationInfo applicationInfo = this.context.getPackageManager().getApplicationInfo(packageName, 0);
        return Pair.create(this.context.getPackageManager().getApplicationLabel(applicationInfo), this.context.getPackageManager().getApplicationIcon(applicationInfo));
    }

    public PackageInfo getPackageInfo2(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(packageName, flags);
    }

    public boolean isCallerInstantApp() {
        // When the caller is this process itself, the answer comes from InstantApps for this
        // context rather than from a uid lookup.
        if (Binder.getCallingUid() == Process.myUid()) {
            return InstantApps.isInstantApp(this.context);
        }
        // Other callers are only checked from Android O on; otherwise the answer is
        // false.
        if (PlatformVersion.isAtLeastO()) {
            String nameForUid = this.context.getPackageManager().getNameForUid(Binder.getCallingUid());
            // getNameForUid gives null for an unknown uid, which yields false.
            if (nameForUid != null) {
                return this.context.getPackageManager().isInstantApp(nameForUid);
            }
            return false;
        }
        return false;
    }

    public final boolean isPackageOwnedByUid(int uid, String callerPackage) {
        // checkPackage throws SecurityException when the package does not belong to uid, mapped to
        // false; a normal return means it does.
        if (PlatformVersion.isAtLeastKitKat()) {
            try {
                AppOpsManager appOpsManager = (AppOpsManager) this.context.getSystemService("appops");
                if (appOpsManager != null) {
                    appOpsManager.checkPackage(uid, callerPackage);
                    return true;
                }
                // This NullPointerException is not caught below, so it reaches the caller instead
                // of becoming false.
                throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
            } catch (SecurityException e) {
                return false;
            }
        }
        String[] packagesForUid = this.context.getPackageManager().getPackagesForUid(uid);
        // A null package name, or a uid with no packages, gives false without scanning.
        if (callerPackage != null && packagesForUid != null) {
            for (int i = 0; i < packagesForUid.length; i++) {
                if (callerPackage.equals(packagesForUid[i])) {
                    return true;
                }
            }
        }
        return false;
    }
}
