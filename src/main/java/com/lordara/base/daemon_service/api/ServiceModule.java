/*
 * Module lifecycle driven by the main service: init after creation, onCommand per start command,
 * release on destroy.
 */
package com.lordara.base.daemon_service.api;

import android.content.Context;
import android.content.Intent;

public interface ServiceModule {
    void init(Context context);

    void release();

    /**
     * The intent may be null when the system restarts the sticky service.
     */
    void onCommand(Intent intent, int flags, int startId);
}
