/*
 * Builds push-service statistics events and sends them as UDP-only reports. Each public method
 * forms an action name by appending a Chinese suffix to ACTION_PREFIX. It starts from
 * commonParams, which holds the app_id taken from PushConstants.pushId, and adds its own fields.
 * reportEvent then logs the event when logging is enabled and runs the report off the main thread.
 */
package com.zalnotix.base.push.stats;

import com.lordara.base.debug.logger.Logger;
import com.zalnotix.base.push.PushManager;
import com.zalnotix.base.push.api.impl.PushConstants;
import com.zalnotix.base.push.executor.PacketHeader;
import com.zalnotix.base.reporter.ReporterVersion;
import com.zalnotix.base.reporter.UDPEvent;

import java.util.HashMap;
import java.util.Map;

public class ReportUtil {

    private static final String ACTION_PREFIX = "推送服务-";
    /**
     * The same event type is used for every report built here.
     */
    private static final short EVENT_TYPE = 4865;

    /**
     * 启动上报
     */
    public static void reportServiceStart() {
        String action = ACTION_PREFIX + "启动";
        reportEvent(action, null, commonParams());
    }

    /**
     * 连接上报
     *
     * @param success  是否连接成功
     * @param errorMsg 连接失败原因
     * @param costTime 连接耗时
     */
    public static void reportConnect(boolean success, String errorMsg, long costTime) {
        // For example, reportConnect(true, null, 120) gives ACTION_PREFIX + "连接成功", with cost_time
        // 120 and error_msg null in the extra map.
        String action = ACTION_PREFIX + "连接" + (success ? "成功" : "失败");
        Map<String, Object> extraObj = commonParams();
        extraObj.put("cost_time", costTime);
        extraObj.put("error_msg", errorMsg);
        reportEvent(action, null, extraObj);
    }

    /**
     * 连接断开上报
     *
     * @param erroMsg 连接断开原因
     */
    public static void reportDisconnect(String erroMsg) {
        String action = ACTION_PREFIX + "连接断开";
        Map<String, Object> extraObj = commonParams();
        extraObj.put("error_msg", erroMsg);
        reportEvent(action, null, extraObj);
    }

    /**
     * 发送消息失败上报
     *
     * @param erroMsg 发送失败原因
     */
    public static void reportSendFail(String event_id, String erroMsg) {
        String action = ACTION_PREFIX + "发送消息-失败";
        Map<String, Object> extraObj = commonParams();
        extraObj.put("event_id", event_id);
        extraObj.put("error_msg", erroMsg);
        reportEvent(action, null, extraObj);
    }

    /**
     * 消息解析失败上报
     *
     * @param erroMsg 解析失败原因
     */
    public static void reportParseFail(String event_id, String msg, String erroMsg) {
        String action = ACTION_PREFIX + "获取消息-解析内容失败";
        Map<String, Object> extraObj = commonParams();
        extraObj.put("event_id", event_id);
        extraObj.put("push_msg", msg);
        extraObj.put("error_msg", erroMsg);
        reportEvent(action, null, extraObj);
    }

    private static Map<String, Object> commonParams() {
        // A new map is created on each call, so fields added by one report never reach another;
        // the capacity of 1 only sizes the initial table.
        Map<String, Object> commonObj = new HashMap<>(1);
        // pushId is read at call time; init copies it before reporting the start, so even the
        // start report carries the configured id.
        commonObj.put("app_id", PushConstants.pushId);
        return commonObj;
    }

    /**
     * Every caller passes null as common, so only extraObj carries fields.
     */
    private static void reportEvent(final String actionName, final Map<String, Object> common, final Map<String, Object> extraObj) {
        // The isEnabled check avoids building the log string when logging is off.
        if (Logger.isEnabled()) {
            Logger.info(PushManager.LOG_TAG, "push reporter：" + "actionName : " + actionName + " common : " + common + " extra : " + extraObj);
        }
        Runnable task = new Runnable() {
            @Override
            public void run() {
                report();
            }

            private void report() {
                // A new UDPEvent is built on each run from the captured action name and maps.
                new UDPEvent(EVENT_TYPE)
                        .addActionName(actionName)
                        .addCommonData(common)
                        .addExtObj(extraObj)
                        .setReporterVersion(ReporterVersion.UDP_DPLUS)
                        .setLogTag(PushManager.LOG_TAG)
                        .setOnlyUdpReport(true)
                        .report();
            }
        };
        // 在主线程时放入线程池执行，否则直接执行。
        if (PacketHeader.isMainThread()) {
            // On the main thread the report runs on the shared executor, so the UI never waits on
            // network I/O.
            PacketHeader.multiExecutor.execute(task);
        } else {
            // Off the main thread the report runs synchronously, so the calling thread waits until
            // it finishes.
            task.run();
        }
    }
}
