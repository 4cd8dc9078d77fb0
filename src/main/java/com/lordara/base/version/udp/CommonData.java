/*
 * Gathers device and app identity into one lazily created singleton that VersionReporter
 * serializes as the "common" part of each upgrade event. Device fields come from the context of
 * the first getInstance call and are never refreshed. Every call, the first included, then
 * overwrites fromversion and toversion with its arguments.
 */
package com.lordara.base.version.udp;

import android.content.Context;

import com.lordara.base.BuildConfig;
import com.lordara.base.app.AppIdManager;
import com.lordara.base.provider.SnCodeHelper;
import com.lordara.base.util.DeviceUtils;
import com.lordara.base.util.NetworkUtils;

import java.io.Serializable;

public class CommonData implements Serializable {

    String packagename;

    String uuid;
    String model;
    String vendorid;
    String chipid;
    String sn;
    String ethmac;
    String wifimac;

    int updateversion;
    int fromversion = 0;
    int toversion = 0;

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile CommonData sInstance = null;

    private CommonData(Context context, int fromversion, int toversion) {
        this.packagename = context.getPackageName();

        this.uuid = AppIdManager.getAppId(context);
        this.model = DeviceUtils.getModel();
        this.vendorid = DeviceUtils.getVendorId(context);
        this.chipid = DeviceUtils.getUuid(context);
        this.sn = SnCodeHelper.getSn(context);
        this.ethmac = NetworkUtils.getEthMac(context);
        this.wifimac = NetworkUtils.getWifiMac(context);

        this.updateversion = BuildConfig.VERSION_CODE;
        this.fromversion = fromversion;
        this.toversion = toversion;
    }

    public static CommonData getInstance(Context context, int fromversion, int toversion) {
        if (sInstance == null) {
            synchronized (CommonData.class) {
                if (sInstance == null) {
                    sInstance = new CommonData(context, fromversion, toversion);
                }
            }
        }
        // E.g. getInstance(ctx, 10, 12) after an earlier getInstance(ctx, 9, 10) leaves from=10
        // and to=12, and keeps the device fields from the first call.
        sInstance.fromversion = fromversion;
        sInstance.toversion = toversion;
        return sInstance;
    }
}
