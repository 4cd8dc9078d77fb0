/*
 * Ends the current process, either at once or after a delay posted on a Handler.
 */
package com.lordara.base.version.support;

import android.os.Handler;
import android.os.Process;

import com.lordara.base.debug.logger.Logger;

public class ProcessKiller {

    private static final String tag = ProcessKiller.class.getSimpleName();

    public static void killSelf() {
        Logger.debug(tag, "kill myself, pid = " + Process.myPid());
        Process.killProcess(Process.myPid());
    }
    public static void killSelfDelayed(long delayMillis) {
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                killSelf();
            }
        }, delayMillis);
    }
}
