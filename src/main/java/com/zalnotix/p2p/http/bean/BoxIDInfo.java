/*
 * Gathers device identity values (model, vendor, Ethernet and Wi-Fi MAC, app version code, OS
 * version and app id) plus a normalized serial number into a plain object with public fields. The
 * device values are looked up once into static volatile caches and copied into every later
 * instance, while the serial number is read again on each construction. Instances are made only
 * through newInstance, because the constructor is private.
 */
package com.zalnotix.p2p.http.bean;

import android.content.Context;

import com.lordara.base.app.AppIdManager;
import com.lordara.base.provider.SnCodeHelper;
import com.lordara.base.util.AppUtils;
import com.lordara.base.util.NetworkUtils;
import com.lordara.base.util.StringUtils;
import com.zalnotix.p2p.util.DeviceInfo;

public class BoxIDInfo {

    /**
     * Static caches shared by all instances and filled together by whichever constructor first
     * finds sUuid empty.
     */
    private volatile static String sModel;
    private volatile static String sVendorId;
    private volatile static String sMac;
    private volatile static String sWifiMac;
    private volatile static String sSoftVersion;
    private volatile static String sBuildVersion;
    private volatile static String sUuid;
    public String model;
    public String vendorID;
    public String mac;
    public String wifiMac;
    public String softVersion;
    public String buildVersion;
    public String uuid;
    public String sn;

    private BoxIDInfo(Context context) {
        // sUuid acts as the "already filled" flag and is written last, so every cached value is
        // set before it is. If AppIdManager returns an empty id, all lookups repeat on the next
        // construction.
        if (StringUtils.isEmpty(sUuid)) {
            sModel = DeviceInfo.getModel();
            sVendorId = DeviceInfo.getVendorInfo(context);
            sMac = NetworkUtils.getEthMac(context);
            sWifiMac = NetworkUtils.getWifiMac(context);
            // Appending to an empty literal turns the numeric version code into a String.
            sSoftVersion = AppUtils.getVersionCode(context) + "";
            sBuildVersion = DeviceInfo.getOsVersion();
            sUuid = AppIdManager.getAppId(context);
        }
        model = sModel;
        vendorID = sVendorId;
        mac = sMac;
        wifiMac = sWifiMac;
        softVersion = sSoftVersion;
        buildVersion = sBuildVersion;
        uuid = sUuid;
        // The serial number is not cached, so each new instance reflects the current value from
        // SnCodeHelper.
        String realSn = SnCodeHelper.getSn(context);
        sn = StringUtils.normalize(realSn);
    }

    /**
     * Synchronized on the class so that two threads cannot fill the static caches at the same
     * time.
     */
    public static synchronized BoxIDInfo newInstance(Context context) {
        return new BoxIDInfo(context);
    }

    @Override
    public String toString() {
        return "BoxIDInfo{" +
                "model='" + model + '\'' +
                ", vendorID='" + vendorID + "" + sn + '\'' +
                ", mac='" + mac + '\'' +
                ", wifiMac='" + wifiMac + '\'' +
                ", softVersion='" + softVersion + '\'' +
                ", buildVersion='" + buildVersion + '\'' +
                ", uuid='" + uuid + '\'' +
                '}';
    }
}
