/*
 * Parcelable control settings for reporting: a type, a list of event names, an interval in
 * milliseconds and a start count. writeToParcel and the Parcel constructor must handle the fields
 * in the same order (type, list, interval, count), or reads would land on the wrong fields.
 */
package com.zalnotix.base.reporter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ReportControlRsp implements Parcelable {

    public int type;//上报的类型

    public ArrayList<ReportControl> list;
    /**
     * Defaults to 600000 ms, ten minutes, when built with the no-argument constructor.
     */
    public long interval = 10 * 60 * 1000;
    public int appStartCount = 3;//启动的次数

    public ReportControlRsp() {
    }

    @Override
    public String toString() {
        return "ReportControlRsp{" +
                "type=" + type +
                ", list=" + list +
                ", interval=" + interval +
                ", appStartCount=" + appStartCount +
                '}';
    }

    /**
     * One entry naming an event; its parcel form is the event string alone.
     */
    public static class ReportControl implements Parcelable {
        public String event;

        @Override
        public String toString() {
            return "ReportControl{" +
                    "event='" + event + '\'' +
                    '}';
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.event);
        }

        public ReportControl() {
        }

        protected ReportControl(Parcel in) {
            this.event = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ReportControl> CREATOR = new Creator<ReportControl>() {
            @Override
            public ReportControl createFromParcel(Parcel source) {
                return new ReportControl(source);
            }

            @Override
            public ReportControl[] newArray(int size) {
                return new ReportControl[size];
            }
        };
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        // writeTypedList stores each entry through ReportControl.writeToParcel and is paired with
        // createTypedArrayList below.
        dest.writeTypedList(this.list);
        dest.writeLong(this.interval);
        dest.writeInt(this.appStartCount);
    }

    /**
     * Field initializers run first, so parceled values overwrite the defaults.
     */
    protected ReportControlRsp(Parcel in) {
        this.type = in.readInt();
        this.list = in.createTypedArrayList(ReportControl.CREATOR);
        this.interval = in.readLong();
        this.appStartCount = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Static creator the Android framework uses to rebuild instances from a Parcel.
     */
    public static final Creator<ReportControlRsp> CREATOR = new Creator<ReportControlRsp>() {
        @Override
        public ReportControlRsp createFromParcel(Parcel source) {
            return new ReportControlRsp(source);
        }

        @Override
        public ReportControlRsp[] newArray(int size) {
            return new ReportControlRsp[size];
        }
    };
}
