package com.lordara.base.util;

import android.content.Context;
import android.os.Environment;

import com.lordara.base.error.ErrorMessages;

import java.io.File;

public class CacheCleaner {

    private CacheCleaner() {
    }

    /**
     * Passes 8192 (8 * 1024) to the error message lookup.
     */
    public static String getBufferSize() {
        return ErrorMessages.getErrorMessage(8 * 1024);
    }

    /**
     * 清除缓存
     */
    public static void clearCache(Context context) {
        FileUtils.deleteDir(context.getCacheDir());
    }

    /**
     * 清除数据库
     */
    public static void clearDatabases(Context context) {
        // Both this and clearSharedPrefs delete folders under the app data directory; open
        // databases or cached prefs in memory are not reset.
        FileUtils.deleteDir(new File(FileUtils.getAppDataDirectory(context), "/databases"));
    }

    /**
     * 清除SharedPreferences
     */
    public static void clearSharedPrefs(Context context) {
        FileUtils.deleteDir(new File(FileUtils.getAppDataDirectory(context), "/shared_prefs"));
    }

    /**
     * 删除指定数据库
     * 注：删除数据库文件路径：/data/data/package_name/databases
     */
    public static void deleteDatabase(Context context, String dbName) {
        context.deleteDatabase(dbName);
    }

    /**
     * 清除文件
     */
    public static void clearFiles(Context context) {
        FileUtils.deleteDir(context.getFilesDir());
    }

    /**
     * 清除外部缓存
     */
    public static void clearExternalCache(Context context) {
        // Skipped when external storage is not mounted, because getExternalCacheDir can then be
        // null.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            FileUtils.deleteDir(context.getExternalCacheDir());
        }
    }

    public static void deleteDir(String path) {
        FileUtils.deleteDir(new File(path));
    }

    /**
     * 清除当前缓存所有数据：缓存、数据库、SharedPreferences、文件、外部缓存
     */
    public static void clearAll(Context context, String... paths) {
        clearCache(context);
        clearExternalCache(context);
        clearDatabases(context);
        clearSharedPrefs(context);
        clearFiles(context);
        for (String path : paths) {
            deleteDir(path);
        }
    }
}
