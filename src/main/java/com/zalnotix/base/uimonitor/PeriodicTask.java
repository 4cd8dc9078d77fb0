/*
 * Runs sampleStack repeatedly on the shared loop handler while running is true. start posts the
 * poll runnable after a 300 ms delay. Each run samples and then reschedules itself after
 * periodMillis unless stop has cleared the flag. stop removes the pending run; a run already
 * executing finishes but does not reschedule.
 */
package com.zalnotix.base.uimonitor;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class PeriodicTask {
    static final int DEFAULT_PERIOD_MS = 300;
    long periodMillis;
    AtomicBoolean running = new AtomicBoolean(false);

    /**
     * periodMillis 为 0 时使用默认间隔
     */
    public PeriodicTask(long periodMillis) {
        // For example, 0 becomes 300 ms.
        this.periodMillis = 0 == periodMillis ? DEFAULT_PERIOD_MS : periodMillis;
    }

    abstract void sampleStack();

    public void start() {
        if (running.get()) return;
        running.set(true);
        // Any pending run is removed before posting, so only one poll chain is queued.
        MonitorHandlers.getInstance().getLoopHandler().removeCallbacks(pollRunnable);
        MonitorHandlers.getInstance().getLoopHandler().postDelayed(pollRunnable, DEFAULT_PERIOD_MS);
    }

    public void stop() {
        if (!running.get()) return;
        running.set(false);
        MonitorHandlers.getInstance().getLoopHandler().removeCallbacks(pollRunnable);
    }

    private Runnable pollRunnable = new Runnable() {

        @Override
        public void run() {
            sampleStack();
            if (running.get()) {
                MonitorHandlers.getInstance().getLoopHandler().postDelayed(pollRunnable, periodMillis);
            }
        }
    };
}
