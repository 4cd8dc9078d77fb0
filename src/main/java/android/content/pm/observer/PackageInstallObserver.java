/*
 * Adapts the platform's IPackageInstallObserver binder stub so install results reach a plain
 * OnPackagedObserver listener set with setOnPackagedObserver.
 */
package android.content.pm.observer;

import android.content.pm.IPackageInstallObserver;

public class PackageInstallObserver extends IPackageInstallObserver.Stub {

    private OnPackagedObserver onInstalledPackaged;

    public void setOnPackagedObserver(OnPackagedObserver onInstalledPackaged) {
        this.onInstalledPackaged = onInstalledPackaged;
    }

    @Override
    public void packageInstalled(String pkgName, int returnCode) {
        // With no listener set, the install result is silently dropped.
        if (onInstalledPackaged != null) {
            onInstalledPackaged.packageInstalled(pkgName, returnCode);
        }
    }
}
