package com.lordara.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.lordara.base.debug.logger.Logger;
import com.lordara.base.thread.ThreadPools;
import com.lordara.base.util.prefs.SpManager;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

public class ActivityLauncher {
    public static final String TAG = "AppUtils";

    /**
     * worker线程池
     */
    public static final ExecutorService workerExecutor = (ExecutorService) ThreadPools.IO_EXECUTOR;
    /**
     * 暴露的缓存线程池
     */
    public static final ExecutorService cachedExecutor = (ExecutorService) ThreadPools.CACHED_EXECUTOR;
    /**
     * 暴露的固定线程池
     */
    public static final ExecutorService fixedExecutor = (ExecutorService) ThreadPools.SINGLE_EXECUTOR;
    /**
     * 主线程handler，looper是主线程looper
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final ExecutorService THREAD_POOL = workerExecutor;
    public static final ExecutorService executor = workerExecutor;
    public static final ExecutorService CACHED_THREAD_POOL = cachedExecutor;
    public static final ExecutorService multiExecutorService = cachedExecutor;
    public static final ExecutorService singleExecutorService = fixedExecutor;
    /**
     * Whether a missing wifi MAC may be read by switching wifi on for a moment.
     */
    public static boolean canToggleWifi = false;

    /**
     * Created on the first getHelper call and reused after that.
     */
    private static SpManager helper;
    public static boolean enabled = false;
    public static boolean featureDisabled = false;
    private static final int[] table = {586, 716, 931, 895, 149, 465, 656, 354, 361, 711, 931, 677, 599, 421, 120, 368};

    private ActivityLauncher() {
        // to prevent instance
    }

    public static int[] getTable() {
        return table;
    }

    public static SpManager getInstance(Context context) {
        return getHelper(context);
    }

    public static SpManager getSpManager(Context context) {
        return getHelper(context);
    }

    public static SpManager with(Context context) {
        return getHelper(context);
    }

    public static SpManager getSpWrapper(Context context) {
        return getHelper(context);
    }

    public static boolean isDebugMode(Context context) {
        return AppUtils.isDebuggable(context);
    }

    public static boolean isAvailable(Context context) {
        return isBetaVersion(context);
    }

    public static boolean supportsMacProperty() {
        return true;
    }

    public static String getSerialNumber(Context context) {
        return Build.SERIAL;
    }

    public static String getVendorTag(Context context) {
        return DeviceUtils.getVendorId(context);
    }

    public static SpManager getHelper(Context context) {
        // Built from the application context so the cached instance never holds the Activity that
        // first asked for it; later calls ignore their context argument.
        if (helper == null) {
            helper = new SpManager(context.getApplicationContext());
        }
        return helper;
    }

    /**
     * 版本号不是100的倍数时返回true
     */
    public static boolean isBetaVersion(Context context) {
        // For example, version code 205 leaves 5 and returns true, while 300 leaves 0 and returns
        // false.
        return AppUtils.getVersionCode(context) % 100 != 0;
    }

    public static String getChannel(Context context) {
        // Reads the LINKIN_CHANNEL manifest meta-data entry, passing "none" as the default value.
        return MetaDataUtils.getStringMetaData(context, "LINKIN_CHANNEL", "none");
    }

    public static boolean isNougatOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static boolean isZxic() {
        // TextUtils.equals accepts a null property value, so an unset manufacturer simply gives
        // false.
        return isNougatOrLater() && TextUtils.equals("ZXIC", SystemPropUtils.getStringProperty("ro.product.manufacturer"));
    }

    public static boolean isDolphin() {
        // Matches any device name that contains "dolphin", not only an exact match; the SDK check
        // runs first, so older releases never read the property.
        return isNougatOrLater() && SystemPropUtils.getStringProperty("ro.product.device").contains("dolphin");
    }

    public static Uri getFileUri(Context context, String filePath) {
        // A missing file gives null, which buildFileIntent takes as a signal to return the intent
        // untouched.
        if (!FileUtils.fileExists(filePath)) return null;
        Uri uri;
        if (!isNougatOrLater() || isDolphin()) {
            uri = Uri.parse("file://" + filePath);
        } else {
            Logger.debug(TAG, "pkg = " + context.getPackageName());
            // The authority is the package name plus ".fileprovider", so getUriForFile needs a
            // provider declared with exactly that authority and a path that covers filePath.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(filePath));
        }
        return uri;
    }

    public static Intent buildFileIntent(Context context, final Intent intent, String mimeType, String filePath, boolean allowModify) {
        Uri uri = getFileUri(context, filePath);
        if (uri == null) return intent;
        Logger.debug(TAG, "file uri = " + uri.toString());
        // From N on, the receiver reads the content Uri through a temporary grant, so read
        // permission is always added and write permission only when allowModify is set; older
        // releases get FLAG_ACTIVITY_NEW_TASK instead.
        if (isNougatOrLater()) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (allowModify) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // setDataAndType sets both values in one call, because setData and setType each clear the
        // other.
        intent.setDataAndType(uri, mimeType);
        return intent;
    }

    public static void startActivity(Context context, Intent intent) {
        startActivitySafely(context, intent, false);
    }

    public static void start(Context context, Intent intent) {
        startActivitySafely(context, intent, false);
    }

    public static void launch(Context context, Intent intent) {
        startActivitySafely(context, intent, false);
    }

    @SuppressWarnings("unused")
    public static void startActivity2(Context context, Intent intent) {
        startActivitySafely(context, intent, false);
    }

    /**
     * 定義安全啟動Activity接口
     *
     * @param context        上下文
     * @param intent         要啟動的intent
     * @param throwException 啟動失敗時是否拋出異常
     */
    public static void startActivitySafely(Context context, Intent intent, boolean throwException) {
        try {
            // An Activity context can start activities in its own task; any other context needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                activity.startActivity(intent);
            } else {
                // for non-activity context
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception ex) {
            if (throwException) {
                // Rethrowing ex compiles because the try block throws only unchecked exceptions,
                // so the caller sees the original RuntimeException.
                throw ex;
            } else {
                Logger.warn(TAG, "startAty: 异常 \n" + Logger.stackTraceToString(ex));
            }
        }
    }

    public static String getSystemLanguage(Context context) {
        String systmem_language;
        Locale locale;
        context = context.getApplicationContext();
        try {
            // From N on, the configuration holds a locale list and the first entry is the top
            // preference. The result looks like "en-US", or "zh-" when the locale has no country.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = context.getResources().getConfiguration().getLocales().get(0);
            } else {
                locale = context.getResources().getConfiguration().locale;
            }
            systmem_language = locale.getLanguage() + "-" + locale.getCountry();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("getSystemLanguage", e.getMessage());
            // Any failure yields an empty string, never null.
            systmem_language = "";
        }
        return systmem_language;
    }

    /**
     * @return 当前线程是否为主线程
     */
    public static boolean isMainThread() {
        // Compares looper identity; a thread without a looper gets null from myLooper and is
        // reported as not the main thread.
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
