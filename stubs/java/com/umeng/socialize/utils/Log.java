// Stand-in for Umeng share's log helper (share-core is not served).
package com.umeng.socialize.utils;

public final class Log {
    private Log() {
    }

    public static void um(String message) {
        android.util.Log.w("umeng_socialize", message);
    }
}
