/*
 * Routes player debug, info and error messages to logcat under one fixed tag.
 */
package com.edu.owlclass.mobile.widget.video;

import android.util.Log;

/**
 * 日志工具类
 */
class PlayerLog {
    private static final String TAG = "NiceVideoPlayer";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg, Throwable err) {
        Log.e(TAG, msg, err);
    }
}
