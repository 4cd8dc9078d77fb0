/*
 * Outgoing push message pairing a short event id with a payload object; it can be parcelled only
 * when that payload is Parcelable or null.
 */
package com.zalnotix.base.push.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 发送的Push消息
 */
public class PushMsgSend implements Parcelable {
    /**
     * 发送时需填入事件ID
     */
    public short eventId;
    /**
     * 发送时需填入对应事件ID的Javabean
     */
    public Object msg;

    public PushMsgSend(short eventId, Object msg) {
        this.eventId = eventId;
        this.msg = msg;
    }

    /**
     * Leaves eventId at 0 and msg null for the caller to fill.
     */
    public PushMsgSend() {
        super();
    }

    @Override
    public String toString() {
        return "PushMsgSend{" +
                "eventId=" + eventId +
                ", msg=" + msg +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The short is widened to int here and narrowed back in the Parcel constructor, so every
        // short value round-trips unchanged.
        dest.writeInt(eventId);
        // A msg that does not implement Parcelable throws ClassCastException at this cast.
        dest.writeParcelable((Parcelable) msg, flags);
    }


    protected PushMsgSend(Parcel in) {
        eventId = (short) in.readInt();
        // The payload's class must be loadable through this class's loader.
        msg = in.readParcelable(PushMsgSend.class.getClassLoader());
    }

    public static final Creator<PushMsgSend> CREATOR = new Creator<PushMsgSend>() {
        @Override
        public PushMsgSend createFromParcel(Parcel in) {
            return new PushMsgSend(in);
        }

        @Override
        public PushMsgSend[] newArray(int size) {
            return new PushMsgSend[size];
        }
    };
}
