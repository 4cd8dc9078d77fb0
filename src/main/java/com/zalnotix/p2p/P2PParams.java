/*
 * Carries the parameters of one P2P download as public mutable fields that default to empty
 * strings and zeros. It can cross process boundaries as a Parcelable and also declares
 * Serializable. The Parcel constructor and writeToParcel must read and write the same fields in
 * the same order, beginning with the serialVersionUID value. CREATOR builds instances from a
 * Parcel through that constructor.
 */
package com.zalnotix.p2p;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * P2P下载所需要的参数
 */
public class P2PParams implements Parcelable, Serializable {

    /**
     * Instance field that writeToParcel writes first and the Parcel constructor reads back first.
     */
    private long serialVersionUID = 4;

    public P2PParams() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; if the two orders differ, every
     * later value shifts into the wrong field.
     */
    protected P2PParams(Parcel in) {
        serialVersionUID = in.readLong();
        fileId = in.readString();
        trackIp = in.readString();
        trackId = in.readInt();
        trackPort = in.readInt();
        path = in.readString();
        noData = in.readInt();
        shareTime = in.readInt();
        // size is a long, so readLong here pairs with writeLong; the other numeric fields are
        // ints.
        size = in.readLong();
        timeout = in.readInt();
    }

    /**
     * 文件的唯一标识符
     */
    public String fileId = "";
    /**
     * track服务器地址
     */
    public String trackIp = "";
    public int trackId = 0;
    /**
     * track服务器端口
     */
    public int trackPort = 0;
    /**
     * 保存下载后的文件地址
     */
    public String path = "";
    public int noData = 0;
    /**
     * 共享时长(秒)
     */
    public int shareTime = 0;
    /**
     * 文件大小
     */
    public long size = 0;
    /**
     * 下载超时时长
     */
    public int timeout = 0;

    public P2PParams(String fileId, String trackIp, int trackId, int trackPort, String path, int noData, int shareTime, long size, int timeout) {
        this.fileId = fileId;
        this.trackIp = trackIp;
        this.trackId = trackId;
        this.trackPort = trackPort;
        this.path = path;
        this.noData = noData;
        this.shareTime = shareTime;
        this.size = size;
        this.timeout = timeout;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(serialVersionUID);
        dest.writeString(fileId);
        dest.writeString(trackIp);
        dest.writeInt(trackId);
        dest.writeInt(trackPort);
        dest.writeString(path);
        dest.writeInt(noData);
        dest.writeInt(shareTime);
        dest.writeLong(size);
        dest.writeInt(timeout);

    }

    /**
     * Required by Parcelable; createFromParcel and newArray delegate to the helper methods below.
     */
    public static final Creator<P2PParams> CREATOR = new Creator<P2PParams>() {

        @Override
        public P2PParams createFromParcel(Parcel in) {
            return createParams(in);
        }

        @Override
        public P2PParams[] newArray(int size) {
            return newParamsArray(size);
        }

        public P2PParams createParams(Parcel in) {
            return new P2PParams(in);
        }

        public P2PParams[] newParamsArray(int size) {
            return new P2PParams[size];
        }
    };

    @Override
    public String toString() {
        // Lists every field, including the version value, for log output.
        return "P2PParams{" +
                "serialVersionUID=" + serialVersionUID +
                ", fileId='" + fileId + '\'' +
                ", trackIp='" + trackIp + '\'' +
                ", trackId=" + trackId +
                ", trackPort=" + trackPort +
                ", path='" + path + '\'' +
                ", noData=" + noData +
                ", shareTime=" + shareTime +
                ", size=" + size +
                ", timeout=" + timeout +
                '}';
    }
}
