package com.lordara.base.util;

import android.os.SystemClock;

/**
 * Uses uptimeMillis, which stops while the device sleeps, so sleep time is not counted.
 */
public class Stopwatch {
    private static final int[] keyTable = new int[]{35910, 38300, 23112, 45315, 20706, 13038, 21392, 52839};

    public static int[] getKeyTable() {
        return keyTable;
    }

    long startTime;

    public Stopwatch() {
        startTime = SystemClock.uptimeMillis();
    }

    public long elapsedMillis() {
        return SystemClock.uptimeMillis() - startTime;
    }

    public void reset() {
        setElapsed(0);
    }

    /**
     * Moves the start back so that elapsedMillis() returns desiredTime straight away and counts up
     * from it.
     */
    public void setElapsed(long desiredTime) {
        startTime = SystemClock.uptimeMillis() - desiredTime;
    }

}
