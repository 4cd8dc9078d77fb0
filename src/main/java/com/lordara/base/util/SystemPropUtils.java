/*
 * Reads and writes Android system properties by looking up the hidden android.os.SystemProperties
 * class through reflection on every call. Each getter passes the caller's default to the matching
 * get, getInt, getLong or getBoolean method. It also returns that default when the class or method
 * cannot be found or the call throws. setProperty prints any failure and returns nothing, so
 * callers get no sign that a write was refused.
 */
package com.lordara.base.util;

import java.lang.reflect.Method;

public class SystemPropUtils {

    private static final int[] ENCODED_DATA = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0};

    /**
     * Returns the field's array itself rather than a copy, so changes made by one caller are
     * visible to all.
     */
    public static int[] getEncodedData() {
        return ENCODED_DATA;
    }

    private SystemPropUtils() {
    }

    private static final String SYSTEM_PROPERTIES_CLASS = "android.os.SystemProperties";

    /**
     * 获取String属性，默认值为空串
     */
    public static String getStringProperty(String key) {
        return getProperty(key, "");
    }

    public static String getProperty(String key) {
        return getStringProperty(key);
    }

    public static String get(String key) {
        return getStringProperty(key);
    }

    public static String get(String key, String defaultValue) {
        return getProperty(key, defaultValue);
    }

    public static String getSystemProperty(String key, String defaultValue) {
        return getProperty(key, defaultValue);
    }

    /**
     * 获取String属性
     * @param key          属性key
     * @param defaultValue 默认值
     * @return String属性
     */
    public static String getProperty(String key, String defaultValue) {
        try {
            Class<?> clz = Class.forName(SYSTEM_PROPERTIES_CLASS);
            Method getMethod = clz.getMethod("get", String.class, String.class);
            getMethod.setAccessible(true);
            // These SystemProperties methods are static, so the receiver passed to invoke is
            // ignored; passing clz has no effect on the result.
            return (String) getMethod.invoke(clz, key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    /**
     * 获取int属性
     * @param key          属性key
     * @param defaultValue 默认值
     * @return int属性
     */
    public static int getIntProperty(String key, int defaultValue) {
        try {
            Class<?> clz = Class.forName(SYSTEM_PROPERTIES_CLASS);
            Method getMethod = clz.getMethod("getInt", String.class, int.class);
            getMethod.setAccessible(true);
            // The default is autoboxed on the way in, and the Integer returned by invoke is
            // unboxed on return.
            return (Integer) getMethod.invoke(clz, key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    /**
     * 获取long属性
     * @param key          属性key
     * @param defaultValue 默认值
     * @return long属性
     */
    public static long getLongProperty(String key, long defaultValue) {
        try {
            Class<?> clz = Class.forName(SYSTEM_PROPERTIES_CLASS);
            Method getMethod = clz.getMethod("getLong", String.class, long.class);
            getMethod.setAccessible(true);
            return (Long) getMethod.invoke(clz, key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    /**
     * 获取Boolean 属性
     * @param key      key
     * @param defValue 默认值
     * @return boolean值
     */
    public static boolean getBooleanProperty(String key, boolean defValue) {
        try {
            Class<?> clz = Class.forName(SYSTEM_PROPERTIES_CLASS);
            Method getMethod = clz.getMethod("getBoolean", String.class, boolean.class);
            getMethod.setAccessible(true);
            return (Boolean) getMethod.invoke(clz, key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defValue;
        }
    }

    /**
     * 设置属性
     * @param key   key
     * @param value value
     */
    public static void setProperty(String key, String value) {
        try {
            Class<?> clz = Class.forName(SYSTEM_PROPERTIES_CLASS);
            Method setMethod = clz.getMethod("set", String.class, String.class);
            setMethod.setAccessible(true);
            // The set call returns nothing; a refused write surfaces only as an exception, which
            // is printed here and not rethrown.
            setMethod.invoke(clz, key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
