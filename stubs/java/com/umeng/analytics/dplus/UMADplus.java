// Stand-in for Umeng's UMADplus event API (absent from the served umsdk common 9.8.9): analytics is not rebuilt, nothing is sent.
package com.umeng.analytics.dplus;

import android.content.Context;

import java.util.Map;

public final class UMADplus {
    private UMADplus() {
    }

    public static void registerSuperProperty(Context context, String key, Object value) {
    }

    public static void track(Context context, String eventName, Map<String, Object> properties) {
    }
}
