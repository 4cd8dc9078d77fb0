/*
 * Static helpers that read device identity values, mostly from system properties through
 * SystemPropUtils and from Build. Several results branch on the platform checks delegated to
 * RomUtils. The cloud check decides which uuid property and which OS version source apply. The
 * custom check makes getVendorId return a custom id property. getDesktopId, getUuid and the
 * settings vendor lookup each fall back to a second source when the first is empty. The last three
 * methods are aliases for earlier ones and follow the same fallbacks.
 */
package com.lordara.base.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.lordara.base.app.AppIdManager;

import java.lang.reflect.Method;

public class DeviceUtils
{
    private DeviceUtils() {
    }

    /**
     * 获取求余表
     *
     * @return 表
     */
    public static int[] getTable(){
        // Returns the shared static array itself, not a copy, so a caller that writes into it
        // changes it for every later caller.
        return table;
    }

    /**
     * 获取Android手机唯一标识IMEI
     *
     * @param context 上下文
     */
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            // A missing or empty IMEI, or any exception such as a SecurityException when the
            // phone-state permission is absent, yields the literal string "null" rather than a
            // null reference.
            String imei = tm.getDeviceId();
            return TextUtils.isEmpty(imei) ? "null" : imei;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "null";
    }

    /**
     * 获取设备名称
     */
    public static String getDeviceName(){
        return SystemPropUtils.getProperty("ro.product.device");
    }

    /**
     * 获取MOS设备的唯一标识符
     *
     * @param context 上下文
     */
    public static String getUuid(Context context)
    {
        // On the cloud platform the uuid comes from one property and otherwise from another. An
        // empty result falls back to the app id from AppIdManager.
        String uuid = SystemPropUtils.getProperty(isCloudPlatform() ? "ro.aliyun.clouduuid" : "ro.mos.uuid");
        return StringUtils.isEmpty(uuid) ? AppIdManager.getAppId(context) : uuid;
    }

    /**
     * 获取桌面ID
     *
     * @param addSuffix 是否带 “_C” 后缀
     * @return 桌面ID，无法确定时返回空字符串
     */
    public static String getDesktopId(Context context, boolean addSuffix)
    {
        //从property获取
        String desktopId = SystemPropUtils.getProperty("DesktopId");
        //属性未配置则尝试根据机器型号间接获取
        if (StringUtils.isEmpty(desktopId))
        {
            String model = Build.MODEL;
            // When the DesktopId property is missing, only the models listed here map to an id,
            // and any other model returns "" at once, without the suffix. Example: model
            // VSOON_3128 with vendor id 1377 gives LY_3128, or LY_3128_C when addSuffix is true.
            if (model.equalsIgnoreCase("PULIER_RK28_XX") || model.equalsIgnoreCase("PULIER_RK28_HY"))
                desktopId = "PULIER_21";
            else if (model.equalsIgnoreCase("VSOON_3128"))
            {
                String vendorId = getVendorId(context);
                if (vendorId.equals("1376")
                        || vendorId.equals("1377")
                        || vendorId.equals("1378")
                        || vendorId.equals("1379"))
                    desktopId = "LY_3128";
                else
                    desktopId = "VSOON_COMMON";
            } else
                return "";
        }
        return !addSuffix
                ? desktopId
                : desktopId + "_C";
    }

    /**
     * 获取机顶盒的ODM厂商ID
     *
     * @param context 上下文
     * @return ODM厂商ID
     */
    public static String getVendorId(Context context)
    {
        String vendorId = getVendorIdFromSettings(context);
        // On a custom platform the custom id property is returned; otherwise the vendor id from
        // settings or its property fallback is returned.
        return isCustomPlatform()
                ? getCustomId()
                : vendorId;
    }

    /**
     * 获取设备型号
     *
     * @return 设备型号
     */
    public static String getModel()
    {
        return Build.MODEL;
    }

    /**
     * 获取系统版本
     *
     * @return 系统版本
     */
    public static String getOsVersion()
    {
        String externalVersion = Build.VERSION.RELEASE;
        // The cloud platform reports Build.VERSION.RELEASE directly. Other platforms prefer the
        // version property and use RELEASE only as its default.
        return isCloudPlatform()
                ? externalVersion
                : SystemPropUtils.getProperty("ro.linkin.version", externalVersion);
    }

    public static String getMosVersion()
    {
        return SystemPropUtils.getProperty("ro.mos.version", "");
    }

    public static String getMosReleaseVersion()
    {
        return SystemPropUtils.getProperty("ro.mos.version", "");
    }

    /**
     * This reflects into the platform settings API, so on devices without that class the lookup
     * fails silently and falls back to hw.yunos.vendorID. A null result is treated as empty and
     * falls back the same way.
     */
    private static String getVendorIdFromSettings(Context context)
    {
        String vendorId = "";
        try
        {
            Class<?> clazz = Class.forName("com.yunos.settings.SettingApiManager");
            Method getInfoCollectionUtilsMethod = clazz.getMethod("getInfoCollectionUtils", Context.class);
            getInfoCollectionUtilsMethod.setAccessible(true);
            Object infoCollectionUtilsObject = getInfoCollectionUtilsMethod.invoke(null, context);
            // If the static call returns null, getClass throws here, and the catch sends the
            // lookup to the property fallback.
            Class<?> infoClazz = infoCollectionUtilsObject.getClass();
            Method getVendorIDMethod = infoClazz.getMethod("getVendorID");
            Object result = getVendorIDMethod.invoke(infoCollectionUtilsObject);
            vendorId = result == null ? "" : String.valueOf(result);
        } catch (Exception e) { }
        return StringUtils.isEmpty(vendorId)
                ? SystemPropUtils.getProperty("hw.yunos.vendorID", "")
                : vendorId;
    }

    private static String getCustomId()
    {
        return SystemPropUtils.getProperty("ro.linkin.customid", "");
    }

    public static boolean isCloudPlatform()
    {
        return RomUtils.isYunos();
    }

    public static boolean isCustomPlatform()
    {
        return RomUtils.isTvPlatform();
    }

    public static String getPlatformName()
    {
        return RomUtils.getOsName();
    }



    private static final int[] table = new int[]{1, 1, 1, 1, 1, 1, 1, 1};

    public static String getDevice() {
        return getDeviceName();
    }

    public static boolean isYunos() {
        return isCloudPlatform();
    }

    public static String getChipId(Context context) {
        return getUuid(context);
    }
}
