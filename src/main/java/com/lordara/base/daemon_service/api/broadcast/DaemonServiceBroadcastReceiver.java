/*
 * Listens for the system screen-on and screen-off broadcasts and passes each one to the
 * PixelActivityManager instance for the receiving context. The receiver holds its registering
 * context only weakly, so register and unregister quietly do nothing once that context has been
 * collected. Call register before unregister, because Android throws when unregistering a receiver
 * that was never registered.
 */
package com.lordara.base.daemon_service.api.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.lordara.base.daemon_service.api.single.pixel.activity.PixelActivityManager;
import com.lordara.base.debug.logger.Logger;

import java.lang.ref.WeakReference;

/**
 * 广播接收器
 */
public class DaemonServiceBroadcastReceiver extends BroadcastReceiver
{
    private static final String TAG = "DaemonServiceBroadcastReceiver";

    /**
     * Weak, so holding this receiver does not keep the context from being garbage-collected.
     */
    private WeakReference<Context> contextRef;

    public DaemonServiceBroadcastReceiver(Context context)
    {
        this.contextRef = new WeakReference<Context>(context);
    }

    public void register()
    {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);

        if (contextRef.get() != null) {
            contextRef.get().registerReceiver(this, filter);
        }
    }

    public void unregister()
    {
        if (contextRef.get() != null) {
            contextRef.get().unregisterReceiver(this);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Only the two screen actions are handled; any other action leaves the switch without
        // effect.
        switch (intent.getAction()) {
            case Intent.ACTION_SCREEN_ON:
                Logger.debug(TAG, "亮屏广播");
                // Uses the context the system passes in, not contextRef, so forwarding still works
                // after the weak reference has been cleared.
                PixelActivityManager.getInstance(context).onScreenOn();

                break;
            case Intent.ACTION_SCREEN_OFF:
                Logger.debug(TAG, "息屏广播");
                PixelActivityManager.getInstance(context).onScreenOff();

                break;
        }
    }
}
