// Stand-in for the Xiaomi push SDK's logger (not served; the SDK ships it under this short name).
package com.xiaomi.channel.commonutils.logger;

import android.util.Log;

public final class b {
    private static final String TAG = "MiPush";

    private b() {
    }

    public static void a(String message) {
        Log.i(TAG, message);
    }

    public static void d(String message) {
        Log.w(TAG, message);
    }
}
