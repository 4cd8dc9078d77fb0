/*
 * Supplies two background Handlers, each on its own started HandlerThread. The "loop" handler runs
 * periodic stack sampling and the "writelog" handler runs block logging. Both threads are created
 * once, together with the singleton, under double-checked locking.
 */
package com.zalnotix.base.uimonitor;

import android.os.Handler;
import android.os.HandlerThread;

class MonitorHandlers {
    private static WorkerThread loopWorker;
    private static WorkerThread writeLogWorker;

    private static MonitorHandlers instance;

    private MonitorHandlers() {
    }

    public static MonitorHandlers getInstance() {
        if (null == instance) {
            synchronized (MonitorHandlers.class) {
                // The threads are created inside the lock along with the instance, so both
                // handlers exist once getInstance returns.
                if (null == instance) {
                    instance = new MonitorHandlers();
                    loopWorker = new WorkerThread("loop");
                    writeLogWorker = new WorkerThread("writelog");
                }
            }
        }
        return instance;
    }

    public Handler getLoopHandler() {
        return loopWorker.getHandler();
    }

    public Handler getWriteLogHandler() {
        return writeLogWorker.getHandler();
    }

    private static class WorkerThread {
        private Handler handler = null;

        public WorkerThread(String tag) {
            HandlerThread handlerThread = new HandlerThread("BlockCanaryThread_" + tag);
            handlerThread.start();
            // The handler is bound to the new thread's looper; getLooper waits until the thread
            // has prepared it.
            handler = new Handler(handlerThread.getLooper());
        }

        public Handler getHandler() {
            return handler;
        }
    }

}
