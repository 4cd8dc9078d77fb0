/*
 * Parcelable holder for one key-set reply: a list of XKL entries and the kId of the request it
 * answers. Each XKL's prefix is matched against the first four characters of a response body, and
 * its b and c go to the decoder. Fields are written and read in the same order (list then kId; a,
 * b, c), so a change to one side must be mirrored in the other.
 */
package com.zalnotix.base.http.xkl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

@SuppressWarnings({"unused", "SpellCheckingInspection"})
public final class XKLRsp implements Parcelable {
    // Null in the empty reply built after a failed fetch; decoding skips a null list unless it
    // belongs to the last set.
    public ArrayList<XKL> list;
    // Set by the presenter from the request's cache key before the reply reaches HttpManager.
    public String kId;

    @Override
    public String toString() {
        return "XKLRsp{" +
                "list=" + list +
                ", kId='" + kId + '\'' +
                '}';
    }

    public static class XKL implements Parcelable {
        // a: content prefix the key belongs to; b and c: the key material used to decode the content
        public String a;
        public String b;
        public String c;

        @Override
        public String toString() {
            return "XKL{" +
                    "a='" + a + '\'' +
                    ", b='" + b + '\'' +
                    ", c='" + c + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.a);
            dest.writeString(this.b);
            dest.writeString(this.c);
        }

        public XKL() {
        }

        /**
         * Must read a, b, c in the order writeToParcel writes them.
         */
        protected XKL(Parcel in) {
            this.a = in.readString();
            this.b = in.readString();
            this.c = in.readString();
        }

        public static final Creator<XKL> CREATOR = new Creator<XKL>() {
            @Override
            public XKL createFromParcel(Parcel source) {
                return new XKL(source);
            }

            @Override
            public XKL[] newArray(int size) {
                return new XKL[size];
            }
        };
    }

    public XKLRsp() {
    }

    protected XKLRsp(Parcel in) {
        // A null list written by writeTypedList comes back from createTypedArrayList as null, so a
        // null list survives a parcel round trip.
        this.list = in.createTypedArrayList(XKLRsp.XKL.CREATOR);
        this.kId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.list);
        dest.writeString(this.kId);
    }

    public static final Creator<XKLRsp> CREATOR = new Creator<XKLRsp>() {
        @Override
        public XKLRsp createFromParcel(Parcel source) {
            return new XKLRsp(source);
        }

        @Override
        public XKLRsp[] newArray(int size) {
            return new XKLRsp[size];
        }
    };
}
