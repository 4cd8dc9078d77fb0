/*
 * Resolves a serial code for the device, checking in order an explicitly set code, a cached
 * earlier result, and then a content provider query. The provider authority comes from setSource
 * or, if none was given, from the OS name read once from a system property when the class loads. A
 * non-empty query result is kept in static state for later calls. The same OS name also picks the
 * action returned by getActivationAction.
 */
package com.lordara.base.provider;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.lordara.base.debug.logger.Logger;
import com.lordara.base.util.AppUtils;
import com.lordara.base.util.StringUtils;
import com.lordara.base.util.SystemPropUtils;

/**
 * SnCode 帮助类
 */
public class SnCodeHelper {

    private static final String TAG = "SnProvider";

    /**
     * OS标识
     */
    private static final String DEFAULT_OS = "yunos";
    private static final String LIVETV_OS = "livetv";

    /**
     * 不同OS的sncode provider
     */
    public static final String LINKIN_PROVIDER = "com.lordara.provider.SnContentProvider";
    public static final String LIVETV_PROVIDER = "com.livetv.provider.SnContentProvider";

    /**
     * 不同OS的激活Action
     */
    private static final String LINKIN_ACTIVATION_ACTION = "com.lordara.action.ACTIVATION";
    private static final String LIVETV_ACTIVATION_ACTION = "com.livetv.action.ACTIVATION";

    /**
     * OS名称
     */
    private static String osName;

    /**
     * 自定义SnCode
     */
    private static String customSn;
    /**
     * SnCode缓存
     */
    private static String cachedSn;
    /**
     * 自定义sncode provider
     */
    private static String customProvider;
    /**
     * provider name
     */
    private static String providerAuthority;

    static {
        // An empty property value falls back to the default OS name. Only an exact match with the
        // second OS name selects the alternate provider and action.
        osName = SystemPropUtils.get("ro.linkin.os", "");
        if (StringUtils.isEmpty(osName)) {
            osName = DEFAULT_OS;
        }
    }

    /**
     * 使用指定的SnCode
     *
     * @param customSn 自定义SnCode
     */
    public static void setCustomSn(String customSn) {
        // A non-null value makes getSn return it before the cache and provider are checked.
        // Passing null restores the normal lookup.
        SnCodeHelper.customSn = customSn;
    }

    /**
     * 使用指定的SnCode
     *
     * @param source   指定SnCodeSource所在的provider的包名
     * @param provider 指定SnCode ContentProvider的authority
     */
    public static void setSource(String source, String provider) {
        // If either argument is null, both fields stay unchanged, so the two are only ever set
        // together.
        if (source == null || provider == null) {
            Logger.d(TAG, "null value(s) not allowed, init source ignored.");
            return;
        }
        customProvider = source;
        providerAuthority = provider;
    }

    /**
     * 读取SnCode
     */
    public static String getSn(Context context) {
        // 自定义SnCode
        if (customSn != null) {
            return customSn;
        }
        // SnCode缓存
        if (cachedSn != null) {
            return cachedSn;
        }
        // 自定义SnCode Provider所在的应用未安装
        if (customProvider != null && !AppUtils.isInstalled(context, customProvider)) {
            // When a custom source package was set but is not installed, the result is empty
            // without any query, and nothing is cached.
            return "";
        }
        String provider = providerAuthority;
        if (provider == null) {
            // Without a custom authority, the OS name chooses between the two built-in providers.
            provider = LIVETV_OS.equals(osName) ? LIVETV_PROVIDER : LINKIN_PROVIDER;
        }
        // 读取SnCode
        String sn = querySnCode(context, provider);
        if (!TextUtils.isEmpty(sn)) {
            // Empty results are not cached, so a later call retries the query.
            cachedSn = sn;
        }
        return sn;
    }

    /**
     * 从provider读取sn code
     */
    private static String querySnCode(Context context, String provider) {
        Cursor c = null;
        try {
            ContentResolver resolver = context.getContentResolver();
            // The URI is the content scheme, then the authority, then the path sn.
            String baseUriString = "content://" + provider + "/sn";
            Uri uri = Uri.parse(baseUriString);
            c = resolver.query(uri, null, null, null, null);
            if (c != null) {
                if (c.moveToFirst()) {
                    do {
                        final String sn = c.getString(c.getColumnIndex("_sncode"));
                        if (!StringUtils.isEmpty(sn)) {
                            // The cursor is closed on every exit: on a match, after a full scan,
                            // or in the catch block.
                            c.close();
                            return sn;
                        }
                    } while (c.moveToNext());
                }
                c.close();
            }
        } catch (Exception e) {
            if (c != null) {
                c.close();
            }
            e.printStackTrace();
        }
        // Reached when no row holds a non-empty value or the query throws.
        return "";
    }

    /**
     * 获取OS对应的 ACTION
     */
    public static String getActivationAction() {
        return LIVETV_OS.equals(osName) ? LIVETV_ACTIVATION_ACTION : LINKIN_ACTIVATION_ACTION;
    }

}
