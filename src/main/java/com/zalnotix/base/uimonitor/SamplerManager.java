/*
 * Enum singleton owning one ThreadStackSampler for the main thread, which FrameTimer starts and
 * stops around each frame. When a block is reported, the write-log handler reads the sampler's
 * latest stored stack and wraps it in a BlockInfo with the time cost. It then logs package,
 * version, model, cost, tag, extra and stack. A null or empty stack skips the log; that happens
 * when no sample was taken or the last one failed.
 */
package com.zalnotix.base.uimonitor;

import android.os.Looper;
import android.text.TextUtils;

import com.lordara.base.debug.logger.Logger;

public enum SamplerManager {
    INSTANCE;

    private ThreadStackSampler threadStackSampler;

    SamplerManager() {
        // A sampling interval of 0 selects PeriodicTask's default of 300 ms.
        threadStackSampler = new ThreadStackSampler(Looper.getMainLooper().getThread(), 0);
    }

    public void notifyBlockEvent(final long timeCost, final String blockTag, final int blockExtra) {
        MonitorHandlers.getInstance().getWriteLogHandler().post(new Runnable() {
            @Override
            public void run() {
                String stack = threadStackSampler.getLastStack();
                if (!TextUtils.isEmpty(stack)) {
                    BlockInfo blockInfo = BlockInfo.builder()
                            .setTimeCost(timeCost)
                            .setStack(stack)
                            .build();
                    if (TextUtils.isEmpty(blockInfo.getStack())) {
                        return;
                    }
                    Logger.debug("block",
                            "[package : " + blockInfo.packageName + "][version : " + blockInfo.versionName
                                    + "][model : " + blockInfo.model + "][timeCost : "
                                    + blockInfo.timeCost + "][tag : " + blockTag + "][extra : " + blockExtra
                                    + "][stack : " + blockInfo.stack + "]");
                }
            }
        });
    }

    public void startDump() {
        if (null != threadStackSampler) {
            threadStackSampler.start();
        }
    }

    public void stopDump() {
        if (null != threadStackSampler) {
            threadStackSampler.stop();
        }
    }

}
