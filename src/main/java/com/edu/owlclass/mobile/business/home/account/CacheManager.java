package com.edu.owlclass.mobile.business.home.account;

import android.content.Context;
import android.os.Environment;

import com.lordara.base.util.CacheCleaner;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and cleaning of the app's cache folders (internal and, when mounted, external).
 */
public class CacheManager {

    private CacheManager() {
    }

    public static String getCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        CacheCleaner.clearCache(context);
        CacheCleaner.clearExternalCache(context);
    }

    static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    static String formatSize(long bytes) {
        BigDecimal megaBytes = new BigDecimal(bytes).divide(new BigDecimal(1024 * 1024), 2, BigDecimal.ROUND_HALF_UP);
        if (megaBytes.compareTo(new BigDecimal(1024)) >= 0) {
            return megaBytes.divide(new BigDecimal(1024), 2, BigDecimal.ROUND_HALF_UP).toPlainString() + "G";
        }
        return megaBytes.toPlainString() + "M";
    }
}
