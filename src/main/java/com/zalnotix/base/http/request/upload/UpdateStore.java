/*
 * Holds upgrade state in static fields shared across the process. Only the app code is written
 * through to the config cache, under the key in TAG, and loadAppCode reads it back into memory.
 * Every other value lives only as long as the process and starts at zero or null.
 */
package com.zalnotix.base.http.request.upload;

import com.zalnotix.base.http.cache.CacheFactory;

/**
 * 升级状态-缓存
 */

public class UpdateStore {
    /**
     * The fields are package-private, so classes in this package can also set them without the
     * setters.
     */
    static long requestTime;//准备请求升级的时间
    static long updateTime;//开启升级的时间
    static int updateAppCode;
    static int updateType;
    static String patchVersion;
    static int klCode;

    static String appName;
    static String klContent;
    private final static String TAG = "UPDATE_APP_CODE";

    public static String getAppName() {
        return appName;
    }

    public static void setAppName(String appName) {
        UpdateStore.appName = appName;
    }

    public static String getKlContent() {
        return klContent;
    }

    public static void setKlContent(String klContent) {
        UpdateStore.klContent = klContent;
    }

    public static void markRequestTime() {
        // Wall-clock milliseconds; getRequestTime returns 0 until this has been called.
        UpdateStore.requestTime = System.currentTimeMillis();
    }

    public static void markUpdateTime() {
        UpdateStore.updateTime = System.currentTimeMillis();
    }

    public static void saveAppCode(int appCode) {
        UpdateStore.updateAppCode = appCode;
        // The in-memory value is set before the cache write, so the field holds the new code even
        // if the write throws.
        CacheFactory.getConfigCache().putInt2(TAG, updateAppCode);
    }

    public static void setKlCode(int klCode) {
        UpdateStore.klCode = klCode;
    }

    public static long getRequestTime() {
        return requestTime;
    }

    public static long getUpdateTime() {
        return updateTime;
    }

    public static int loadAppCode() {
        updateAppCode = CacheFactory.getConfigCache().getInt(TAG);
        return updateAppCode;
    }

    public static int getUpdateType() {
        return updateType;
    }

    public static void setUpdateType(int updateType) {
        UpdateStore.updateType = updateType;
    }

    public static void setPatchVersion(String patchVersion) {
        UpdateStore.patchVersion = patchVersion;
    }

    public static String getPatchVersion() {
        return patchVersion;
    }

    public static int getKlCode() {
        return klCode;
    }


}
