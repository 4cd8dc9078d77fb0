/*
 * Variant of PreCheckResultListener for callers that may have no Activity. When the Activity is
 * gone, startDownload launches TransparentActivity's update prompt with the version info instead
 * of giving up. With a live Activity it behaves like the base class. By default it pairs with
 * PreVListenerWithNullableAty, which uses the same fallback for the dialog shown after the
 * download finishes.
 */
package com.lordara.base.version.listener.impl;

import android.app.Activity;

import com.lordara.base.debug.logger.Logger;
import com.lordara.base.trans_aty.TransparentActivity;
import com.lordara.base.version.bean.AppVInfo;

public class PreCheckResultListenerWithNullableAty extends PreCheckResultListener {

    public PreCheckResultListenerWithNullableAty(Activity activity) {
        this(activity, null);
    }

    public PreCheckResultListenerWithNullableAty(Activity activity, PreVListener preListener) {
        super(activity, preListener);
        tag = "VManager_PreCheckResultListenerWithNullableAty";
    }

    @Override
    protected void startDownload(AppVInfo info) {
        if (isActivityNull()) {
            Logger.info(tag, "activity is null , will skip TransparentActivity to start download update file!");
            TransparentActivity.startUpdatePromptActivity(info);
        } else {
            super.startDownload(info);
        }
    }

    @Override
    protected PreVListener createPreListener(PreVListener preListener) {
        return preListener == null ? new PreVListenerWithNullableAty(activityRef.get()) : preListener;
    }
}
