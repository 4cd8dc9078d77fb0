/*
 * Handles the result of an app version check. An urgent version installs the downloaded APK at
 * once through InstallManager with no prompt. Any other version opens UpdateDialog on the top
 * activity with the same APK file.
 */
package com.edu.owlclass.mobile.base;

import android.app.Activity;
import android.util.Log;

import com.edu.owlclass.mobile.widget.UpdateDialog;
import com.lordara.base.install.InstallManager;
import com.lordara.base.version.bean.AppVInfo;
import com.lordara.base.version.listener.impl.PreVListener;

import java.io.File;

public class AppUpdateListener extends PreVListener {

    public AppUpdateListener(Activity activity) {
        super(activity);

    }

    public AppUpdateListener(Activity activity, AppVInfo appVInfo) {
        super(activity, appVInfo);
    }


    @Override
    public void showDialog(Activity topActivity, AppVInfo appVInfo, boolean isDownload, File apkFile) {
        // The urgentVersion flag alone decides between the silent install and the dialog.
        if (appVInfo.urgentVersion) {
            //静默更新
            InstallManager.installApk(apkFile.getAbsolutePath());
        } else {
            Log.d("BaseUpdateListener", "info.desc.length = " + appVInfo.desc.length);
            // The third argument is true when minForceUpdateVersion is 14800 or lower and false
            // above it. For example, 14900 gives false and 14800 gives true.
            UpdateDialog.createWithFile(topActivity, appVInfo, !(14800 < appVInfo.minForceUpdateVersion), apkFile).show();
        }
    }


}
