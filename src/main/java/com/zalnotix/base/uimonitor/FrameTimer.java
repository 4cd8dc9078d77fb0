/*
 * Detects stalls by timing consecutive Choreographer frames on the thread that created the timer.
 * Each doFrame stops the stack sampler and measures the gap since the previous frame. Gaps above
 * the threshold go to SamplerManager with the tag and extra. The sampler then restarts and the
 * callback re-posts itself.
 */
package com.zalnotix.base.uimonitor;

import android.view.Choreographer;

import com.lordara.base.debug.logger.Logger;

import java.util.concurrent.TimeUnit;

class FrameTimer implements Choreographer.FrameCallback {

    private long lastFrameTime = 0;
    /**
     * The threshold is in milliseconds; for example, a 900 ms gap between frames exceeds the
     * default and is reported.
     */
    private int blockThreshold = 800;
    private Choreographer choreographer;
    private String blockTag;
    private int blockExtra;

    public FrameTimer() {
        this.choreographer = Choreographer.getInstance();
    }

    public void start() {
        choreographer.postFrameCallback(this);
    }

    public void stop() {
        // Resetting to zero makes the first frame after a restart only set a baseline instead of
        // measuring across the stopped period.
        lastFrameTime = 0;
        choreographer.removeFrameCallback(this);
    }

    public void setThreshold(int thresholdMs) {
        blockThreshold = thresholdMs;
    }

    public void setBlockInfo(String blockTag, int blockExtra) {
        this.blockTag = blockTag;
        this.blockExtra = blockExtra;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        // Frame times arrive in nanoseconds; 16_666_667 ns becomes 16 ms.
        long currentFrameTime = TimeUnit.NANOSECONDS.toMillis(frameTimeNanos);
        if (lastFrameTime > 0) {
            SamplerManager.INSTANCE.stopDump();
            long timeCost = currentFrameTime - lastFrameTime;
            lastFrameTime = currentFrameTime;
            if (timeCost > blockThreshold) {
                Logger.info("block", "blockTime = " + timeCost);
                SamplerManager.INSTANCE.notifyBlockEvent(timeCost, blockTag, blockExtra);
            }
        } else {
            lastFrameTime = currentFrameTime;
        }
        // Sampling restarts for the next interval, but its first stack comes only after the
        // sampler's delay.
        SamplerManager.INSTANCE.startDump();
        choreographer.postFrameCallback(this);
    }
}
