/*
 * PreVListener variant whose dialog step does not need a live Activity. If the Activity is gone or
 * finishing, it starts TransparentActivity with the version info and the downloaded file path so
 * that activity shows the update dialog. Otherwise it defers to the base class, which posts the
 * dialog to the UI thread.
 */
package com.lordara.base.version.listener.impl;

import android.app.Activity;

import com.lordara.base.debug.logger.Logger;
import com.lordara.base.trans_aty.TransparentActivity;
import com.lordara.base.version.bean.AppVInfo;

public class PreVListenerWithNullableAty extends PreVListener {

    public PreVListenerWithNullableAty(Activity activity) {
        this(activity, null);
    }

    public PreVListenerWithNullableAty(Activity activity, AppVInfo appInfo) {
        super(activity, appInfo);
        tag = "VManager_PreVListenerWithNullableAty";
    }

    @Override
    protected void showDialog(final String fileName, final Activity activity, final boolean canUpdateLater) {
        // Same condition the base class rejects; here it falls back to the TransparentActivity
        // route instead of only logging.
        if (activity == null || activity.isFinishing()) {
            Logger.info(tag, "activity is null or finish , will skip TransparentActivity to show update dialog!");
            //使用TransparentActivity传递升级文件路径，并且显示升级Dialog
            TransparentActivity.startUpdateDialogActivity(appInfo, fileName);
        } else {
            Logger.info(tag, "activity is not null and is not finish , will show update dialog!");
            super.showDialog(fileName, activity, canUpdateLater);
        }
    }
}
