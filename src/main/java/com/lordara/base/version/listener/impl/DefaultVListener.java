/*
 * Reports an update download either as a system notification or as a small ProgressView overlay,
 * chosen once at construction from the app helper's notification mode. The constructor builds only
 * what that mode needs: the notification manager and builder, or the view. onStart attaches the
 * overlay to the activity content when setTransparent(true) was called, or otherwise to the dialog
 * given to setDialog. onProgress updates the bar or notification. onStop, onSucceed and onFailed
 * detach the overlay or cancel or rewrite the notification. On success the APK is handed to
 * InstallManager on an IO thread.
 */
package com.lordara.base.version.listener.impl;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.NotificationCompat;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lordara.base.app.BaseApplication;
import com.lordara.base.app.BaseApplicationLike;
import com.lordara.base.debug.logger.Logger;
import com.lordara.base.install.InstallManager;
import com.lordara.base.trans_aty.TransparentActivity;
import com.lordara.base.util.AppUtils;
import com.lordara.base.version.bean.AppVInfo;
import com.lordara.base.version.dialog.ProgressView;
import com.lordara.base.version.dialog.UpdateDialog;
import com.lordara.base.version.listener.ProgressListener;

import java.lang.ref.WeakReference;

public class DefaultVListener implements ProgressListener {

    private static final String TAG = "VManager";
    private final WeakReference<Activity> activityRef;
    private ProgressView progressView;
    private UpdateDialog updateDialog;
    private AppVInfo appInfo;
    /**
     * Read once when the object is created; every callback branches on this field, so a later mode
     * change does not affect this instance.
     */
    private boolean notificationMode = BaseApplication.getApplicationHelper().isNotificationMode();
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    /**
     * When true, onStart attaches the progress view to the activity itself instead of the update
     * dialog.
     */
    private boolean transparent;

