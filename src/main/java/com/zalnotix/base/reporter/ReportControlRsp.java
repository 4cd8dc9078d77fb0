/*
 * Carries a reporting-control response: a type code, a list of ReportControl entries that each
 * name an event, an interval in milliseconds defaulting to ten minutes, and an app start count
 * defaulting to 3. Both classes are Parcelable, and writeToParcel must keep the same field order
 * as the Parcel constructor reads: type, list, interval, appStartCount.
 */
package com.zalnotix.base.reporter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ReportControlRsp implements Parcelable {
    public int type;
    public ArrayList<ReportControl> list;
    public long interval = 10 * 60 * 1000;  /* 10 mins */

    public int appStartCount = 3;

    @Override
    public String toString()
    {
        return "ReportControlRsp{type=" + this.type + ", list=" + this.list + ", interval=" + this.interval + ", " +
                "appStartCount=" + this.appStartCount + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        // writeTypedList writes a marker for a null list, and createTypedArrayList then reads it
        // back as null.
        dest.writeTypedList(list);
        dest.writeLong(this.interval);
        dest.writeInt(this.appStartCount);
    }

    public static class ReportControl implements Parcelable {
        public String event;

        @Override
        public String toString() {
            return "ReportControl{" +
                    "event='" + event + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.event);
        }

        public ReportControl() {
        }

        /**
         * Reads the single string that writeToParcel writes, so both must change together.
         */
        protected ReportControl(Parcel in) {
            this.event = in.readString();
        }

        public static final Parcelable.Creator<ReportControl> CREATOR = new Parcelable.Creator<ReportControl>() {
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
    public ReportControlRsp() {
    }

    /**
     * Values read from the parcel replace the field defaults, so a parcelled interval of 0 stays
     * 0.
     */
    protected ReportControlRsp(Parcel in) {
        this.type = in.readInt();
        this.list = in.createTypedArrayList(ReportControl.CREATOR);
        this.interval = in.readLong();
        this.appStartCount = in.readInt();
    }

    /**
     * The CREATOR field is what Android uses to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<ReportControlRsp> CREATOR = new Parcelable.Creator<ReportControlRsp>() {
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
