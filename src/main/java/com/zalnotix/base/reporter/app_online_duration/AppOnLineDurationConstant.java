/*
 * Names the four report points passed to AppOnLineDurationManager.end, each choosing whether a
 * duration is cached or reported at once.
 */
package com.zalnotix.base.reporter.app_online_duration;

public interface AppOnLineDurationConstant {

    // 上报点
    @interface REPORT {
        String CRASH_APP = "意外崩溃";// 保存本地缓存，下次初始化时上报
        String PROCESS_KILL = "进程杀掉";// 保存本地缓存，下次初始化时上报
        String MIDNIGHT_REPORT = "跨天上报";// 跨天时直接上报，并重新开始计时
        String QUIT_APP = "退出应用";// 退出应用时直接上报
    }
}
