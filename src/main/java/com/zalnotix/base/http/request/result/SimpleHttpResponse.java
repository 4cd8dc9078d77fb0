/*
 * Immutable result returned by RequestManager.executeSync, carrying the parsed entity, the HTTP
 * status and any exception, with a Parcelable form so it can be passed through a Parcel.
 */
package com.zalnotix.base.http.request.result;

import android.os.Parcel;
import android.os.Parcelable;

public class SimpleHttpResponse implements Parcelable {

    private Object result; // 成功回调的实体类数据
    private int statusCode; // 状态码
    private Exception mException; // 异常信息


    public SimpleHttpResponse(Object result, int statusCode, Exception mException) {
        this.result = result;
        this.statusCode = statusCode;
        this.mException = mException;
    }

    public boolean isResultSuccess() {
        // Only 200 counts as success; 204 has its own check in isStatusCode204, and other 2xx
        // codes return false from both.
        return statusCode == 200;
    }

    public boolean isStatusCode204() {
        return statusCode == 204;
    }

    public Object getResult() {
        return result;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public Exception getException() {
        return mException;
    }

    @Override
    public String toString() {
        return "SimpleHttpResponse{" +
                "result=" + result +
                ", statusCode=" + statusCode +
                ", mException=" + mException +
                '}';
    }

    // ------------------------ parcelable ------------------------
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // result must be null or Parcelable, or this cast throws ClassCastException. Fields are
        // written in the order the Parcel constructor reads them back, so changing one side means
        // changing the other.
        dest.writeParcelable((Parcelable) result, flags);
        dest.writeInt(statusCode);
        // Written as Serializable, so the exception and anything it holds must serialize.
        dest.writeSerializable(mException);
    }

    public static final Parcelable.Creator<SimpleHttpResponse> CREATOR = new Parcelable.Creator<SimpleHttpResponse>() {

        @Override
        public SimpleHttpResponse createFromParcel(Parcel in) {
            return new SimpleHttpResponse(in);
        }

        @Override
        public SimpleHttpResponse[] newArray(int size) {
            return new SimpleHttpResponse[size];
        }
    };

    protected SimpleHttpResponse(Parcel in) {
        // Rebuilds the result with this class's loader, which must be able to load the result's
        // Parcelable class.
        result = in.readParcelable(SimpleHttpResponse.class.getClassLoader());
        statusCode = in.readInt();
        mException = (Exception) in.readSerializable();
    }
}
