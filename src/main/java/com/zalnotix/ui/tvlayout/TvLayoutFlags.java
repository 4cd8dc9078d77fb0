/*
 * Global enable switch that starts as true; disable() clears it, and nothing here sets it back.
 */
package com.zalnotix.ui.tvlayout;

/**
 * 暴露出来的配置开关
 *
 */
@SuppressWarnings("WeakerAccess")
public final class TvLayoutFlags {

    static boolean sEnabled = true;

    /**
     * 禁用TvLayout，关闭启用开关。
     */
    public static void disable() {
        sEnabled = false;
    }
}
