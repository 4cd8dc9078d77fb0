package com.lordara.base.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts tasks to the main looper, so every task runs on the UI thread whatever thread posted it.
 */
public class UiScheduler {

    private Handler handler;
    private static UiScheduler instance = null;

    /**
     * Lazy creation is not synchronized, so concurrent first calls may build more than one
     * instance.
     */
    public static UiScheduler getInstance() {
        if (instance == null) {
            instance = new UiScheduler();
        }
        return instance;
    }

    private UiScheduler() {
        handler = new Handler(Looper.getMainLooper());
    }

    public synchronized void postDelayed(UiTask task, int time) {
        handler.postDelayed(task, time);
    }

    public synchronized void cancelTask(UiTask task) {
        // Removes only the pending posts of this exact task object; an already running task is not
        // stopped.
        handler.removeCallbacks(task);
    }

    public static abstract class UiTask implements Runnable {
        @Override
        public void run() {
            this.execute();
        }

        protected abstract void execute();
    }


}
