// Stand-in for the Xiaomi push SDK's PushMessageReceiver (not served): hands the command results MiPushClient broadcasts to the app's receiver.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Declare the subclass in the manifest for the action {@link MiPushClient#ACTION_RECEIVE_MESSAGE}. */
public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Object command = intent.getSerializableExtra(MiPushClient.EXTRA_COMMAND_MESSAGE);
        if (command instanceof MiPushCommandMessage) {
            onCommandResult(context, (MiPushCommandMessage) command);
        }
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }
}
