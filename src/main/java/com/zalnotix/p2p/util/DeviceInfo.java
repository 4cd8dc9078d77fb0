/*
 * Reads device identity values from Android build constants and from system properties through
 * SystemPropUtils. The vendor value normally comes from a settings class reached by reflection,
 * with a system property as fallback. When the OS-name property reads livetv or Overseas_android,
 * a custom-id property is used instead. The uuid property key depends on whether a YunOS SDK
 * version property is set, and an app id is the fallback. All methods are static, and the private
 * constructor blocks instances.
 */
package com.zalnotix.p2p.util;

import android.content.Context;
import android.os.Build;

import com.lordara.base.app.AppIdManager;
import com.lordara.base.util.StringUtils;
import com.lordara.base.util.SystemPropUtils;

import java.lang.reflect.Method;

public class DeviceInfo {

    private DeviceInfo() {
    }

    public static String getVendorInfo(Context context) {
        String vendorId = getVendorId(context);
        // getVendorId runs even on livetv or overseas devices, where its result is then discarded.
        return isLiveTvOrOverseas() ? getCustomId() : vendorId;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        String osVersion = Build.VERSION.RELEASE;
        // Only non-YunOS devices consult this property, and the release string is passed as its
        // default.
        if (!isYunos()) {
            osVersion = SystemPropUtils.get("ro.linkin.version", osVersion);
        }
        return osVersion;
    }


    private static String getVendorId(Context context) {
        String vendorId = "";
        try {
            // The class is loaded by name, so any reflection failure, including a missing class,
            // lands in the catch and leaves the id empty.
            Class clazz = Class.forName("com.yunos.settings.SettingApiManager");
            Method get = clazz.getMethod("getInfoCollectionUtils", Context.class);
            get.setAccessible(true);
            Object obj = get.invoke(null, context);
            Method getVD = obj.getClass().getMethod("getVendorID");
            vendorId = String.valueOf(getVD.invoke(obj));
        } catch (Exception e) {
            vendorId = "";
        }
        // The vendor-ID system property is read only when the reflective lookup produced an empty
        // value.
        if (StringUtils.isEmpty(vendorId)) {
            vendorId = SystemPropUtils.get("hw.yunos.vendorID", "");
        }
        return vendorId;
    }

    private static String getCustomId() {
        return SystemPropUtils.get("ro.linkin.customid", "");
    }

    public static boolean isYunos() {
        return !StringUtils.isEmpty(SystemPropUtils.get("ro.yunos.version.sdk", ""));
    }

    public static boolean isLiveTvOrOverseas() {
        String osPosition = getOsName();
        return "livetv".equalsIgnoreCase(osPosition) || "Overseas_android".equalsIgnoreCase
                (osPosition);
    }

    public static String getUuid(Context context) {
        String uuidKey = "ro.mos.uuid";
        if (isYunos()) {
            uuidKey = "ro.aliyun.clouduuid";
        }
        // This uses the single-argument get; when its result is empty, the app id from
        // AppIdManager is used instead.
        String uuid = SystemPropUtils.get(uuidKey);
        if (StringUtils.isEmpty(uuid)) {
            uuid = AppIdManager.getAppId(context);
        }
        return uuid;
    }

    public static String getOsName() {
        // The text yunos is passed as the default OS name.
        return SystemPropUtils.get("ro.linkin.os", "yunos");
    }

}
