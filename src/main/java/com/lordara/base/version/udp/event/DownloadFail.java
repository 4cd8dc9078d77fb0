/*
 * Upgrade event with action id 6 that records the cache sizes from PathUtils, the boolean results
 * of its two cache-clearing calls, and the given reason.
 */
package com.lordara.base.version.udp.event;

import android.content.Context;

import com.lordara.base.version.support.PathUtils;

public class DownloadFail extends BaseEvent {

    int sdsize;
    int datasize;
    boolean sdusability;
    boolean datausability;
    String reason;

    /**
     * Both sizes are read before either clear call runs.
     */
    public DownloadFail(Context context, String reason) {
        this.sdsize = PathUtils.getExternalCacheSize(context);
        this.datasize = PathUtils.getInternalCacheSize(context);
        this.sdusability = PathUtils.clearExternalCache(context);
        this.datausability = PathUtils.clearInternalCache(context);
        this.reason = reason;
    }

    @Override
    public int actionId() {
        return 6;
    }

    @Override
    public String actionName() {
        return "升级服务-下载升级文件-失败";
    }
}
