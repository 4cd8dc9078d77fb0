package com.zalnotix.base.push.api.impl.push_service_presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.lordara.base.util.LogUtils;
import com.lordara.base.util.NetworkUtils;
import com.zalnotix.base.push.PushManager;
import com.zalnotix.base.push.api.impl.PushConstants;
import com.zalnotix.base.push.api.impl.client.PushServiceConnection;

/**
 * Registered by the client while it is bound to the push service: a network that comes up and a
 * restart request reconnect the service's socket; a screen that turns on asks the service to check
 * its socket, which sends the restart request when the socket is down.
 */
public class PushServiceBR extends BroadcastReceiver {

    private PushServiceConnection connection;

    public PushServiceBR(PushServiceConnection connection) {
        this.connection = connection;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LogUtils.logDebug(PushManager.LOG_TAG, "PushServiceBR : " + action);
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            if (NetworkUtils.isConnected(context)) {
                connection.reconnect();
            }
        } else if (PushConstants.ACTION_RESTART_PUSH_SERVICE.equals(action)) {
            connection.reconnect();
        } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
            connection.destroy();
        }
    }
}
