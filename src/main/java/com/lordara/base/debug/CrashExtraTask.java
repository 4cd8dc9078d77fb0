/*
 * Callback that the crash handler runs with the crashing thread and its throwable, so callers can
 * add their own crash-time work.
 */
package com.lordara.base.debug;

public interface CrashExtraTask {

    void onCrash(Thread t, Throwable e);
}
