/*
 * Derives per-second rates for total and valid bytes from the cumulative sizes passed to
 * calculate. It updates at most once per configured duration and counts how many updates in a row
 * had a valid rate below the slow threshold. Time comes from the elapsed-realtime clock, so
 * changes to wall-clock time do not affect it.
 */
package com.zalnotix.loader.bean;

import android.os.SystemClock;

public class Rate {
    private long calculateRateTime;
    private long calculateDuration;
    private long lastTotalSize;
    private long lastValidSize;
    private long lastSecondTotalRate;
    private long lastSecondValidRate;
    private long slowThreshold;
    private int keepOnSlowCount;

    public Rate(long lastTotalSize, long lastValidSize, long slowThreshold, long duration) {
        this.lastTotalSize = lastTotalSize;
        this.lastValidSize = lastValidSize;
        this.slowThreshold = slowThreshold;
        this.calculateDuration = duration;
    }

    public void calculate(long totalSize, long validSize) {
        long realtime = SystemClock.elapsedRealtime();
        // The first call only records the start time. The rates stay zero until then, and the
        // sizes given to the constructor act as the baseline.
        if (calculateRateTime > 0) {
            long deltaTime = realtime - calculateRateTime;
            if (deltaTime >= calculateDuration) {
                calculateRateTime = realtime;
                long lastTotal = lastTotalSize;
                long lastValid = lastValidSize;
                lastTotalSize = totalSize;
                lastValidSize = validSize;
                // Bytes per second: 300000 new bytes over 1500 ms gives 200000.
                lastSecondTotalRate = (1000 * (totalSize - lastTotal)) / deltaTime;
                lastSecondValidRate = (1000 * (validSize - lastValid)) / deltaTime;
                if (lastSecondValidRate < slowThreshold) {
                    keepOnSlowCount++;
                } else {
                    keepOnSlowCount = 0;
                }
            }
        } else {
            calculateRateTime = realtime;
        }
    }

    public long getLastSecondTotalRate() {
        return lastSecondTotalRate;
    }

    public long getLastSecondValidRate() {
        return lastSecondValidRate;
    }

    public int getKeepOnSlowCount() {
        return keepOnSlowCount;
    }
}
