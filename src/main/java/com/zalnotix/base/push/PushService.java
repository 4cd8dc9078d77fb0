/*
 * Bound Android service that holds a partial wake lock from onCreate until onDestroy, keeping the
 * CPU awake while the service exists. Each bind returns the binder of one Messenger, and a
 * PushServiceHandler built on the application context handles that Messenger's incoming messages.
 */
package com.zalnotix.base.push;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Messenger;
import android.os.PowerManager;

import com.zalnotix.base.push.api.impl.push_service_presenter.PushServiceHandler;

public class PushService extends Service {

    private Messenger messenger;
    private Handler handler;
    private PowerManager.WakeLock wakeLock;

    @Override
    public void onCreate() {
        super.onCreate();
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "PushService");
        wakeLock.acquire();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        wakeLock.release();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return getMessenger().getBinder();
    }

    /**
     * The Messenger and its handler are created on the first bind and then reused, so every bound
     * client talks to the same handler instance.
     */
    private Messenger getMessenger() {
        if (messenger == null) {
            messenger = new Messenger(getHandler());
        }
        return messenger;
    }

    private Handler getHandler() {
        if (handler == null) {
            handler = new PushServiceHandler(getApplicationContext());
        }
        return handler;
    }

}
