/*
 * Enum singleton for uncaught exceptions. Before handing the crash on, it starts the version
 * service, ends online-duration timing with a crash reason, clears crash-related shared
 * preferences, runs the optional extra task, and then delegates to the default handler.
 */
package com.lordara.base.debug;

import com.lordara.base.app.BaseApplicationLike;
import com.lordara.base.version.VersionManager;
import com.zalnotix.base.reporter.app_online_duration.AppOnLineDurationManager;

/**
 * Handle unexpected exceptions.
 */
public enum CrashHandler implements Thread.UncaughtExceptionHandler {
    
    INSTANCE;
    private static final String TAG = "CrashHandler";

    /**
     * Optional; set through setExtraTask, and when it is null the extra step is skipped.
     */
    private CrashExtraTask mExtraTask;

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        VersionManager.getInstance().startVService();
        // stop app lifecycle timer
        AppOnLineDurationManager.getInstance().end("意外崩溃");
        BaseApplicationLike.getSpMangager().clearCrashSps();

        // The extra task runs after the bookkeeping steps and before the crash reaches the default
        // handler.
        if (mExtraTask != null) {
            mExtraTask.onCrash(t, e);
        }

        //using default handler
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(t, e);
    }

    public void setExtraTask(CrashExtraTask task) {
        this.mExtraTask = task;
    }

}
