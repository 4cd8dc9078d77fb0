/*
 * Wraps PackageManager and ActivityManager queries about installed packages, archive files,
 * providers, the front task and running processes. When a package is missing, these queries return
 * a fallback ("", 0, null or false) instead of throwing. Installs and removals take one of two
 * routes: an Intent handed to the system screens through ActivityLauncher, or a pm command run
 * through Shell whose output text is mapped to the negative ERR_ constants. On API 21 and above,
 * uninstallPackage uses PackageInstaller instead. Many methods lock on the passed Context object,
 * so calls sharing one Context run one at a time, and every shell argument passes through
 * quoteShellArg first.
 */
package com.lordara.base.util;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ProviderInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.lordara.base.debug.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 说明:app 工具类
 */
public class AppUtils {

    public static final String TAG = "PackageUtils";

    private AppUtils() {

    }

    /**
     * Success value returned by installApk, install, installQ and uninstallPackage; CODE_OK holds
     * the same value 1, so either constant can be compared against the result.
     */
    public static final int CODE_SUCCESS = 1;

    public static final int CODE_OK = 1;
    /**
     * All failure codes are negative, and several share a value: ERR_GENERIC and
     * ERR_ALREADY_EXISTS are both -1, ERR_INVALID_APK and ERR_INVALID_PACKAGE both -2,
     * ERR_INVALID_URI and ERR_INVALID_PACKAGE_NAME both -3, ERR_INSUFFICIENT_STORAGE and
     * ERR_PERMISSION_DENIED both -4. A caller therefore cannot tell those pairs apart by value.
     */
    public static final int ERR_GENERIC = -1; // generic error. use only if nothing else works
    public static final int ERR_INVALID_APK = -2; // invalid package
    public static final int ERR_INVALID_INSTALL_LOCATION =
            -19;

    public static final int ERR_INSUFFICIENT_STORAGE = -4;
    public static final int ERR_MEDIA_UNAVAILABLE = -20;
    public static final int ERR_INVALID_URI = -3;
    public static final int ERR_INVALID_PACKAGE_NAME = -3;
    public static final int ERR_ALREADY_EXISTS = -1;
    public static final int ERR_PERMISSION_DENIED = -4;

    public static final int ERR_INVALID_PACKAGE = -2;
    public static final int ERR_MISSING_SHARED_LIBRARY = -9;
    public static final int ERR_REPLACE_NOT_DELETED = -10;
    public static final int ERR_DEXOPT = -11;
    public static final int ERR_OLDER_SDK = -12;
    public static final int ERR_CONFLICTING_PROVIDER = -13;
    public static final int ERR_VERIFICATION_FAILURE = -22;

    public static final int ERR_VERIFICATION_TIMEOUT = -21;
    public static final int ERR_NO_SHARED_USER = -6;
    public static final int ERR_PACKAGE_CHANGED = -23;

    public static final int ERR_CPU_ABI_INCOMPATIBLE = -16;
    public static final int ERR_DUPLICATE_PACKAGE = -5;
    public static final int ERR_UPDATE_INCOMPATIBLE = -7;

    public static final int ERR_SHARED_USER_INCOMPATIBLE = -8;
    public static final int ERR_UID_CHANGED = -24;
    public static final int ERR_NEWER_SDK = -14;
    public static final int ERR_TEST_ONLY = -15;
    public static final int ERR_CONTAINER = -18;

    public static final int ERR_MISSING_FEATURE = -17;

    public static final int ERR_PARSE_NOT_APK = -100;
    public static final int ERR_PARSE_BAD_MANIFEST = -101;
    public static final int ERR_PARSE_UNEXPECTED = -102; // internal error
    public static final int ERR_PARSE_NO_CERTIFICATES = -103;
    public static final int ERR_PARSE_INCONSISTENT_CERTIFICATES = -104;
    public static final int ERR_PARSE_CERTIFICATE_ENCODING = -105;
    public static final int ERR_PARSE_BAD_PACKAGE_NAME = -106;
    public static final int ERR_PARSE_BAD_SHARED_USER_ID = -107;
    public static final int ERR_PARSE_MANIFEST_MALFORMED = -108;
    /**
     * Chained off the previous constant, so -108 - 1 = -109 here and ERR_INTERNAL below becomes
     * -110; changing ERR_PARSE_MANIFEST_MALFORMED shifts both.
     */
    public static final int ERR_PARSE_MANIFEST_EMPTY = ERR_PARSE_MANIFEST_MALFORMED - 1;