    public DefaultVListener(Activity activity, AppVInfo appInfo) {
        this.appInfo = appInfo;
        activityRef = new WeakReference<>(activity);
        // In notification mode this Activity supplies the system service and the builder context.
        Activity context = activityRef.get();
        if (notificationMode) {
            ApplicationInfo applicationInfo = null;
            PackageManager packageManager = null;
            // Looks up this app's own ApplicationInfo for the label and icon; a
            // NameNotFoundException leaves it null.
            try {
                packageManager = BaseApplicationLike.getContext().getPackageManager();
                applicationInfo = packageManager.getApplicationInfo(BaseApplicationLike.getContext().getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            // Without app info the constructor returns here, and the notification manager and
            // builder stay unset.
            if (applicationInfo == null) {
                return;
            }
            String appName = (String) packageManager.getApplicationLabel(applicationInfo);
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationBuilder = new NotificationCompat.Builder(context);
            // The title is the app label plus an update suffix, and the text starts at 0%. An
            // ongoing notification cannot be swiped away while the download runs.
            notificationBuilder.setContentTitle((CharSequence) (appName + "升级"))
                    .setOngoing(true)
                    .setPriority(2)
                    .setContentIntent(createPendingIntent(0x10))
                    .setContentText((CharSequence) "下载中，已下载0%")
                    .setSmallIcon(applicationInfo.icon);
        } else {
            progressView = new ProgressView(context);
        }
    }

    /**
     * Wraps an empty Intent with the fixed request code 1 and the given flags; the result is the
     * notification's content intent.
     */
    private PendingIntent createPendingIntent(int flag) {
        Activity activity = activityRef.get();
        int requestCode = 1;
        Intent intent = new Intent();
        return PendingIntent.getActivity(activity, requestCode, intent, flag);
    }

    @Override
    public void onStart() {
        if (notificationMode) {// 通知模式
            // The bar's maximum is 100, so values passed to onProgress are treated as percentages.
            notificationBuilder.setOngoing(true).setProgress(100, 0, false);
            // Every notify and cancel in this class uses the same id, android.R.attr.id, so each
            // update replaces the single notification and cancel removes it.
            notificationManager.notify(android.R.attr.id, notificationBuilder.build());
        } else { // 非通知模式
            // Detaches the view first, because adding a view that still has a parent throws; this
            // lets onStart run more than once.
            hideProgressView();
            //设置控件的位置
            FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams(80, 80);
            // Places an 80 by 80 view at the bottom-right corner, 48 in from each edge;
            // FrameLayout.LayoutParams takes these values as raw pixels.
            params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            params.bottomMargin = 48;
            params.rightMargin = 48;
            Activity activity = activityRef.get();
            // A collected or finishing activity gets no overlay, and the start log is skipped as
            // well.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // With transparent false and no dialog set, the view stays unattached and later
            // progress updates go to a view nobody sees.
            if (transparent) {
                activity.addContentView(progressView, params);
            } else if (updateDialog != null) {
                updateDialog.addContentView(progressView, params);
            }
            Logger.debug(TAG, "start to download " + activity.getPackageName() + "'s update-apk");
        }
    }

    @Override
    public void onProgress(int progress) {
        if (notificationMode) {// 通知模式
            notificationBuilder.setProgress(100, progress, false);
            // Example: progress 42 sets the bar to 42 of 100 and ends the text with 42%.
            notificationBuilder.setContentText((CharSequence) ("下载中，已下载" + progress + "%"));
            notificationManager.notify(android.R.attr.id, notificationBuilder.build());
        } else { // 非通知模式
            progressView.setProgress(progress);
        }
        // Logging runs in both modes and stops once the activity has been collected.
        Activity activity = activityRef.get();
        if (activity != null) {
            Logger.debug(TAG, activity.getPackageName() + "'s update-apk download progress = " + progress);
        }
    }

    @Override
    public void onStop() {
        if (notificationMode) {// 通知模式
            // Cancelling removes the notification outright; onFailed instead keeps it with a
            // failure message.
            notificationManager.cancel(android.R.attr.id);
        } else { // 非通知模式
            hideProgressView();
        }
        Activity activity = activityRef.get();
        if (activity != null) {
            Logger.debug(TAG, "stop listening to download " + activity.getPackageName() + "'s update-apk");
        }
    }

    @Override
    public void onSucceed(String fileName) {
        // If the activity is gone, success handling ends here, before the notification or view is
        // cleared and before any install.
        final Activity activity = activityRef.get();
        if (activity == null) {
            Logger.error(TAG, "succeed listening to download update-apk , the files is " + fileName + " , but the activity is null...");
            return;
        }
        Logger.debug(TAG, "succeed listening to download " + activity.getPackageName() + "'s update-apk , the files is " + fileName);
        if (notificationMode) {// 通知模式
            notificationManager.cancel(android.R.attr.id);
        } else { // 非通知模式
            hideProgressView();
        }
        final String finalFileName = fileName;
        Logger.info("VManager_DefaultVListener", "install update apk, path is " + fileName);
        // Installs off the UI thread. Afterwards, only if the running version code is above
        // minForceUpdateVersion (e.g. 120 > 100), TransparentActivity.finishIfIdle is asked to
        // close the activity; at or below that version the activity stays.
        BaseApplicationLike.runOnIOThread(true, new Runnable() {
            @Override
            public void run() {
                InstallManager.installApkAsync(activity,finalFileName);
                if (AppUtils.getVersionCode(BaseApplication.getContext()) > appInfo.minForceUpdateVersion) {
                    TransparentActivity.finishIfIdle(activity);
                }
            }
        });
    }

    @Override
    public void onFailed(String reason) {
        Activity activity = activityRef.get();
        if (activity != null) {
            Logger.debug(TAG, "fail to download " + activity.getPackageName() + "'s update-apk");
        }
        if (notificationMode) {// 通知模式
            // Makes the notification dismissible, removes the bar with a maximum of 0, and shows a
            // failure message under the same id.
            notificationBuilder
                    .setOngoing(false)
                    .setProgress(0, 0, false)
                    .setContentText((CharSequence) "App升级，下载失败，请重新更新应用");
            notificationManager.notify(android.R.attr.id, notificationBuilder.build());
        } else { // 非通知模式
            hideProgressView();
            // Only in view mode is the dialog dismissed after a failure, and only while it is
            // still showing.
            if (updateDialog != null && updateDialog.isShowing()) {
                updateDialog.dismiss();
            }
        }
    }

    /**
     * Setters return this so they can be chained after construction; they have to run before
     * onStart to take effect.
     */
    public DefaultVListener setDialog(UpdateDialog dialog) {
        this.updateDialog = dialog;
        return this;
    }

    public DefaultVListener setTransparent(boolean transparent) {
        this.transparent = transparent;
        return this;
    }

    private void hideProgressView() {
        // Removes the view from whichever parent holds it, the activity content or the dialog;
        // does nothing when the view is unattached.
        ViewGroup parent = (ViewGroup) progressView.getParent();
        if (parent != null) {
            parent.removeView(progressView);
        }
    }
}
