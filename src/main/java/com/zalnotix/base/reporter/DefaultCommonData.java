/*
 * Builds a map of device and app identifiers at construction for use as default common report
 * data. The fields depend on whether EventReporter reports a mobile platform. The second
 * constructor adds a hotpatch version when one is given.
 */
package com.zalnotix.base.reporter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.lordara.base.bean.BoxIDInfo;
import com.lordara.base.util.AppUtils;
import com.lordara.base.util.DeviceUtils;
import com.lordara.base.util.NetworkUtils;

import java.util.HashMap;

/**
 * 公共数据
 */
class DefaultCommonData {
    public final HashMap<String, Object> data = new HashMap<>(2);

    public DefaultCommonData(Context context) {
        data.put("model", DeviceUtils.getModel());
        data.put("device", DeviceUtils.getDevice());
        data.put("yunos", DeviceUtils.isYunos() ? "是" : "否");
        data.put("sdk", Build.VERSION.RELEASE);
        String pkg = context.getPackageName();

        // The version code is stored as a string rather than a number.
        data.put("version", String.valueOf(AppUtils.getVersionCode(context, pkg)));
        data.put("pkg", pkg);

        BoxIDInfo boxIDInfo = BoxIDInfo.newInstance(context);
        data.put("channel", boxIDInfo.channel);

        // On a mobile platform only the IMEI is added, and only when non-empty; otherwise chip,
        // vendor and both MAC values are put unconditionally, even if empty.
        if (EventReporter.getInstance().isMobilePlatform()) {
            if (!TextUtils.isEmpty(EventReporter.getInstance().getImei())) {
                data.put("imei", EventReporter.getInstance().getImei());
            }
        } else {
            data.put("chipid", DeviceUtils.getChipId(context));
            data.put("vendorid", DeviceUtils.getVendorId(context));
            data.put("mac", NetworkUtils.getMacAddress(context));
            data.put("wifimac", NetworkUtils.getWifiMacAddress(context));
        }
    }

    public DefaultCommonData(Context context, String hotpatchVersion) {
        this(context);

        // An empty or null hotpatch version leaves the map as the base constructor built it.
        if (!TextUtils.isEmpty(hotpatchVersion))
            data.put("hotpatch_version", hotpatchVersion);
    }
}
