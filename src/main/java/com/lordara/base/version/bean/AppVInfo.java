package com.lordara.base.version.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.zalnotix.p2p.P2PParams;

/**
 * Reply of the update check (read by Gson): the newest version, the oldest versions still allowed
 * with and without a forced update, and where to download it.
 */
public class AppVInfo implements Parcelable {
    public String versionName;
    public int versionCode;
    public int minForceUpdateVersion;
    public int minUpdateVersion;
    public boolean urgentVersion;
    public String download;
    public P2PParams p2p;
    public String md5;
    public String[] desc;

    public AppVInfo() {
    }

    protected AppVInfo(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        versionName = in.readString();
        versionCode = in.readInt();
        minForceUpdateVersion = in.readInt();
        minUpdateVersion = in.readInt();
        urgentVersion = in.readInt() != 0;
        download = in.readString();
        p2p = in.readParcelable(P2PParams.class.getClassLoader());
        md5 = in.readString();
        desc = in.createStringArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(versionName);
        dest.writeInt(versionCode);
        dest.writeInt(minForceUpdateVersion);
        dest.writeInt(minUpdateVersion);
        dest.writeInt(urgentVersion ? 1 : 0);
        dest.writeString(download);
        dest.writeParcelable(p2p, flags);
        dest.writeString(md5);
        dest.writeStringArray(desc);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AppVInfo> CREATOR = new Creator<AppVInfo>() {
        @Override
        public AppVInfo createFromParcel(Parcel in) {
            return new AppVInfo(in);
        }

        @Override
        public AppVInfo[] newArray(int size) {
            return new AppVInfo[size];
        }
    };

    public String descriptions() {
        if (desc != null && desc.length > 0) {
            StringBuilder builder = new StringBuilder();
            for (int index = 0; index < desc.length; index++) {
                builder.append(index + 1).append(". ").append(desc[index]).append("\n");
            }
            return builder.toString();
        }
        return "";
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
