/*
 * Manages the cache folders that hold update packages. It picks a size-checked update directory
 * under internal or external cache, finds a package already downloaded by its md5, deletes sibling
 * files and reports cache sizes. Directories are built as cache root, then BASE_DIR, then subDir
 * and a trailing separator, and findDownloadedFile rebuilds the same layout to search it.
 */
package com.lordara.base.version.support;

import android.content.Context;

import com.lordara.base.util.CipherUtils;
import com.lordara.base.util.FileUtils;
import com.lordara.base.util.Md5Utils;
import com.lordara.base.util.StringUtils;
import com.lordara.base.version.bean.AppVInfo;

import java.io.File;

public class PathUtils {
    private static final String TAG = "PathUtils";
    /**
     * Wrapped in separators so it can be appended straight to a cache root path.
     */
    private static final String BASE_DIR = File.separator + "examplecorp" + File.separator;
    private static final String UPDATE_DIR = "update";

    private PathUtils() {
    }

    /**
     * subDir is used as a full path and context is not read; a missing or unlistable directory
     * gives an empty array rather than null.
     */
    public static File[] listFilesIn(Context context, String subDir) {
        File f = new File(subDir);
        if (!f.exists()) {
            return new File[0];
        }

        File[] fs = f.listFiles();
        return fs == null ? new File[0] : fs;
    }


    /**
     * Returns the path with a trailing separator, or null when neither cache has size bytes free;
     * the result of createDir is not checked.
     */
    public static String createCacheSubDir(Context context, String subDir, long size) {
        String parentDir = pickCacheDir(context, size);
        if (parentDir != null) {
            String dir = parentDir + BASE_DIR + subDir + File.separator;
            FileUtils.createDir(dir, false);
            return dir;
        }

        return null;
    }

    public static String getUpdateDir(Context context) {
        // 50 * 1024 * 1024 is 52,428,800 bytes, so 50 MB must be free in the chosen cache.
        return createCacheSubDir(context, UPDATE_DIR, 50 * 1024 * 1024);
    }

    /**
     * 使用建议顺序：Internal storage > External
     */
    private static String pickCacheDir(Context context, long size) {
        // External cache counts only when storage is mounted. Internal comes first in the array,
        // so it wins whenever both have room, and a null entry is skipped.
        File external = null;
        if (CipherUtils.isExternalStorageMounted()) {
            external = context.getExternalCacheDir();
        }
        File[] prefer = {context.getCacheDir(), external};

        for (File cache : prefer) {
            if (cache != null && CipherUtils.hasEnoughSpace(cache.getAbsolutePath(), size)) {
                return cache.getAbsolutePath();
            }
        }

        return null;
    }

    /**
     * 查找指定update的下载路径
     */
    public static File findDownloadedFile(Context context, AppVInfo vi) {
        // Searches external cache before internal and reads each .vtd file to compare its md5 with
        // vi.md5, ignoring case. Returns the first match, or null when nothing matches or no
        // directory can be listed.
        File[] caches = {context.getExternalCacheDir(), context.getCacheDir()};
        for (File cache : caches) {
            if (cache != null) {
                String updateDir = cache + BASE_DIR + PathUtils.UPDATE_DIR + File.separator;
                File[] files = new File(updateDir).listFiles();
                if (files != null) {
                    for (File f : files) {
                        if (f.getName().endsWith(".vtd")
                                && Md5Utils.md5EqualsIgnoreCase(f.getAbsolutePath(), vi.md5)) {
                            return f;
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * 清理同目录文件
     */
    public static void cleanOtherFiles(File file) {
        // The kept prefix is the name up to the first dot, so app_13.vtd gives app_13.
        String upgradePackagePrefix = file.getName().split("\\.")[0];
        deleteFilesExcept(file.getParent(), upgradePackagePrefix);
    }

    /**
     * 删除指定目录中路径不含指定名称的文件
     */
    public static void deleteFilesExcept(String dirPath, String prefix) {
        // With an empty prefix every path would contain it, so nothing could be deleted and the
        // method returns early.
        if (StringUtils.isEmpty(prefix)) {
            return;
        }

        File dir = new File(dirPath);
        if (dir.isDirectory() && dir.canWrite()) {
            File[] files = dir.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    String fileName = file.getAbsolutePath();
                    // The test uses the full absolute path, so any file whose path contains the
                    // prefix anywhere is kept and the rest are deleted.
                    if (!fileName.contains(prefix)) {
                        FileUtils.deleteFile(fileName);
                    }
                }
            }
        }
    }

    public static int getExternalCacheSize(Context context) {
        return getSizeKb(context.getExternalCacheDir());
    }

    public static int getInternalCacheSize(Context context) {
        return getSizeKb(context.getCacheDir());
    }

    /**
     * Bytes become whole kilobytes by integer division, so 5,000 bytes gives 4; a null directory
     * counts as 0.
     */
    private static int getSizeKb(File file) {
        if (file == null) {
            return 0;
        }

        return (int) (CipherUtils.getDirectorySize(file) / 1024);
    }

    public static boolean clearExternalCache(Context context) {
        return FileUtils.canWriteDir(context.getExternalCacheDir());
    }

    public static boolean clearInternalCache(Context context) {
        return FileUtils.canWriteDir(context.getCacheDir());
    }
}
