package model;

import android.content.pm.PackageInfo;

/**
 * One app of the AppsPrize wall, as the lists show it. installInfo is set once the user installed
 * the app through the wall (an active app); without it the app is offered to discover.
 */
public final class AppsPrizeApp {
    private final String packageName;
    private final String title;
    private final String url;
    private final int order;
    private final PackageInfo installInfo;

    public AppsPrizeApp(String packageName, String title, String url, int order, PackageInfo installInfo) {
        this.packageName = packageName;
        this.title = title;
        this.url = url;
        this.order = order;
        this.installInfo = installInfo;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public Integer getOrder() {
        return order;
    }

    public PackageInfo getInstallInfo() {
        return installInfo;
    }
}
