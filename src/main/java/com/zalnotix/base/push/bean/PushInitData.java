/*
 * Collects this device's model, vendor, MAC addresses, version strings, app id and serial number
 * in one constructor call and carries them across processes as a Parcelable. The constructor fills
 * every field from helper classes and the static push id, and throws when that id is not positive.
 * writeToParcel and the Parcel constructor must list the fields in the same order, because a
 * Parcel is read back by position.
 */
package com.zalnotix.base.push.bean;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.lordara.base.app.AppIdManager;
import com.lordara.base.provider.SnCodeHelper;
import com.lordara.base.util.AppUtils;
import com.lordara.base.util.DeviceUtils;
import com.lordara.base.util.NetworkUtils;
import com.zalnotix.base.push.api.impl.PushConstants;

/**
 * 用于初始化Push参数的JavaBean
 */
public class PushInitData implements Parcelable {

    /**
     * Push ID
     */
    public int id;
    /**
     * 机型
     */
    private String model;
    /**
     * 渠道
     */
    private String vendorID;
    /**
     * 设备序列号
     */
    private String sn;
    /**
     * 有线网卡
     */
    private String mac;
    /**
     * wifi网卡
     */
    private String wifiMac;
    /**
     * 软件版本
     */
    private String softVersion;
    /**
     * 构建版本
     */
    private String buildVersion;
    /**
     * 唯一标识
     */
    private String uuid;
    /**
     * 消息回复方式
     */
    private int replySingle = 1;

    /**
     * Construction depends on PushConstants.pushId being set beforehand; an id of 0 or below
     * throws only after all the helper lookups have already run.
     */
    public PushInitData(Context context) {
        context = context.getApplicationContext();
        model = DeviceUtils.getModel();
        vendorID = DeviceUtils.getVendorId(context);
        mac = NetworkUtils.getEthMac(context);
        wifiMac = NetworkUtils.getWifiMac(context);
        // Prefixing with an empty string turns the numeric version code into text, so code 12 is
        // stored as "12".
        softVersion = "" + AppUtils.getVersionCode(context);
        buildVersion = DeviceUtils.getOsVersion();
        uuid = AppIdManager.getAppId(context);
        sn = SnCodeHelper.getSn(context);
        id = PushConstants.pushId;

        // The failure is a NullPointerException, so callers must catch that type rather than
        // IllegalArgumentException.
        if (id <= 0) {
            throw new NullPointerException("Push_ID must greater than 0，if you use push service!");
        }
    }

    @Override
    public String toString() {
        return "PushInitData{" +
                "id=" + id +
                ", model='" + model + '\'' +
                ", vendorID='" + vendorID + '\'' +
                ", sn='" + sn + '\'' +
                ", mac='" + mac + '\'' +
                ", wifiMac='" + wifiMac + '\'' +
                ", softVersion='" + softVersion + '\'' +
                ", buildVersion='" + buildVersion + '\'' +
                ", uuid='" + uuid + '\'' +
                ", replySingle=" + replySingle +
                '}';
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; replySingle comes from the
     * parcel, so its default of 1 applies only to objects built from a Context.
     */
    protected PushInitData(Parcel in) {
        id = in.readInt();
        model = in.readString();
        vendorID = in.readString();
        sn = in.readString();
        mac = in.readString();
        wifiMac = in.readString();
        softVersion = in.readString();
        buildVersion = in.readString();
        uuid = in.readString();
        replySingle = in.readInt();
    }

    public static final Creator<PushInitData> CREATOR = new Creator<PushInitData>() {
        @Override
        public PushInitData createFromParcel(Parcel in) {
            return new PushInitData(in);
        }

        @Override
        public PushInitData[] newArray(int size) {
            return new PushInitData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Adding or reordering a field here needs the same change in the Parcel constructor, or every
     * later field reads shifted data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(model);
        dest.writeString(vendorID);
        dest.writeString(sn);
        dest.writeString(mac);
        dest.writeString(wifiMac);
        dest.writeString(softVersion);
        dest.writeString(buildVersion);
        dest.writeString(uuid);
        dest.writeInt(replySingle);
    }
}
