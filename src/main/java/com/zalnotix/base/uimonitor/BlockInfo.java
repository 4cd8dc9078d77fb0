package com.zalnotix.base.uimonitor;

import android.content.Context;
import android.os.Build;

import com.lordara.base.util.AppUtils;

/**
 * One main-thread block seen by the frame timer: how long the frame took and the main thread's last
 * sampled stack, with the app's package, version and the device model.
 */
class BlockInfo {
    String packageName;
    String versionName;
    String model;
    long timeCost;
    String stack;

    static Builder builder() {
        return new Builder();
    }

    String getStack() {
        return stack;
    }

    static class Builder {
        private final BlockInfo info = new BlockInfo();

        Builder setTimeCost(long timeCost) {
            info.timeCost = timeCost;
            return this;
        }

        Builder setStack(String stack) {
            info.stack = stack;
            return this;
        }

        BlockInfo build() {
            Context context = UiMonitor.getContext();
            if (context != null) {
                info.packageName = context.getPackageName();
                info.versionName = AppUtils.getVersionName(context);
            }
            info.model = Build.MODEL;
            return info;
        }
    }
}
