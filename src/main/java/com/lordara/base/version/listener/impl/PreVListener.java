/*
 * Listens to a pre-downloaded update: progress callbacks only log, and onSucceed chooses what to
 * do with the saved APK from the version info. Urgent versions outside notification mode are
 * installed directly on an IO thread. Otherwise the running version code is compared with
 * minForceUpdateVersion and then minUpdateVersion, giving a forced or an optional dialog for the
 * downloaded file. Dialogs are posted to the UI thread and need a live Activity that is not
 * finishing.
 */
package com.lordara.base.version.listener.impl;

import android.app.Activity;
import android.content.Context;

import com.lordara.base.app.BaseApplication;
import com.lordara.base.app.BaseApplicationLike;
import com.lordara.base.debug.logger.Logger;
import com.lordara.base.install.InstallManager;
import com.lordara.base.trans_aty.TransparentActivity;
import com.lordara.base.util.AppUtils;
import com.lordara.base.version.bean.AppVInfo;
import com.lordara.base.version.dialog.UpdateDialog;
import com.lordara.base.version.listener.ProgressListener;

import java.io.File;
import java.lang.ref.WeakReference;

public class PreVListener implements ProgressListener {

    protected String tag = "VManager_PreVListener";
    protected WeakReference<Activity> activityRef;
    protected AppVInfo appInfo;
    /**
     * The application context, used for the package name and version code so that logging and
     * version checks still work after the Activity is gone.
     */
    protected Context context;

    public PreVListener(Activity activity) {
        this(activity, null);
    }

    public PreVListener(Activity activity, AppVInfo appInfo) {
        activityRef = new WeakReference<>(activity);
        this.appInfo = appInfo;
        this.context = BaseApplication.getContext();
    }

    /**
     * Has to be called before onSucceed unless the info was passed to the constructor, since
     * handleSucceed reads appInfo without a null check.
     */
    public void setAppInfo(AppVInfo appInfo) {
        this.appInfo = appInfo;
    }

    @Override
    public void onStart() {
        Logger.debug(tag, "start to download " + getPackageLabel());
    }

    @Override
    public void onProgress(int progress) {
        Logger.debug(tag, getPackageLabel() + " download progress = " + progress);
    }

    @Override
    public void onStop() {
        Logger.debug(tag, "stop listening to download " + getPackageLabel());
    }

    @Override
    public void onFailed(String reason) {
        Logger.debug(tag, "fail to download " + getPackageLabel() + " reason is " + reason);
    }

    protected String getPackageLabel() {
        return context.getPackageName() + "'s update-apk";
    }

    @Override
    public void onSucceed(String fileName) {
        handleSucceed(fileName);
    }

    private void handleSucceed(String fileName) {
        Logger.debug(tag, "succeed listening to download " + getPackageLabel() + " , the files is " + fileName);
        int currentVersionCode = AppUtils.getVersionCode(context);
        String updateType;
        boolean notificationMode = BaseApplication.getApplicationHelper().isNotificationMode();
        // The urgent check comes first and wins over the thresholds. Example with
        // minForceUpdateVersion 100 and minUpdateVersion 120: version 100 gets the forced dialog,
        // 110 the optional one, and 130 no action.
        if (appInfo.urgentVersion && !notificationMode) {//紧急升级
            handleUrgentUpdate(fileName);
            updateType = "紧急升级";
        } else if (currentVersionCode <= appInfo.minForceUpdateVersion) {//强制升级
            showForceUpdate(fileName);
            updateType = "强制升级";
        } else if (currentVersionCode <= appInfo.minUpdateVersion) {//可选升级
            showOptionalUpdate(fileName);
            updateType = "预下载升级";
        } else {
            // Reached when the installed version is above both thresholds; only the log line
            // records it.
            updateType = "升级服务接口返回的配置参数有误，无匹配的下载升级文件成功后的操作";
        }
        Logger.debug(tag, "update type is " + updateType);
    }


    /**
     * Optional dialog: the user may postpone the update.
     */
    protected void showOptionalUpdate(String fileName) {
        showDialog(fileName, activityRef.get(), true);
    }

    /**
     * Forced dialog: canUpdateLater is false.
     */
    protected void showForceUpdate(String fileName) {
        showDialog(fileName, activityRef.get(), false);
    }

    /**
     * Installs without asking, on an IO thread. The TransparentActivity is finished only when the
     * running version is above minForceUpdateVersion, so a forced update keeps it open.
     */
    protected void handleUrgentUpdate(final String filePath) {
        //紧急升级，直接安装
        BaseApplicationLike.runOnIOThread(true, new Runnable() {
            @Override
            public void run() {
                Logger.info(tag, "handleUrgentUpdate , install apk , path = " + filePath);
                Activity activity = activityRef.get();
                InstallManager.installApkAsync(activity, filePath);
                //需要finish TransparentActivity
                if (AppUtils.getVersionCode(BaseApplication.getContext()) > appInfo.minForceUpdateVersion) {
                    TransparentActivity.finishIfIdle(activity);
                }
            }
        });
    }

    protected void showDialog(final String fileName, final Activity activity, final boolean canUpdateLater) {
        // Checked on the caller's thread before posting; a gone or finishing Activity only gets an
        // error log.
        if (activity == null || activity.isFinishing()) {
            Logger.error(tag, "succeed listening to download update-apk , the files is " + fileName + " , but the activity is null or finish, so will not show update dialog...");
            return;
        }

        BaseApplicationLike.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showDialog(activity, appInfo, canUpdateLater, new File(fileName));
            }
        });
    }

    /**
     * Picks the dialog class by notification mode at call time; notification mode uses the mobile
     * widget dialog built with the file.
     */
    public void showDialog(Activity activity, AppVInfo appInfo, boolean optional, File file) {
        if (BaseApplication.getApplicationHelper().isNotificationMode()) {
            com.edu.owlclass.mobile.widget.UpdateDialog.createWithFile(activity, appInfo, optional, file)
                    .show();
        } else {
            UpdateDialog.createDialogForFile(activity, appInfo, optional, file).show();
        }
    }
}
