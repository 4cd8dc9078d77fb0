/*
 * Gathers the shared report parameters once, in the constructor: package name, version code, app
 * id, the P2P version given by the caller, device model, vendor, chip, SN, and both MAC addresses.
 * All fields are package-private and the constructor is too, so only subclasses in this package
 * can build one. The values are a snapshot and do not follow later device or network changes.
 */
package com.zalnotix.base.download.report;

import android.content.Context;
import android.text.TextUtils;

import com.lordara.base.app.AppIdManager;
import com.lordara.base.provider.SnCodeHelper;
import com.lordara.base.util.AppUtils;
import com.lordara.base.util.DeviceUtils;
import com.lordara.base.util.NetworkUtils;
import com.zalnotix.base.download.DownloadSettings;

import java.io.Serializable;

/**
 * <p/>
 * 日志需要传递的公共参数，主要包括用户信息，设备信息，以及网络信息；
 *
 * @see com.zalnotix.base.download.report.event.BaseEvent
 * @see HttpCommonData
 */
public abstract class CommonData implements Serializable {

    String packagename;                     // 应用包名
    int version;                           // 应用版本号
    String uuid;                           // 用户UUID
    int p2pversion;                          // P2P版本号
    String model;                            // 设备型号
    String vendorid;                       // 设备厂商
    String chipid;                         // 设备芯片
    String sn;                             // 设备SN
    String ethmac;                         // 设备有线网卡MAC地址
    String wifimac;                        // 设备无线网卡MAC地址
    String hotpatch_version;                          // 热更新版本号

    CommonData(Context context, int p2pversion) {
        this.packagename = context.getPackageName();
        this.version = AppUtils.getVersionCode(context);
        this.uuid = AppIdManager.getAppId(context);
        this.p2pversion = p2pversion;
        this.model = DeviceUtils.getModel();
        this.vendorid = DeviceUtils.getVendorId(context);
        this.chipid = DeviceUtils.getChipId(context);
        this.sn = SnCodeHelper.getSn(context);
        this.ethmac = NetworkUtils.getEthMac(context);
        this.wifimac = NetworkUtils.getWifiMac(context);
        // Falls back to the app version code as text when no hotpatch version is set; for example,
        // version code 120 with an empty setting gives "120".
        hotpatch_version = TextUtils.isEmpty(DownloadSettings.getHotpatchVersion()) ? String.valueOf(AppUtils.getVersionCode(context)) : DownloadSettings.getHotpatchVersion();
    }
}
