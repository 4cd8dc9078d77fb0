/*
 * Parcelable holder for one secret string, so it can pass between Android components.
 * writeToParcel and the Parcel constructor write and read that single field in the same order, and
 * CREATOR rebuilds instances from a parcel.
 */
package com.lordara.base.host;

import android.os.Parcel;
import android.os.Parcelable;

public final class VerifyTestHostParam implements Parcelable {

    public String secret;

    @Override
    public String toString() {
        // The label printed is HostStatusParam, and the secret appears in plain text in the
        // output.
        return "HostStatusParam{" +
                "secret='" + secret + '\'' +
                '}';
    }

    public VerifyTestHostParam(String secret) {
        this.secret = secret;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.secret);
    }

    public VerifyTestHostParam() {
    }

    /**
     * Must read fields in the order writeToParcel wrote them; a null secret comes back as null.
     */
    protected VerifyTestHostParam(Parcel in) {
        this.secret = in.readString();
    }

    public static final Parcelable.Creator<VerifyTestHostParam> CREATOR = new Parcelable.Creator<VerifyTestHostParam>() {
        @Override
        public VerifyTestHostParam createFromParcel(Parcel source) {
            return new VerifyTestHostParam(source);
        }

        @Override
        public VerifyTestHostParam[] newArray(int size) {
            return new VerifyTestHostParam[size];
        }
    };
}
