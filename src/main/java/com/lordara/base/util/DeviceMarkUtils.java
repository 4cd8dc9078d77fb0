package com.lordara.base.util;

import android.content.Context;
import android.os.Build;

/**
 * A fingerprint of the hardware: the md5 of the model and the two MAC addresses, so it stays the
 * same across reinstalls.
 */
public class DeviceMarkUtils {

    private DeviceMarkUtils() {
    }

    public static String getDeviceMark(Context context) {
        return Md5Utils.md5OfString(Build.MODEL + "|" + NetworkUtils.getWifiMac(context) + "|" + NetworkUtils.getEthMac(context));
    }
}
