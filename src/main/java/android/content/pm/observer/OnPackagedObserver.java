/*
 * Callback contract receiving a package name and platform return code after install or delete.
 */
package android.content.pm.observer;

public interface OnPackagedObserver {

    void packageInstalled(String packageName, int returnCode);

    void packageDeleted(String packageName, int returnCode);
}
