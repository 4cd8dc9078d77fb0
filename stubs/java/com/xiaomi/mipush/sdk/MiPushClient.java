// Stand-in for the Xiaomi push SDK's MiPushClient (not served): the push service is not there, so registering reports a failed "register" result.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.Collections;

public final class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
    static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    static final String EXTRA_COMMAND_MESSAGE = "command_message";
    /** Any non-zero result code is a failure. */
    private static final long RESULT_SERVICE_UNAVAILABLE = 1;

    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
        MiPushCommandMessage result = new MiPushCommandMessage();
        result.setCommand(COMMAND_REGISTER);
        result.setCommandArguments(Collections.<String>emptyList());
        result.setResultCode(RESULT_SERVICE_UNAVAILABLE);
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_COMMAND_MESSAGE, result);
        context.sendBroadcast(intent);
    }
}
