/*
 * Checks downloads and their targets: URL validity, free disk space, exact size, MD5 and APK
 * package name. verify combines the last two for FileFinder. It uses MD5 whenever one is given,
 * otherwise the package name, and falls back to the caller's defaultValue when neither is
 * supplied.
 */
package com.zalnotix.base.download.file;

import android.content.Context;

import com.lordara.base.debug.logger.Logger;
import com.lordara.base.util.AppUtils;
import com.lordara.base.util.CipherUtils;
import com.lordara.base.util.Md5Utils;

import java.io.File;

/**
 * 负责下载文件的校验
 */
public class FileInspector {

    public static boolean checkUrl(String url) {
        return DownloadHelper.isValidUrl(url);
    }

    /**
     * 简单检测文件所在的磁盘是否有足够的空间
     */
    public static boolean hasEnoughSpace(String path, long needSize) {
        // A null path counts as having no space.
        if (path == null) {
            return false;
        }
        Logger.debug("Inspector", "available = " + CipherUtils.getAvailableSpace(path) + ", need " + needSize);
        return CipherUtils.hasEnoughSpace(path, needSize);
    }

    public static boolean hasSize(File file, long size) {
        // A missing file fails even when the expected size is 0.
        return file.exists() && file.length() == size;
    }

    public static boolean matchesMd5(File file, String md5) {
        return Md5Utils.md5EqualsIgnoreCase(file.getAbsolutePath(), md5);
    }

    public static boolean matchesPackageName(Context context, File file, String pkgName) {
        return pkgName != null && pkgName.equals(AppUtils.getApkPackageName(context, file.getAbsolutePath()));
    }

    public static boolean verify(Context context, File file, String md5, String pkgString, boolean defaultValue) {
        // Only null counts as absent here, whereas BaseDownloadWay uses TextUtils.isEmpty to
        // decide.
        if (md5 != null) {
            return matchesMd5(file, md5);
        } else if (pkgString != null) {
            return matchesPackageName(context, file, pkgString);
        }
        return defaultValue;
    }
}
