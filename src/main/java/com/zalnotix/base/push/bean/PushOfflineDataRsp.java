/*
 * Holds the offline messages returned for a request as a list of event id and string content
 * pairs; msgList stays null until something assigns it.
 */
package com.zalnotix.base.push.bean;

import java.util.ArrayList;

/**
 * 离线消息内容
 */
public class PushOfflineDataRsp {
    /**
     * 消息内容，eventid为消息ID，msg为消息内容
     */
    public ArrayList<OfflineMsg> msgList;

    @Override
    public String toString() {
        return "PushOfflineDataRsp{" +
                "msgList=" + msgList +
                '}';
    }

    public static class OfflineMsg {
        public int eventid;
        public String msg;

        @Override
        public String toString() {
            return "OfflineMsg{" +
                    "eventid=" + eventid +
                    ", msg='" + msg + '\'' +
                    '}';
        }
    }
}
