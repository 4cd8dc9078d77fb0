/*
 * Collects device and app identifiers into a serializable snapshot. Ten values are read once into
 * static volatile fields and copied into each new instance; the serial number and both MAC
 * addresses are read fresh on every construction. The constructor is private, so instances are
 * only made through newInstance, which holds the class lock while the static cache is filled.
 */
package com.lordara.base.bean;

import android.content.Context;

import com.lordara.base.app.AppIdManager;
import com.lordara.base.provider.SnCodeHelper;
import com.lordara.base.util.ActivityLauncher;
import com.lordara.base.util.AppUtils;
import com.lordara.base.util.DeviceUtils;
import com.lordara.base.util.NetworkUtils;
import com.lordara.base.util.RomUtils;
import com.lordara.base.util.StringUtils;
import com.lordara.base.util.SystemPropUtils;

import java.io.Serializable;

public class BoxIDInfo implements Serializable {
    /**
     * Static caches shared by every instance; as static fields they are not part of the serialized
     * form, only the public instance fields are.
     */
    private static volatile String sModel;
    private static volatile String sVendorId;
    private static volatile String sSoftVersion;
    private static volatile String sBuildVersion;
    private static volatile String sUuid;
    private static volatile String sChannel;
    private static volatile String sPkgName;
    private static volatile String sYunos;
    private static volatile String sMachineType;
    private static volatile String sChipId;

    // 盒子型号
    public String model;
    // 商务厂商号
    public String vendorID;
    // 盒子出厂编号
    public String sn;
    // 以太网 mac 地址
    public String mac;
    // 无线 mac 地址
    public String wifiMac;
    // 客户端版本号
    public String softVersion;
    // 编译版本
    public String buildVersion;
    // 登陆授权码
    public String uuid;
    // 编译版本渠道
    public String channel;
    // 应用包名
    public String pkgName;
    // 应用Yunos
    public String yunos;
    // 设备号
    public String imei = "";
    public String machineType;
    // Cpu序列号
    public String chipId;

    /**
     * The refill is decided by sUuid alone: if the app id comes back empty, all ten values are
     * fetched again on the next construction, while an empty value in any other cache, such as
     * sModel, does not cause a refetch.
     */
    private BoxIDInfo(Context context) {
        // 静态缓存只在首次创建时填充
        if (StringUtils.isEmpty(sUuid)) {
            sModel = DeviceUtils.getModel();
            sVendorId = DeviceUtils.getVendorId(context);
            // The integer version code is turned into text, e.g. 42 becomes "42".
            sSoftVersion = AppUtils.getVersionCode(context) + "";
            sBuildVersion = DeviceUtils.getOsVersion();
            sUuid = AppIdManager.getAppId(context);
            sChannel = ActivityLauncher.getChannel(context);
            sPkgName = context.getPackageName();
            // Stored as the Chinese words for yes and no rather than as a boolean.
            sYunos = RomUtils.isYunos() ? "是" : "否";
            sMachineType = SystemPropUtils.getProperty("ro.machine.type");
            sChipId = DeviceUtils.getUuid(context);
        }

        model = sModel;
        vendorID = sVendorId;
        softVersion = sSoftVersion;
        buildVersion = sBuildVersion;
        uuid = sUuid;
        channel = sChannel;
        pkgName = sPkgName;
        yunos = sYunos;
        machineType = sMachineType;
        chipId = sChipId;

        // These three values are not cached and are read on every construction; the serial number
        // passes through toSafeString before it is stored.
        sn = StringUtils.toSafeString(SnCodeHelper.getSn(context));
        mac = NetworkUtils.getEthMac(context);
        wifiMac = NetworkUtils.getWifiMac(context);
    }

    /**
     * Static synchronized locks BoxIDInfo.class, so two threads creating the first instances
     * cannot fill the static cache at the same time.
     */
    public synchronized static BoxIDInfo newInstance(Context context) {
        return new BoxIDInfo(context);
    }

    @Override
    public String toString() {
        return "BoxIDInfo{" +
                "model='" + model + '\'' +
                ", vendorID='" + vendorID + '\'' +
                ", sn='" + sn + '\'' +
                ", mac='" + mac + '\'' +
                ", wifiMac='" + wifiMac + '\'' +
                ", softVersion='" + softVersion + '\'' +
                ", buildVersion='" + buildVersion + '\'' +
                ", uuid='" + uuid + '\'' +
                ", channel='" + channel + '\'' +
                ", pkgName='" + pkgName + '\'' +
                ", yunos='" + yunos + '\'' +
                ", imei='" + imei + '\'' +
                ", machineType='" + machineType + '\'' +
                ", chipId='" + chipId + '\'' +
                '}';
    }
}