    public static final int ERR_INTERNAL = ERR_PARSE_MANIFEST_EMPTY - 1;//系统内部错误
    /**
     * installQ returns this when the shell gives no error text or when the text contains none of
     * the markers it checks.
     */
    public static final int ERR_UNKNOWN = -1000000; //未知错误

    private static final int[] ENCODED_DATA = {0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Returns the array held in the field rather than a copy, so a caller that writes into it
     * changes what every later caller sees.
     */
    public static int[] getEncodedData() {
        return ENCODED_DATA;
    }

    /**
     * Checks the calling app's own package; a null context gives false here before any lookup.
     */
    public static boolean isSystemApp(Context context) {
        return context != null && isSystemApp(context, context.getPackageName());
    }

    public static boolean isSystemApp(Context context, String packageName) {
        return context != null && isSystemApp(context.getPackageManager(), packageName);
    }

    public static String getVersionName(Context context) {
        return getVersionName(context, context.getPackageName());
    }

    /**
     * Returns "" when the package is not found. The lookup runs while holding the Context's
     * monitor, the same lock the other synchronized methods here take.
     */
    public static String getVersionName(Context context, String pkgName) {
        String versionName = "";
        PackageManager packageManager = context.getPackageManager();
        try {
            synchronized (context) {
                PackageInfo info = packageManager.getPackageInfo(pkgName, 0);
                versionName = info.versionName;
            }
        } catch (NameNotFoundException e) {
            return versionName;
        }
        return versionName;
    }

    /**
     * Unlike getVersionName, any Exception, not only NameNotFoundException, turns into the 0
     * result.
     */
    public static int getVersionCode(Context context, String pkgName) {
        int versionCode = 0;
        PackageManager packageManager = context.getPackageManager();
        try {
            synchronized (context) {
                PackageInfo info = packageManager.getPackageInfo(pkgName, 0);
                versionCode = info.versionCode;
            }
        } catch (Exception e) {
            return versionCode;
        }
        return versionCode;
    }

    public static int getVersionCode(Context context) {
        return getVersionCode(context, context.getPackageName());
    }

    /**
     * versionCode末两位不是00时为测试版本
     */
    public static boolean isBetaVersion(Context context) {
        boolean isBetaVersion = false;
        // getVersionCode is called while this lock is held, and Java monitors are reentrant, so
        // re-locking the same context inside does not deadlock.
        synchronized (context) {
            String version = String.valueOf(getVersionCode(context));
            int n = version.length();
            // The last two digits decide the result: 120300 gives "00" and false, 120301 gives
            // "01" and true. A code below 10, including the 0 returned when the lookup fails, has
            // a single digit, so it is padded with a leading zero first.
            String type = n >= 2 ? version.substring(n - 2, n) : ("00" + version).substring(n);
            isBetaVersion = !TextUtils.equals("00", type);
        }
        return isBetaVersion;
    }

    /**
     * 判断app是否已安装
     */
    public static boolean isInstalled(Context context, String packname) {
        synchronized (context) {
            PackageManager packageManager = context.getPackageManager();
            try {
                // Presence is judged only by getPackageInfo not throwing NameNotFoundException;
                // the returned PackageInfo is discarded.
                packageManager.getPackageInfo(packname, PackageManager.GET_ACTIVITIES);
                return true;
            } catch (NameNotFoundException e) {
                return false;
            }
        }
    }

    /**
     * 获取未安装文件的package name
     *
     * @param path apk文件路径
     */
    public static String getArchivePackageName(Context context, String path) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // getPackageArchiveInfo returns null when the file cannot be parsed as a package; that
            // case and any exception both lead to a null result.
            PackageInfo packageInfo = packageManager.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                return packageInfo.applicationInfo.packageName;
            }
            return null;
        } catch (Exception pe) {
            return null;
        }
    }

    /**
     * 获取apk文件的包信息
     *
     * @param apkFile apk文件
     */
    public static PackageInfo getArchivePackageInfo(Context context, File apkFile) {
        synchronized (context) {
            try {
                // A missing file falls through to null without calling PackageManager; a parse
                // failure also yields null.
                if (apkFile.exists()) {
                    return context.getPackageManager().getPackageArchiveInfo(apkFile.getAbsolutePath(), 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * 跳转系统安装界面安装apk
     */
    public static int installApk(Context context, String apk) {
        int code = CODE_OK;
        // installNormal only reports whether the installer screen was started, so CODE_OK does not
        // mean the package ended up installed. A false result becomes ERR_INVALID_URI (-3).
        boolean result = installNormal(context, apk);
        if (!result) {
            code = ERR_INVALID_URI;
        }
        Logger.info(TAG, "install apk is " + (code == CODE_OK));
        return code;
    }

    /**
     * 系统应用或有root权限时直接卸载，否则跳转系统卸载界面
     */
    public static int uninstallApp(Context context, String packageName) {
        int code = CODE_OK;
        // When this app is a system app or Shell reports root, the argument goes straight to
        // uninstall. Otherwise requestUninstall opens the system delete screen, and a false from
        // it maps to ERR_INVALID_URI.
        if (isSystemApp(context) || Shell.isRootAvailable()) {
            return uninstall(context, packageName);
        }
        boolean result = requestUninstall(context, packageName);
        if (!result) {
            code = ERR_INVALID_URI;
        }
        return code;
    }

    /**
     * 通过请求的方式来卸载apk
     */
    public static boolean requestUninstall(Context context, String pkgName) {
        // Returns false only for a null or empty name. An exception while starting the activity is
        // printed and true is still returned.
        if (pkgName == null || pkgName.length() == 0) {
            return false;
        }
        try {
            // ACTION_DELETE with a package: URI opens the system uninstall confirmation for that
            // package.
            Intent uninstallIntent = new Intent(Intent.ACTION_DELETE,
                                        Uri.parse("package:" + pkgName));

            ActivityLauncher.startActivity2(context, uninstallIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 卸载指定包名的app
     */
    public static int uninstall(Context context, String packageName) {
        // keepData is false, so on the shell path pm uninstall runs without -k and the package's
        // data is removed along with it.
        return uninstallPackage(context, packageName, false);
    }

    /**
     * 获取所有已安装应用的provider authorities
     */
    public static Set<String> getProviderAuthorities(Context context) {
        Set<String> providerAuthorities = new HashSet<String>();
        synchronized (context) {
            // getInstalledProviders already swallows its own failures, so this usually receives a
            // possibly empty set rather than an exception.
            try {
                Set<ProviderInfo> infos = getInstalledProviders(context);
                for (ProviderInfo providerInfo : infos) {
                    providerAuthorities.add(providerInfo.authority);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return providerAuthorities;
    }

    /**
     * 检查是否存在指定的authority的provider
     */
    public static boolean hasProviderAuthority(Context context, String authority) {
        // Exact string match against ProviderInfo.authority. A provider declaring several
        // authorities stores them joined by semicolons, so one of them on its own does not match.
        return getProviderAuthorities(context).contains(authority);
    }


    /**
     * 获取app的包信息
     */
    public static PackageInfo getPackageInfo(Context context, String packageName) {
        // Null when the package is not installed.
        synchronized (context) {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo info = null;
            try {
                info = packageManager.getPackageInfo(packageName, 0);
            } catch (NameNotFoundException e) {

            }
            return info;
        }
    }

    /**
     * 获取程序lable显示名字
     */
    public static String getAppLabel(Context context, String pkgName) {
        synchronized (context) {
            PackageManager packageManager = context.getPackageManager();
            // Stays "" when the package is not found.
            String label = "";
            try {
                ApplicationInfo appInfo = packageManager.getApplicationInfo(pkgName, 0);
                if (appInfo != null) {
                    label = packageManager.getApplicationLabel(appInfo).toString();
                }

            } catch (NameNotFoundException e) {
            }
            return label;
        }
    }

    /**
     * 获取程序的icon
     */
    public static Drawable getAppIcon(Context context, String pkgName) {
        synchronized (context) {
            PackageManager packageManager = context.getPackageManager();
            // Stays null when the package is not found.
            Drawable label = null;
            try {
                ApplicationInfo appInfo = packageManager
                        .getApplicationInfo(pkgName, 0);
                if (appInfo != null) {
                    label = appInfo.loadIcon(context.getPackageManager());
                }
            } catch (NameNotFoundException e) {
            }
            return label;
        }
    }


    /**
     * 获取所有已安装应用的provider
     */
    public static Set<ProviderInfo> getInstalledProviders(Context context) {
        Set<ProviderInfo> infos = new HashSet<ProviderInfo>();
        synchronized (context) {
            PackageManager packageManager = context.getPackageManager();
            try {
                // GET_PROVIDERS fills PackageInfo.providers; it is left null for packages that
                // declare none, which is why the null check follows.
                List<PackageInfo> packages = packageManager.getInstalledPackages(
                        PackageManager.GET_PROVIDERS);
                for (PackageInfo pack : packages) {
                    ProviderInfo[] ps = pack.providers;
                    if (ps != null) {
                        Collections.addAll(infos, ps);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return infos;
    }

    public static ActivityManager.RunningAppProcessInfo getForegroundProcess(Context context) {
        // Passing null makes findForegroundProcess query ActivityManager for the process list
        // itself.
        return findForegroundProcess(context, null);
    }

    /**
     * 判断是否是系统应用
     */
    public static boolean isSystemApp(PackageManager pm, String packageName) {
        // A null PackageManager, a null or empty name and a missing package all give false;
        // otherwise only the FLAG_SYSTEM bit in ApplicationInfo.flags decides.
        if (pm == null || packageName == null || packageName.length() == 0) {
            return false;
        }
        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            if (info != null && (info.flags & ApplicationInfo.FLAG_SYSTEM) > 0) {
                return true;
            }
        } catch (NameNotFoundException e) {
        }
        return false;
    }

    /**
     * 获取当前Activity
     * topActivity 的ClassName
     */
    public static String getTopActivityClassName(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.RunningTaskInfo info =
                    am.getRunningTasks(1).get(0);
            return info.topActivity.getClassName();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 判断指定的activity是否在最前端
     */
    public static boolean isTopActivity(Context mContext, String mActivityName) {
        // A null or empty name gives false before the task query runs.
        return !TextUtils.isEmpty(mActivityName) && mActivityName.equals(getTopActivityClassName(mContext));
    }

    //topActivity的packageName
    public static String getTopPackageName(Context context) {
        // Same query as getTopActivityClassName, but it checks for an empty list before indexing
        // and runs under the Context lock.
        synchronized (context) {
            String pkgName = "";
            try {
                ActivityManager am = (ActivityManager) context
                                             .getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
                if (list.isEmpty()) {
                    return pkgName;
                }
                ActivityManager.RunningTaskInfo info = list.get(0);
                pkgName = info.topActivity.getPackageName();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return pkgName;
        }
    }

    /**
     * 判断某个包是否在前台
     */
    public static boolean isAppForeground(Context paramContext, String packageName) {
        // From API 21 the answer comes from isMyProcessInTheForeground() alone and packageName is not consulted; below
        // that, packageName is compared with the front task's package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return com.jaredrummler.android.processes.AndroidProcesses.isMyProcessInTheForeground();
        }
        return packageName != null && packageName.equals(getTopPackageName(paramContext));
    }


    /**
     * The LINKIN_CHANNEL meta-data as a number; 0 when it is missing or not a number.
     */
    public static int getChannelId(Context context) {
        try {
            return Integer.parseInt(ActivityLauncher.getChannel(context));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean isAppInForeground(Context context, String packageName) {
        return isAppForeground(context, packageName);
    }

    public static String getApkPackageName(Context context, String path) {
        return getArchivePackageName(context, path);
    }

    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    public static boolean isDebuggable(Context context) {
        boolean canDebuggable = false;
        ApplicationInfo appInfo = context.getApplicationInfo();
        if (appInfo != null) {
            // FLAG_DEBUGGABLE reflects android:debuggable in this app's own manifest, read from
            // the context's ApplicationInfo.
            canDebuggable = (0 != (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
        }

        return canDebuggable;
    }

    public static boolean isPackageExists(Context context, String packageName) {
        if (StringUtils.isEmpty(packageName)) {
            return false;
        }
        boolean isInstalled = false;

        try {
            PackageManager pm = context.getPackageManager();
            // GET_UNINSTALLED_PACKAGES also counts packages removed with their data kept, which
            // isInstalled, queried without that flag, does not.
            ApplicationInfo info = pm.getApplicationInfo(packageName,
                                                         PackageManager.GET_UNINSTALLED_PACKAGES);
            if (info != null) {
                isInstalled = true;
            } else {
                isInstalled = false;
            }
        } catch (NameNotFoundException e) {
            isInstalled = false;
        }

        return isInstalled;
    }

    /**
     * 普通安装
     */
    public static boolean installNormal(Context context, String filePath) {
        File apkFile = new File(filePath);
        // Returns false only when the file is missing or when starting the activity throws. If any
        // of the read, write or execute bits is missing, FileUtils.fixPermissions is called, and
        // its outcome is only logged, not checked.
        if (!apkFile.exists()) {
            Logger.error(TAG, "安装包不存在，无法安装");
            return false;
        } else if (!apkFile.canRead() || !apkFile.canWrite() || !apkFile.canExecute()) {
            Logger.info(TAG, "修改apk文件权限...");
            FileUtils.fixPermissions(context, apkFile);
        }

        // Standard APK MIME type, so the ACTION_VIEW intent resolves to the system package
        // installer.
        final String fileType = "application/vnd.android.package-archive";
        String fixFilePath = filePath;
        Logger.debug(TAG,
                     fixFilePath + ", rwx = " + apkFile.canRead() + " " + apkFile.canWrite() + " " + apkFile
                             .canExecute());

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // buildFileIntent receives the path and MIME type and returns the intent that is
            // actually started.
            intent = ActivityLauncher.buildFileIntent(context, intent, fileType, fixFilePath, false);
            ActivityLauncher.startActivitySafely(context, intent, true);
            return true;
        } catch (Exception e) {
            Logger.warn(TAG, "installNormal：跳转系统安装异常 \n" + Log.getStackTraceString(e));
            return false;
        }
    }

    /**
     * 通过pm命令静默安装
     */
    public static int installQ(Context context, String filePath) {
        // Rejects a null or empty path, a zero-length file and anything that is not a regular file
        // with ERR_INVALID_URI (-3) before any shell command runs.
        if (filePath == null || filePath.length() == 0) {
            return ERR_INVALID_URI;
        }
        File file = new File(filePath);
        if (file.length() <= 0 || !file.exists() || !file.isFile()) {
            return ERR_INVALID_URI;
        }
        if (!file.canRead() || !file.canWrite() || !file.canExecute()) {
            FileUtils.fixPermissions(context, file);
        }

        // LD_LIBRARY_PATH is set inline for the pm process only. The -r flag replaces an existing
        // install, and the path is single-quoted so spaces or quotes in it stay one argument.
        String cmd = "LD_LIBRARY_PATH=/vendor/lib:/system/lib pm install -r " + quoteShellArg(filePath);
        // On Nougat and later, -i records this app's own package name as the installer of the new
        // package.
        if (ActivityLauncher.isNougatOrLater()) {
            String pkg = context.getPackageName();
            cmd = "LD_LIBRARY_PATH=/vendor/lib:/system/lib "
                  + " pm install" + " -i " + pkg + " -r " + quoteShellArg(filePath);
        }
        // The second runCommand argument is true whenever this app is not a system app.
        boolean isRoot = !AppUtils.isSystemApp(context);
        int exitCode = -1;
        // 静默安装
        Shell.CommandResult result = Shell.runCommand(cmd, isRoot, true);
        // Success is detected by the substring "Success" or "success" in standard output, not by
        // an exit status.
        if (result.successMsg != null &&
                (result.successMsg.contains("Success") || result.successMsg.contains("success"))) {
            return CODE_OK;
        }
        Logger.error(TAG,
                     "installQ successMsg:" + result.successMsg + ", ErrorMsg:" + result.errorMsg);

        if (result.errorMsg == null) {
            return ERR_UNKNOWN;
        }
        // Markers are tested top to bottom and the first one found wins. For example, errorMsg
        // "Failure [INSTALL_FAILED_OLDER_SDK]" matches none of the earlier markers and returns
        // ERR_OLDER_SDK (-12).
        if (result.errorMsg.contains("INSTALL_FAILED_ALREADY_EXISTS")) {
            // 安装包已安装
            exitCode = ERR_ALREADY_EXISTS;
        } else if (result.errorMsg.contains("INSTALL_FAILED_INVALID_APK")) {
            // 无效的APK
            exitCode = ERR_INVALID_PACKAGE;
        } else if (result.errorMsg.contains("INSTALL_FAILED_INVALID_URI")) {
            // 无效的安装包地址
            exitCode = ERR_INVALID_URI;
        } else if (result.errorMsg.contains("INSTALL_FAILED_INSUFFICIENT_STORAGE")) {
            // 手机ROM空间不足
            exitCode = ERR_INSUFFICIENT_STORAGE;
        } else if (result.errorMsg.contains("INSTALL_FAILED_DUPLICATE_PACKAGE")) {
            // 安装已存在的包
            exitCode = ERR_DUPLICATE_PACKAGE;
        } else if (result.errorMsg.contains("INSTALL_FAILED_NO_SHARED_USER")) {
            // 要求的共享用户不存在
            exitCode = ERR_NO_SHARED_USER;
        } else if (result.errorMsg.contains("INSTALL_FAILED_UPDATE_INCOMPATIBLE")) {
            // 无法安装覆盖现有的包
            exitCode = ERR_UPDATE_INCOMPATIBLE;
        } else if (result.errorMsg.contains("INSTALL_FAILED_SHARED_USER_INCOMPATIBLE")) {
            // 要求的共享用户与已存在的共享用户签名不符
            exitCode = ERR_SHARED_USER_INCOMPATIBLE;
        } else if (result.errorMsg.contains("INSTALL_FAILED_MISSING_SHARED_LIBRARY")) {
            // 应用程序使用未知的库
            exitCode = ERR_MISSING_SHARED_LIBRARY;
        } else if (result.errorMsg.contains("INSTALL_FAILED_REPLACE_COULDNT_DELETE")) {
            // 当尝试更换系统中已有程序时，无法删除当前程序
            exitCode = ERR_REPLACE_NOT_DELETED;
        } else if (result.errorMsg.contains("INSTALL_FAILED_DEXOPT")) {
            // dex优化验证失败
            exitCode = ERR_DEXOPT;
        } else if (result.errorMsg.contains("INSTALL_FAILED_OLDER_SDK")) {
            // 该安装包对当前系统来说SDK过低
            exitCode = ERR_OLDER_SDK;
        } else if (result.errorMsg.contains("INSTALL_FAILED_CONFLICTING_PROVIDER")) {
            // 安装包中的内容提供者与系统中已安装的存在冲突
            exitCode = ERR_CONFLICTING_PROVIDER;
        } else if (result.errorMsg.contains("INSTALL_FAILED_NEWER_SDK")) {
            // 该安装包对当前系统来说SDK过高
            exitCode = ERR_NEWER_SDK;
        } else if (result.errorMsg.contains("INSTALL_FAILED_TEST_ONLY")) {
            // 该包被标记为仅仅用于测试
            exitCode = ERR_TEST_ONLY;
        } else if (result.errorMsg.contains("INSTALL_FAILED_CPU_ABI_INCOMPATIBLE")) {
            // 该包所需的本地代码与设备不兼容
            exitCode = ERR_CPU_ABI_INCOMPATIBLE;
        } else if (result.errorMsg.contains("INSTALL_FAILED_MISSING_FEATURE")) {
            // 该包需要当前设备不支持的硬件功能
            exitCode = ERR_MISSING_FEATURE;
        } else if (result.errorMsg.contains("INSTALL_FAILED_CONTAINER_ERROR")) {
            // 安装包拷贝到安装位置失败
            exitCode = ERR_CONTAINER;
        } else if (result.errorMsg.contains("INSTALL_FAILED_INVALID_INSTALL_LOCATION")) {
            // 给定的安装位置无效
            exitCode = ERR_INVALID_INSTALL_LOCATION;
        } else if (result.errorMsg.contains("INSTALL_FAILED_MEDIA_UNAVAILABLE")) {
            // 给定的外部媒体不可用
            exitCode = ERR_MEDIA_UNAVAILABLE;
        } else if (result.errorMsg.contains("INSTALL_FAILED_VERIFICATION_TIMEOUT")) {
            // 安装包的验证在安装的时候超时了
            exitCode = ERR_VERIFICATION_TIMEOUT;
        } else if (result.errorMsg.contains("INSTALL_FAILED_VERIFICATION_FAILURE")) {
            // 安装包的验证失败了
            exitCode = ERR_VERIFICATION_FAILURE;
        } else if (result.errorMsg.contains("INSTALL_FAILED_PACKAGE_CHANGED")) {
            // 应用程序不是所期望的
            exitCode = ERR_PACKAGE_CHANGED;
        } else if (result.errorMsg.contains("INSTALL_FAILED_UID_CHANGED")) {
            // 先前的安装了的包具有不同的UID
            exitCode = ERR_UID_CHANGED;
        } else if (result.errorMsg.contains("INSTALL_PARSE_FAILED_NOT_APK")) {
            // 路径指定的文件不是一个APK
            exitCode = ERR_PARSE_NOT_APK;
        } else if (result.errorMsg.contains("INSTALL_PARSE_FAILED_BAD_MANIFEST")) {
            // 不能解析AndroidManifest.xml的文件
            exitCode = ERR_PARSE_BAD_MANIFEST;
        } else if (result.errorMsg.contains("INSTALL_PARSE_FAILED_UNEXPECTED_EXCEPTION")) {
            // 解析器遇到异常
            exitCode = ERR_PARSE_UNEXPECTED;
        } else if (result.errorMsg.contains("INSTALL_PARSE_FAILED_NO_CERTIFICATES")) {
            // 这个包根本没有签名
            exitCode = ERR_PARSE_NO_CERTIFICATES;
        } else if (result.errorMsg.contains("INSTALL_PARSE_FAILED_INCONSISTENT_CERTIFICATES")) {
            // 签名证书不一致
            exitCode = ERR_PARSE_INCONSISTENT_CERTIFICATES;
        } else if (result.errorMsg.contains("INSTALL_PARSE_FAILED_CERTIFICATE_ENCODING")) {
            // 证书编码错误
            exitCode = ERR_PARSE_CERTIFICATE_ENCODING;
        } else if (result.errorMsg.contains("INSTALL_PARSE_FAILED_BAD_PACKAGE_NAME")) {
            // 应用包名和manifest里面的不一致
            exitCode = ERR_PARSE_BAD_PACKAGE_NAME;
        } else if (result.errorMsg.contains("INSTALL_PARSE_FAILED_BAD_SHARED_USER_ID")) {
            // 应用共享用户和manifest里面的不一致
            exitCode = ERR_PARSE_BAD_SHARED_USER_ID;
        } else if (result.errorMsg.contains("INSTALL_PARSE_FAILED_MANIFEST_MALFORMED")) {
            // 解析manifest时遇到结构性的错误
            exitCode = ERR_PARSE_MANIFEST_MALFORMED;
        } else if (result.errorMsg.contains("INSTALL_PARSE_FAILED_MANIFEST_EMPTY")) {
            // manifest为空
            exitCode = ERR_PARSE_MANIFEST_EMPTY;
        } else if (result.errorMsg.contains("INSTALL_FAILED_INTERNAL_ERROR")) {
            // 因为系统问题安装失败
            exitCode = ERR_INTERNAL;
        } else {
            // 其他安装错误
            exitCode = ERR_UNKNOWN;
        }
        return exitCode;
    }

    /**
     * 根据包名卸载应用程序
     */
    public static int uninstallPackage(Context context, String pkgName, boolean keepData) {
        int result = CODE_OK;
        // A null or empty name returns ERR_INVALID_PACKAGE_NAME (-3) before either path runs.
        if (pkgName == null || pkgName.length() == 0) {
            return ERR_INVALID_PACKAGE_NAME;
        }
        // On this path keepData is not used. CODE_OK is returned as soon as the request is
        // submitted; PackageInstaller reports the outcome later through the PendingIntent's
        // IntentSender, not through this return value.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            //5.0及以上使用PackageInstaller卸载
            PackageManager packageManager = context.getPackageManager();
            PackageInstaller packageInstaller = packageManager.getPackageInstaller();
            PackageInstaller.SessionParams sessionParams = new PackageInstaller.SessionParams(
                    PackageInstaller.SessionParams.MODE_FULL_INSTALL);
            sessionParams.setAppPackageName(pkgName);

            // The session id serves only as the PendingIntent request code below. An IOException
            // from createSession returns -1, the same value as ERR_GENERIC.
            int sessionId = 0;
            try {
                sessionId = packageInstaller.createSession(sessionParams);
            } catch (IOException e) {
                e.printStackTrace();
                Logger.error(TAG, "install fail , the errmsg is " + e.toString());
                return -1;
            }

            Intent intent = new Intent(Intent.ACTION_MAIN);
            int flags = 0 ;
            // sessionId as the request code keeps PendingIntents built for different sessions
            // apart, even though they share the same ACTION_MAIN intent.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, sessionId, intent, flags);
            packageInstaller.uninstall(pkgName, pendingIntent.getIntentSender());
            packageInstaller.abandonSession(sessionId);
        } else { //5.0以下使用pm命令卸载
            // Below API 21, pm uninstall runs through Shell with the same true-unless-system-app
            // flag that installQ uses; -k keeps the package's data and cache directories.
            boolean shouldUseShell = !AppUtils.isSystemApp(context);
            String cmd = "LD_LIBRARY_PATH=/vendor/lib:/system/lib pm uninstall" + (keepData ? " -k "
                                                                                             : " ") + quoteShellArg(pkgName);
            Shell.CommandResult answerResult = Shell.runCommand(cmd, shouldUseShell, true);

            if (answerResult.successMsg != null && (answerResult.successMsg.contains("Success") || answerResult.successMsg
                                                                                                          .contains("success"))) {
                result = CODE_OK;
            } else {
                Logger.error(TAG,
                             "uninstallQ successMsg:" + answerResult.successMsg + ", ErrorMsg:" + answerResult.errorMsg);
                // "Permission denied" in the error text maps to ERR_PERMISSION_DENIED (-4). Any
                // other failure, including no error text at all, gives ERR_GENERIC (-1).
                if (answerResult.errorMsg == null) {
                    result = ERR_GENERIC;
                } else if (answerResult.errorMsg.contains("Permission denied")) {
                    result = ERR_PERMISSION_DENIED;
                } else {
                    result = ERR_GENERIC;
                }
            }
        }

        return result;
    }

    /**
     * 获取正在运行的前台进程
     */
    public static ActivityManager.RunningAppProcessInfo findForegroundProcess(
            Context context, List<ActivityManager.RunningAppProcessInfo> appProcessList) {
        // A null or empty list is replaced by a fresh getRunningAppProcesses query, which may
        // itself return null. The first entry with IMPORTANCE_FOREGROUND, in list order, is
        // returned, or null when none qualifies.
        if (appProcessList == null || appProcessList.isEmpty()) {
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context
                                                                                                  .ACTIVITY_SERVICE);
            appProcessList = mActivityManager.getRunningAppProcesses();

        }
        if (appProcessList != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcessList) {

                if (appProcess.importance
                        == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    Logger.debug(TAG, "getAppForegroundRunning : pkg = "
                                    + appProcess.processName);
                    return appProcess;
                }

            }
        }
        Logger.warn(TAG, "getAppForegroundRunning : pkg = null");
        return null;
    }

    /**
     * 用单引号包裹shell参数，防止命令注入
     */
    private static String quoteShellArg(String arg) {
        // Closes the quote, adds an escaped quote, then reopens: a'b becomes 'a'\''b', which the
        // shell reads as the single word a'b. A null arg throws NullPointerException, so both
        // callers check for null first.
        return "'" + arg.replace("'", "'\\''") + "'";
    }
}
