/*
 * Caches identity and build details for the running device and app in one lazily created instance
 * bound to the application context. refresh pulls each value from system properties, manifest
 * meta-data and helper classes, and turns missing strings into empty strings or a fallback value.
 * Most getters then return those cached values. getDeviceId and getSerialNumber instead re-read
 * their sources, and getDeviceMark is computed again on every call.
 */
package com.lordara.base.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.lordara.base.app.BaseApplication;
import com.lordara.base.app.BaseApplicationLike;
import com.lordara.base.provider.SnCodeHelper;

/**
 * 设备信息工具类
 *
 * 维护原则：
 * 1. 私有化构造方法，使外界无法直接产生对象
 * 2. 私有化实例对象，使外界无法直接访问
 * 3. 内部维护一个单例
 */
public class DeviceInfo
{
    /**
     * Platform name constants for callers; nothing in this class compares against them.
     */
    public static final String androidPlatform = "android";
    public static final String yunosPlatform = "yunos";
    public static final String livetvPlatform = "livetv";

    private Context context;

    private String deviceId;

    private String serialNumber;

    private String vendorTag;

    private String vendorId;

    private String model;

    private String device;

    private int appVersionCode;

    private String uuid;

    private String packageName;

    private String channel;

    private String umengAppKey;

    private String osName;

    private static volatile DeviceInfo instance = null;

    private DeviceInfo(Context _context)
    {
        context = _context;
        // Fills every cached field before the constructor returns, so the getters have values from
        // the first call.
        refresh();
    }

    public void refresh()
    {
        deviceId = SnCodeHelper.getSn(context);
        serialNumber = ActivityLauncher.getSerialNumber(context);
        // Turns null into "", so the empty check in getSerialNumber still triggers a re-query
        // later.
        serialNumber = (!TextUtils.isEmpty(serialNumber) ? serialNumber : "");
        vendorTag = ActivityLauncher.getVendorTag(context);
        vendorId = DeviceUtils.getVendorId(context);
        model = SystemPropUtils.getProperty("ro.product.model");
        // Falls back to Build.MODEL when the property is absent or empty.
        model = TextUtils.isEmpty(model) ? Build.MODEL : model;
        device = SystemPropUtils.getProperty("ro.product.device");
        // Version code and uuid share one try, so if the version lookup throws, uuid is not read.
        // Both then keep their previous values, which are 0 and null on the first run.
        try
        {
            appVersionCode = AppUtils.getVersionCode(context);
            uuid = DeviceUtils.getUuid(context);
        }catch (Exception e){}
        packageName = context.getPackageName();
        channel = MetaDataUtils.getStringMetaData(context, "LINKIN_CHANNEL", "");
        // A channel of "commond" is treated the same as no channel and stored as "".
        channel = (TextUtils.isEmpty(channel) || channel.equals("commond") ? "" : channel);
        umengAppKey = MetaDataUtils.getStringMetaData(context, "UMENG_APPKEY", "");
        umengAppKey = (TextUtils.isEmpty(umengAppKey) ? "" : umengAppKey);
        // osName is read only while it is empty, so once a non-empty value is cached, later
        // refresh calls keep it.
        osName = TextUtils.isEmpty(osName) ? SystemPropUtils.getProperty("ro.linkin.os") : osName;
    }

    /**
     * Double-checked lazy creation. instance is volatile, so other threads only ever see a fully
     * constructed object.
     */
    public static DeviceInfo getInstance()
    {
        if (instance == null)
        {
            synchronized (DeviceInfo.class)
            {
                if (instance == null)
                {
                    instance = new DeviceInfo(BaseApplicationLike.getContext());
                }
            }
        }
        return instance;
    }

    public String getDeviceId()
    {
        // Re-reads from SnCodeHelper on each call, so a value stored with setDeviceId lasts only
        // until the next getDeviceId.
        deviceId = SnCodeHelper.getSn(context);
        return deviceId;
    }

    public void persistDeviceId(String deviceId)
    {
        // Passes the value to SnCodeHelper and leaves the cached deviceId field unchanged.
        SnCodeHelper.setCustomSn(deviceId);
    }

    public void setDeviceId(String deviceId)
    {
        this.deviceId = deviceId;
    }

    public String getSerialNumber()
    {
        // Retries the lookup while the cached value is empty, for example when the read during
        // refresh returned nothing.
        if (TextUtils.isEmpty(serialNumber)) serialNumber = ActivityLauncher.getSerialNumber(context);
        return serialNumber;
    }

    public String getVendorTag()
    {
        return vendorTag;
    }

    public String getVendorId()
    {
        return vendorId;
    }

    public String getModel()
    {
        return model;
    }

    public String getDevice()
    {
        return device;
    }

    public int getAppVersionCode()
    {
        return appVersionCode;
    }

    public String getUuid()
    {
        return uuid;
    }

    public String getPackageName()
    {
        return packageName;
    }

    public String getChannel()
    {
        return channel;
    }

    public String getUmengAppKey()
    {
        return umengAppKey;
    }

    public String getOsName()
    {
        return osName;
    }

    public String getDeviceMark()
    {
        // Uses BaseApplication's context rather than the stored one, and computes the mark again
        // on each call.
        return DeviceMarkUtils.getDeviceMark(BaseApplication.getContext());
    }
}
