/*
 * Static entry point for the frame-block monitor. init stores the application context and creates
 * a fresh FrameTimer in the single shared builder. The builder sets the threshold and tag, and
 * starts or stops the timer. init must come before start, stop or the setters, since the timer is
 * null until then. The timer watches frames of the thread that calls init.
 */
package com.zalnotix.base.uimonitor;

import android.app.Application;
import android.content.Context;

public class UiMonitor {
    private static Context appContext;

    private UiMonitor() {
    }

    public static Context getContext() {
        return appContext;
    }

    private static final UiMonitorBuilder builder = new UiMonitorBuilder();
    public static UiMonitorBuilder init(Application app) {
        appContext = app;
        return builder.initTimer();
    }

    public static void stop() {
        builder.stop();
    }

    public static class UiMonitorBuilder {

        private FrameTimer frameTimer;

        /**
         * Each init replaces the timer with a new one bound to the calling thread's Choreographer.
         */
        private UiMonitorBuilder initTimer() {
            frameTimer = new FrameTimer();
            return this;
        }

        public void start() {
            frameTimer.start();
        }

        public void stop() {
            frameTimer.stop();
        }

        public UiMonitorBuilder setBlockInfo(String blockTag, int blockExtra) {
            frameTimer.setBlockInfo(blockTag, blockExtra);
            return this;
        }

        public UiMonitorBuilder setThreshold(int blockThreshold) {
            frameTimer.setThreshold(blockThreshold);
            return this;
        }

    }

}
