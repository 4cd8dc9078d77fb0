/*
 * Carries one received push event, an integer id and a string payload, and can be passed through a
 * Parcel.
 */
package com.zalnotix.base.push.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用于接收到的Push消息
 */
public class PushMsgEvent implements Parcelable {
    /**
     * 事件Id
     */
    public int eventId;
    /**
     * 自定义消息
     */
    public String msg;

    public PushMsgEvent(int eventId, String msg) {
        this.eventId = eventId;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "PushMsgEvent{" +
                "eventId=" + eventId +
                ", msg='" + msg + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(eventId);
        dest.writeString(msg);
    }

    /**
     * Must read eventId then msg, the order writeToParcel uses; a msg written as null is read back
     * as null.
     */
    protected PushMsgEvent(Parcel in) {
        eventId = in.readInt();
        msg = in.readString();
    }

    /**
     * Android uses this to recreate single events and arrays of events from a Parcel.
     */
    public static final Creator<PushMsgEvent> CREATOR = new Creator<PushMsgEvent>() {
        @Override
        public PushMsgEvent createFromParcel(Parcel in) {
            return new PushMsgEvent(in);
        }

        @Override
        public PushMsgEvent[] newArray(int size) {
            return new PushMsgEvent[size];
        }
    };
}
