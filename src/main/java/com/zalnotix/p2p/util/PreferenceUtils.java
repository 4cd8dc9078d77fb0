package com.zalnotix.p2p.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * P2P settings file; "version" holds the Java API version that copied the native library.
 */
public class PreferenceUtils {

    private static final String PREFS_NAME = "p2pConfig";
    private static final String KEY_VERSION = "version";

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void saveVersion(Context context, int version) {
        getPreferences(context).edit().putInt(KEY_VERSION, version).apply();
    }
}
