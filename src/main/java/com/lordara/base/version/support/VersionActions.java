/*
 * Builds the debug dialog's two broadcast actions from the package name and opens the host
 * preferences file.
 */
package com.lordara.base.version.support;

import android.content.Context;
import android.text.TextUtils;

import com.lordara.base.app.BaseApplicationLike;
import com.lordara.base.util.prefs.SpWrapper;
import com.lordara.base.version.dialog.VersionDebugDialog;

public class VersionActions {

    private static final String HOST_SP_NAME = "host";
    public static final String IMEI_SP_KEY = "SP_PERMISSION_IMEI";

    /**
     * 为diaolog设置广播action
     */
    public static synchronized void initActions(Context ctx) {
        //不重写
        if (!TextUtils.isEmpty(VersionDebugDialog.statusAction) && !TextUtils.isEmpty(VersionDebugDialog.versionAction)) {
            return;
        }

        // Reached when either action is empty; both are then rebuilt from the same package name,
        // so a partly set pair is overwritten.
        String pkgName = ctx.getPackageName();
        VersionDebugDialog.statusAction = "com.lordara.base.VSERVICE.ACTION_V_STATUS_" + pkgName;
        VersionDebugDialog.versionAction = "com.lordara.base.VSERVICE.ACTION_V_VERSION_" + pkgName;
    }

    /**
     * get host preferences.
     */
    public static SpWrapper getHostPreferences(Context ctx) {
        // Opens the private preferences file named host through the shared preference manager on
        // every call.
        return BaseApplicationLike.getSpMangager().create(ctx, HOST_SP_NAME, Context.MODE_PRIVATE, false);
    }
}
