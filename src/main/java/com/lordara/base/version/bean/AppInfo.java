package com.lordara.base.version.bean;

import android.content.Context;

import com.lordara.base.util.ActivityLauncher;
import com.lordara.base.util.AppUtils;

import java.io.Serializable;

/**
 * Query parameters of the update check: which app, at which version, from which channel.
 */
public class AppInfo implements Serializable {
    public String packname;
    public int versionCode;
    public String versionName;
    public String channel;

    public AppInfo(Context context) {
        this.packname = context.getPackageName();
        this.versionCode = AppUtils.getVersionCode(context);
        this.versionName = AppUtils.getVersionName(context);
        this.channel = ActivityLauncher.getChannel(context);
    }
}
