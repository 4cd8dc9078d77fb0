/*
 * Holds one notice message with an optional MsgExtraBean, converts it to and from JSON with Gson,
 * and formats its timestamp through FormatUtils. equals and hashCode use only msgId and memberId,
 * so two notices with the same pair count as equal in sets and list lookups even if their content
 * or read state differ.
 */
package com.edu.owlclass.mobile.data.bean;

import com.edu.owlclass.mobile.utils.FormatUtils;
import com.google.gson.Gson;

import java.io.Serializable;

public class NoticeBean implements Serializable {

    public int msgId;
    public int showType;
    public String title;
    public String pic;
    public String content;
    public long timestamp;
    public String action;
    public boolean isRead;
    public boolean select;

    //个人中心消息结构特殊字段
    public int memberId;

    public MsgExtraBean extra;


    public String getTime() {
        // Delegates to FormatUtils.formatTimestamp, which decides the time unit and output format.
        return FormatUtils.formatTimestamp(timestamp);
    }


    public String getExtraJson() {
        // Serializes only the extra object and builds a new Gson on every call; a null extra
        // yields the JSON text null.
        return new Gson().toJson(extra);
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NoticeBean that = (NoticeBean) o;

        if (msgId != that.msgId) return false;
        return memberId == that.memberId;

    }

    @Override
    public int hashCode() {
        // Example: msgId 5 and memberId 2 give 31*5+2 = 157. int overflow wraps, which still gives
        // equal objects equal hashes.
        int result = msgId;
        result = 31 * result + memberId;
        return result;
    }



    @Override
    public String toString() {
        return "NoticeBean{" +
                "msgId=" + msgId +
                ", showType=" + showType +
                ", title='" + title + '\'' +
                ", pic='" + pic + '\'' +
                ", content='" + content + '\'' +
                ", timestamp=" + timestamp +
                ", action='" + action + '\'' +
                ", isRead=" + isRead +
                ", select=" + select +
                ", memberId=" + memberId +
                ", extra=" + extra +
                '}';
    }


    public static NoticeBean fromJson(String json) {
        // Gson matches JSON keys to field names, including the nested extra object; null or empty
        // input makes Gson return null rather than a bean.
        return new Gson().fromJson(json, NoticeBean.class);
    }
}
