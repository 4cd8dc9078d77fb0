package com.edu.owlclass.mobile.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.edu.owlclass.mobile.data.events.FlagPair;
import com.edu.owlclass.mobile.utils.EventBusUtils;

/**
 * Registered at runtime for android.net.conn.CONNECTIVITY_CHANGE by the video screens. Each change
 * posts a FlagPair: first = Wi-Fi connected, second = any network connected. The sticky broadcast
 * delivered on registration is no change and posts nothing.
 */
public class NetworkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (isInitialStickyBroadcast()) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        boolean wifi = connected && info.getType() == ConnectivityManager.TYPE_WIFI;
        EventBusUtils.post(new FlagPair(wifi, connected));
    }
}
