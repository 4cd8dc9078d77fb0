/*
 * Reacts to a found version by starting the update download in the background immediately, with a
 * PreVListener that decides what to show once the file is saved. Before the download is queued, an
 * urgent version outside notification mode also gets an update dialog. That dialog is optional
 * only when the running version is above minForceUpdateVersion. With no live Activity nothing is
 * shown or downloaded. Subclasses adjust behaviour through the protected tag, createPreListener
 * and startDownload.
 */
package com.lordara.base.version.listener.impl;

import android.app.Activity;

import com.lordara.base.app.BaseApplication;
import com.lordara.base.app.BaseApplicationLike;
import com.lordara.base.debug.logger.Logger;
import com.lordara.base.util.AppUtils;
import com.lordara.base.version.VersionManager;
import com.lordara.base.version.bean.AppVInfo;
import com.lordara.base.version.dialog.UpdateDialog;
import com.lordara.base.version.listener.CheckResultListener;

import java.lang.ref.WeakReference;

public class PreCheckResultListener implements CheckResultListener {

    protected String tag = "VManager_PreCheckResultListener";
    protected WeakReference<Activity> activityRef;
    protected PreVListener preListener;

    public PreCheckResultListener(Activity activity) {
        this(activity, null);
    }

    public PreCheckResultListener(Activity activity, PreVListener preListener) {
        activityRef = new WeakReference<>(activity);
        //创建下载监听
        this.preListener = createPreListener(preListener);
    }

    protected PreVListener createPreListener(PreVListener preListener) {
        // A supplied listener is used as is; otherwise a new PreVListener bound to the same
        // Activity is created.
        return preListener == null ? new PreVListener(activityRef.get()) : preListener;
    }

    @Override
    public void onBeforeCheck() {
        //do nothing
    }

    @Override
    public void onNewVersion(final AppVInfo info) {
        startDownload(info);
    }

    @Override
    public void showUpdateDialog(AppVInfo info) {
        startDownload(info);
    }

    protected void startDownload(AppVInfo info) {
        // A collected Activity ends the call with an error log, so there is neither a dialog nor a
        // download.
        if (isActivityNull()) {
            Logger.error(tag, "activity is null , will not start download update file!");
            return;
        } else {
            Logger.info(tag, "activity is not null , will start download update file!");
            //紧急升级
            showUrgentDialog(info, activityRef.get());
        }

        //另起一个线程下载文件
        downloadInBackground(activityRef.get(), info);
    }

    protected boolean isActivityNull() {
        return activityRef.get() == null;
    }

    protected void downloadInBackground(final Activity activity, final AppVInfo info) {
        BaseApplicationLike.runOnIOThread(new Runnable() {
            @Override
            public void run() {
                registerDownload(activity, info, preListener);
            }
        }, true);
    }

    protected void registerDownload(Activity activity, AppVInfo info, PreVListener preVListener) {
        // Stores info on the listener before the download starts, because PreVListener reads
        // appInfo in onSucceed to choose the follow-up action.
        preListener.setAppInfo(info);
        VersionManager.getInstance().startDownload(preListener, info);
    }


    protected void showUrgentDialog(AppVInfo info, Activity activity) {
        //如果是紧急升级版本
        boolean notificationMode = BaseApplication.getApplicationHelper().isNotificationMode();
        // Only urgent versions outside notification mode get a dialog here; PreVListener treats
        // the same case by installing directly once the file is ready.
        if (info.urgentVersion && !notificationMode) {
            //是否为强制升级版本
            boolean isForce = AppUtils.getVersionCode(activity) <= info.minForceUpdateVersion;
            Logger.debug(tag, "紧急升级弹框 , 是否为强制升级：" + isForce);
            showDialog(activity, info, !isForce);
        }
    }

    protected void showDialog(Activity activity, AppVInfo info, boolean optional) {
        // When reached from showUrgentDialog, notification mode is already known to be false, so
        // the version.dialog UpdateDialog branch is taken.
        if (BaseApplication.getApplicationHelper().isNotificationMode()) {
            com.edu.owlclass.mobile.widget.UpdateDialog.create(activity, info, optional, new DefaultVListener(activity, info))
                    .show();
        } else {
            UpdateDialog.createDialog(activity, info, optional, new DefaultVListener(activity, info)).show();
        }
    }

    @Override
    public void onCheckFailed(int statusCode) {
        //do nothing
    }
}
