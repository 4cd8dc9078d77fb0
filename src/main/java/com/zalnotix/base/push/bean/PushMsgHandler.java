package com.zalnotix.base.push.bean;

import android.support.v4.util.ArrayMap;

/**
 * Push消息回调处理
 */
public interface PushMsgHandler {
    /**
     * 接收到指定的消息ID后进行的处理
     *
     * @param eventId 事件ID
     * @param msg     对应事件ID的Bean
     */
    void handleMsg(int eventId, Object msg);

    /**
     * 服务状态回调
     *
     * @param status 状态码
     */
    void onPushServiceStatus(int status);

    /**
     * 事件Id与对应消息JavaBean的映射，用于解析消息
     *
     * @return 需要监控的消息
     */
    ArrayMap<Integer, Class> getEventMap();

}
