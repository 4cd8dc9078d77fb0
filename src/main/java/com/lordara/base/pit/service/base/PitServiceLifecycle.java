/*
 * Base for the handlers that PitBaseService delegates to, each method receiving the calling
 * service. Only onBind must be implemented; the other methods do nothing, except onStartCommand,
 * which returns START_NOT_STICKY.
 */
package com.lordara.base.pit.service.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class PitServiceLifecycle {

    public void onCreate(PitBaseService service) {
    }

    public abstract IBinder onBind(PitBaseService service, Intent intent);

    public void onUnbind(PitBaseService service, Intent intent) {
    }

    public int onStartCommand(PitBaseService service, Intent intent, int flags, int startId) {
        return Service.START_NOT_STICKY;
    }

    public void onDestroy(PitBaseService service) {
    }
}
