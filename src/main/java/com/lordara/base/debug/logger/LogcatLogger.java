/*
 * Logger2 backend that forwards each level straight to android.util.Log with the same tag and
 * message. Logger starts with it as the default, and level 1 selects it. It is a lazily created
 * singleton.
 */
package com.lordara.base.debug.logger;

import android.util.Log;

public class LogcatLogger implements Logger2 {

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile LogcatLogger sInstance;

    public static LogcatLogger getInstance() {
        if (sInstance == null) {
            synchronized (LogcatLogger.class) {
                if (sInstance == null) {
                    sInstance = new LogcatLogger();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    @Override
    public void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    @Override
    public void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    @Override
    public void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    @Override
    public void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
