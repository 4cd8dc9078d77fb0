/*
 * Callbacks an update check reports to: start, new version found, dialog request, failure status.
 */
package com.lordara.base.version.listener;

import com.lordara.base.version.bean.AppVInfo;

public interface CheckResultListener {
    void onBeforeCheck();

    void onNewVersion(AppVInfo info);

    void showUpdateDialog(AppVInfo info);

    void onCheckFailed(int statusCode);
}
