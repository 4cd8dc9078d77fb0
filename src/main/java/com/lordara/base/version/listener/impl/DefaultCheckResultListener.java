/*
 * Handles check results by showing an update dialog on the stored Activity whenever a new version
 * is reported or a dialog is requested. Both paths pass optional as true, and nothing is shown
 * once the Activity has been collected. The dialog class depends on the app helper's notification
 * mode, checked at each show. Each dialog gets its own DefaultVListener to report the download.
 * The before-check and failure callbacks only log.
 */
package com.lordara.base.version.listener.impl;

import android.app.Activity;

import com.lordara.base.app.BaseApplication;
import com.lordara.base.debug.logger.Logger;
import com.lordara.base.version.bean.AppVInfo;
import com.lordara.base.version.dialog.UpdateDialog;
import com.lordara.base.version.listener.CheckResultListener;

import java.lang.ref.WeakReference;

public class DefaultCheckResultListener implements CheckResultListener {
    private static final String TAG = "DefaultCheckResultListener";

    /**
     * Weak so this listener does not keep the Activity alive; once it is cleared, showUpdateDialog
     * does nothing.
     */
    private WeakReference<Activity> activityRef;

    public DefaultCheckResultListener(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onBeforeCheck() {
        Logger.debug(TAG, "before checking");
    }

    @Override
    public void onNewVersion(AppVInfo info) {
        showUpdateDialog(info);
    }


    @Override
    public void showUpdateDialog(AppVInfo info) {
        Activity activity = activityRef.get();
        if (activity != null) {
            // Always optional here, unlike PreCheckResultListener, which derives optional from
            // minForceUpdateVersion.
            showDialog(activity, info, true);
        }
    }

    @Override
    public void onCheckFailed(int statusCode) {
        Logger.debug(TAG, "onNo() invoked statusCode = " + statusCode);
    }

    private void showDialog(Activity activity, AppVInfo info, boolean optional) {
        // In notification mode the dialog comes from the mobile widget package; otherwise it is
        // the version.dialog UpdateDialog.
        if (BaseApplication.getApplicationHelper().isNotificationMode()) {
            com.edu.owlclass.mobile.widget.UpdateDialog.create(activity, info, optional, new DefaultVListener(activity, info))
                    .show();
        } else {
            UpdateDialog.createDialog(activity, info, optional, new DefaultVListener(activity, info)).show();
        }
    }


}
