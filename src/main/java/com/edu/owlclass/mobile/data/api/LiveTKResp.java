/*
 * Holds the reply to the token request. rtc and white each carry their own room token, and Rtc
 * also carries the user id and tutor id list. The top level adds the token's expiry value and two
 * chat-room fields.
 */
package com.edu.owlclass.mobile.data.api;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 响应直播室的token
 */
public class LiveTKResp implements Serializable {

    public Rtc rtc;
    public White white;
    /**
     * Stored as a plain int; its unit is not defined in this class.
     */
    public int timeStamp;   //token失效日期
    public String chatRoomQr;     //直播聊天室 (普通课程)
    public boolean chatRoomStatus;     //true（可点击）

    @Override
    public String toString() {
        return "LiveTKResp{" +
                "rtc=" + rtc +
                ", white=" + white +
                ", timeStamp=" + timeStamp +
                ", chatRoomQr='" + chatRoomQr + '\'' +
                ", chatRoomStatus=" + chatRoomStatus +
                '}';
    }

    /**
     * Has its own roomToken, distinct from the one in Rtc, so read the token from the object for
     * the service being joined.
     */
    public static class White implements Serializable {
        public String uuid;
        public String roomToken;

        @Override
        public String toString() {
            return "White{" +
                    "uuid='" + uuid + '\'' +
                    ", roomToken='" + roomToken + '\'' +
                    '}';
        }
    }

    public static class Rtc implements Serializable {

        public String roomToken;
        public String userId;
        /**
         * Tutor ids are Strings like userId, so compare them with equals, not ==.
         */
        public ArrayList<String> tutorIdList;

        @Override
        public String toString() {
            return "Rtc{" +
                    "roomToken='" + roomToken + '\'' +
                    ", userId='" + userId + '\'' +
                    ", tutorIdList=" + tutorIdList +
                    '}';
        }
    }
}
