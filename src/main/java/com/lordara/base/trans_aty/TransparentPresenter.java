/*
 * Turns the intent that started or reused the transparent page into a dialog request. handleIntent
 * reads the dialog type extra and takes one of three paths: it shows a base-version dialog, or
 * shows an urgent update prompt and starts a background download, or shows an install dialog for a
 * downloaded file. Each path calls back into the activity's show methods.
 */
package com.lordara.base.trans_aty;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lordara.base.app.BaseApplication;
import com.lordara.base.app.BaseApplicationLike;
import com.lordara.base.debug.logger.Logger;
import com.lordara.base.util.AppUtils;
import com.lordara.base.util.LogUtils;
import com.lordara.base.version.VersionManager;
import com.lordara.base.version.bean.AppVInfo;
import com.lordara.base.version.listener.impl.PreVListenerWithNullableAty;

import java.io.File;

public class TransparentPresenter {

    private final static String TAG = "TransparentAtyPresenter";
    TransparentActivity activity;

    public TransparentPresenter(TransparentActivity activity) {
        this.activity = activity;
    }

    public void handleCreate(Bundle savedInstanceState) {
        handleIntent();
    }

    public void onStop() {
    }

    public void handleNewIntent(Intent intent) {
        // The new intent must be stored first, because handleIntent reads it through getIntent
        // rather than taking it as a parameter.
        activity.setIntent(intent);
        handleIntent();
    }

    private void handleIntent() {
        Intent intent = activity.getIntent();
        // An absent type extra gives -1, which no case matches, so the page stays open with
        // nothing shown.
        int type = intent.getIntExtra(TransparentActivity.EXTRA_DIALOG_TYPE, -1);
        switch (type) {
            case TransparentActivity.DIALOG_TYPE_BASE_VERSION:
                LogUtils.logDebug(TAG, "显示基础库版本更新弹窗...");
                activity.showBaseVersionDialog(activity,
                        intent.getStringExtra(TransparentActivity.EXTRA_DIALOG_MSG),
                        intent.getBooleanExtra(TransparentActivity.EXTRA_DIALOG_IS_FORCE, false));
                break;
            case TransparentActivity.DIALOG_TYPE_UPDATE_PROMPT:
                LogUtils.logDebug(TAG, "显示应用更新提示弹窗");
                AppVInfo promptAppInfo = parseUpdateInfo(intent);
                // The prompt is decided before the download starts, and the download runs whether
                // the prompt is shown or the page has just been finished.
                showUrgentUpdateIfNeeded(activity, promptAppInfo);
                downloadUpdateInBackground(activity, promptAppInfo);
                break;
            case TransparentActivity.DIALOG_TYPE_UPDATE_DIALOG:
                LogUtils.logDebug(TAG, "显示应用更新弹窗");
                AppVInfo dialogAppInfo = parseUpdateInfo(intent);
                // Needs both the app info and the file path extras: a missing path makes new
                // File(null) throw NullPointerException, and missing info fails when
                // minForceUpdateVersion is read.
                activity.showUpdateDialogWithFile(activity, dialogAppInfo,
                        AppUtils.getVersionCode(activity.getApplicationContext()) > dialogAppInfo.minForceUpdateVersion,
                        new File(intent.getStringExtra(TransparentActivity.EXTRA_UPDATE_APP_FILE_PATH)));
                break;
        }
    }

    private AppVInfo parseUpdateInfo(Intent intent) {
        return intent.getParcelableExtra(TransparentActivity.EXTRA_UPDATE_APP_INFO);
    }

    @SuppressWarnings("ConstantConditions")
    private void downloadUpdateInBackground(final Activity activity, final AppVInfo appInfo) {
        BaseApplicationLike.runOnIOThread(new Runnable() {
            @Override
            public void run() {
                // Built on the IO thread with the activity captured from the caller, which
                // showUrgentUpdateIfNeeded may already have finished.
                PreVListenerWithNullableAty vListener = new PreVListenerWithNullableAty(activity);
                vListener.setAppInfo(appInfo);
                VersionManager versionManager = VersionManager.getInstance();
                versionManager.startDownload(vListener, appInfo);
            }
        }, true);
    }

    private void showUrgentUpdateIfNeeded(Activity activity, AppVInfo appVInfo) {
        final boolean useDialog2 = BaseApplication.getApplicationHelper().isUseDialog2();
        // The urgent prompt appears only when the version is flagged urgent and the dialog2 style
        // is off; for example, urgentVersion true with isUseDialog2 true still finishes the page.
        boolean isUrgent = appVInfo.urgentVersion && !useDialog2;
        Logger.debug("VManager", "紧急升级弹框 ，是否显示：" + isUrgent);
        if (isUrgent) {
            final boolean
                    isForceUpdate = AppUtils.getVersionCode(activity) <= appVInfo.minForceUpdateVersion;
            Logger.debug("VManager", "紧急升级弹框 , 是否为强制升级：" + isForceUpdate);
            // The parameter and the activity field are the same object on every call from
            // handleIntent; the field is used because showUpdateDialog is declared on
            // TransparentActivity, not on Activity.
            this.activity.showUpdateDialog(activity, appVInfo, !isForceUpdate);
        } else {
            this.activity.finish();
        }
    }
}
