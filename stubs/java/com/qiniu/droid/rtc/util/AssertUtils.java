// Stand-in for the RTC SDK's utility class (the SDK is not served).
package com.qiniu.droid.rtc.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import org.webrtc.StatsReport;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AssertUtils {

    public static void assertIsTrue(boolean condition) {
        if (!condition) {
            throw new AssertionError("Expected condition to be true");
        }
    }

    /** Decodes one base64url token segment (padding optional); null when it is not base64url. */
    public static String decodeSegment(String segment) {
        if (segment == null || !segment.matches("[A-Za-z0-9_-]*=*")) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(segment, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** "userId-streamId"; QosManager splits it on "-". */
    public static String buildConnectionId(String userId, String streamId) {
        return userId + "-" + streamId;
    }

    public static Map<String, String> toMap(StatsReport report) {
        Map<String, String> map = new HashMap<>();
        if (report.values != null) {
            for (StatsReport.Value value : report.values) {
                map.put(value.name, value.value);
            }
        }
        return map;
    }

    public static boolean isNumeric(String text) {
        return !TextUtils.isEmpty(text) && TextUtils.isDigitsOnly(text);
    }

    public static String generateId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String getBundleId(Context context) {
        return context.getPackageName();
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getDeviceModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static boolean isToday(long timeMillis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeMillis);
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }
}
