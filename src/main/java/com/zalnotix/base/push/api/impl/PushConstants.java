/*
 * Shared constants for the push client and service: Messenger command codes and Bundle keys,
 * service status values, protocol event types, timing values and the port. isOffline, pushHost and
 * pushId are mutable statics. PushApiImpl.initConfig fills them from a PushBuilder, and ReportUtil
 * reads pushId.
 */
package com.zalnotix.base.push.api.impl;

import com.zalnotix.base.push.BuildConfig;

import java.util.concurrent.TimeUnit;

public class PushConstants {

    // Msg cmd
    public static final int MSG_REGISTER = 310;
    public static final int MSG_SEND = 311;
    public static final int MSG_RECEIVE = 312;
    public static final int MSG_UNREGISTER = 313;
    public static final int MSG_STATUS = 314; // 向调用方通知服务状态信息
    public static final int MSG_DESTROY = 315;

    // Msg content
    public static final String SEND_CONTENT_KEY = "MSG_SEND_CONTENT";
    public static final String RECEIVE_CONTENT_KEY = "MSG_RECEIVE_CONTENT";

    // Push service status
    public static final int STATUS_OK = 1;
    /**
     * Status values arrive in msg.arg1 of MSG_STATUS messages, and PushHandler passes them
     * unchanged to PushMsgHandler.onPushServiceStatus.
     */
    public static final int STATUS_CONNECTING = 2;
    public static final int STATUS_DISCONNECTED = 3;

    // --------------------------------------
    //   协议相关常量
    // --------------------------------------
    public static boolean isOffline;
    public static final short EVENT_CONNECT = 1;
    public static final short EVENT_RECONNECT = 2;
    public static final short EVENT_HEARTBEAT = 3;
    public static final short EVENT_ACK = 5;
    public static final short EVENT_CLOSE = 6;
    public static final boolean DEBUG_ENABLED = BuildConfig.DEBUG;
    // 广播字段
    public static final String ACTION_RESTART_PUSH_SERVICE = "com.zalnotix.base.push.ACTION_RESTART_PUSH_SERVICE";

    public static final int PORT = 9990; // 推送服务的端口号
    public static final char SEPARATOR = 0x01; // 事件的分隔符
    /**
     * pushHost also serves as the configured flag: initConfig copies isOffline, pushHost and
     * pushId only while pushHost is empty, so later builders cannot overwrite a non-empty host.
     */
    public static String pushHost;
    public static int pushId;
    /**
     * 30 s converts to 30,000 ms; the heartbeat interval below is 270 s, or 270,000 ms.
     */
    public static final long CONNECT_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(30); // 30s
    public static final long HEARTBEAT_INTERVAL_MS = TimeUnit.SECONDS.toMillis(270); // 270s
    public static final long RETRY_INTERVAL_MS = TimeUnit.SECONDS.toMillis(30); // 30s

    public static final String OFFLINE_HOST_KEY = "PUSH_OFFLINE_HOST";
}
