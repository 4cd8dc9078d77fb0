/*
 * Request parameters for a patch query, filled at construction from the application context:
 * package name, distribution channel and current patch version.
 */
package com.lordara.base.hotpatch.bean;

import android.content.Context;

import com.lordara.base.app.BaseApplicationLike;
import com.lordara.base.util.ActivityLauncher;

import java.io.Serializable;

/**
 * 描述：补丁的请求参数
 */

public class HotPatchReqParam implements Serializable {
    public String packname;
    public String channel;
    public String patchVersion;

    /**
     * Needs the application context and instance to exist; each new object calls initHotPatch once
     * and stores the returned string as patchVersion.
     */
    public HotPatchReqParam() {
        Context context = BaseApplicationLike.getContext();
        this.packname = context.getPackageName();
        this.channel = ActivityLauncher.getChannel(context);
        this.patchVersion = BaseApplicationLike.getInstance().initHotPatch();
    }

    @Override
    public String toString() {
        return "HotPatchReqParam{" +
                "packname='" + packname + '\'' +
                ", channel='" + channel + '\'' +
                ", patchVersion='" + patchVersion + '\'' +
                '}';
    }
}
