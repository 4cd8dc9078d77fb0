/*
 * Gathers device, network and app identification values into a plain map once, at construction;
 * nothing here refreshes them afterwards.
 */
package com.zalnotix.base.reporter.bean;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.lordara.base.bean.BoxIDInfo;
import com.lordara.base.provider.DesktopIdReader;
import com.lordara.base.util.AppUtils;
import com.lordara.base.util.DeviceUtils;
import com.lordara.base.util.NetworkUtils;
import com.zalnotix.base.reporter.EventReporter;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 描述：默认Common参数
 */
public class DefaultCommonData implements Serializable {

    public final HashMap<String, Object> data = new HashMap<>(16);

    public DefaultCommonData(Context context, String hotpatchVersion) {
        // The one-argument constructor runs first, so hotpatch_version is added on top of the full
        // default set.
        this(context);
        //添加热更新参数版本数据
        if (!TextUtils.isEmpty(hotpatchVersion)) {
            data.put("hotpatch_version", hotpatchVersion);
        }
    }

    public DefaultCommonData(Context context) {
        data.put("model", DeviceUtils.getModel());
        data.put("device", DeviceUtils.getDeviceName());
        // Stored as the strings 是 or 否 (yes or no), not as a boolean.
        data.put("yunos", DeviceUtils.isCloudPlatform() ? "是" : "否");
        data.put("sdk", Build.VERSION.RELEASE);
        String pkg = context.getPackageName();
        // The version code is stored as text, so 42 becomes "42".
        data.put("version", String.valueOf(AppUtils.getVersionCode(context, pkg)));
        data.put("pkg", pkg);
        data.put("channel", BoxIDInfo.newInstance(context).channel);
        // imei is present only on mobile platforms and when non-empty; every other key is put
        // unconditionally, even when a helper returns null, which HashMap accepts.
        if (EventReporter.getInstance().isMobilePlatform() && !TextUtils.isEmpty(EventReporter.getInstance().getImei())) {
            data.put("imei", EventReporter.getInstance().getImei());
        }
        String chipid = DeviceUtils.getUuid(context);
        data.put("chipid", chipid);
        data.put("vendorid", DeviceUtils.getVendorId(context));
        data.put("mac", NetworkUtils.getEthMac(context));
        data.put("wifimac", NetworkUtils.getWifiMac(context));
        data.put("固件版本号", DeviceUtils.getMosReleaseVersion());
        data.put("小包版本号", DeviceUtils.getMosVersion());
        String desktopId = DesktopIdReader.getDesktopId(context);
        data.put("desktopid", desktopId);
    }
}
