/*
 * Adapts the platform's IPackageDeleteObserver binder stub so delete results reach a plain
 * OnPackagedObserver listener set with setOnDeletedPackaged.
 */
package android.content.pm.observer;

import android.content.pm.IPackageDeleteObserver;

public class PackageDeleteObserver extends IPackageDeleteObserver.Stub {

    private OnPackagedObserver onDeletedPackaged;

    @Override
    public void packageDeleted(String packageName, int returnCode) {
        // With no listener set, the delete result is silently dropped.
        if (onDeletedPackaged != null) {
            onDeletedPackaged.packageDeleted(packageName, returnCode);
        }
    }

    public void setOnDeletedPackaged(OnPackagedObserver onDeletedPackaged) {
        this.onDeletedPackaged = onDeletedPackaged;
    }
}
