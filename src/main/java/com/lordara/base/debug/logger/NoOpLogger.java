/*
 * Logger2 backend that discards every message. Logger installs it for level 0, and isEnabled
 * treats its presence as "logging disabled". It is a singleton created lazily under a class lock.
 */
package com.lordara.base.debug.logger;

public class NoOpLogger implements Logger2 {

    private static volatile NoOpLogger sInstance;

    public static NoOpLogger getInstance() {
        if (sInstance == null) {
            synchronized (NoOpLogger.class) {
                if (sInstance == null) {
                    sInstance = new NoOpLogger();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void verbose(String tag, String msg) {
    }

    @Override
    public void debug(String tag, String msg) {
    }

    @Override
    public void info(String tag, String msg) {
    }

    @Override
    public void warn(String tag, String msg) {
    }

    @Override
    public void error(String tag, String msg) {
    }
}
