/*
 * Frees space in download folders on external storage and in the app cache dir, but only when
 * space is short: a folder is pruned when its disk has at most 200 MB free and the folder fills at
 * least a tenth of that disk. clearAllDownloads picks the two roots and passes each pair of
 * folders to clearDownloadDir, which sizes the disk and then deletes files older than 30 days in
 * two passes. The first pass handles plain files and records which names were deleted or kept. The
 * second uses those records to decide each ".vtd" file, so the passes must run in that order.
 */
package com.lordara.base;

import android.app.Application;
import android.text.TextUtils;

import com.lordara.base.debug.logger.Logger;
import com.lordara.base.util.CipherUtils;
import com.lordara.base.util.FileUtils;
import com.lordara.base.version.support.PathUtils;
import com.zalnotix.base.download.file.DownloadPaths;
import com.zalnotix.p2p.util.P2PFileUtils;

import java.io.File;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadDirCleaner {

    /**
     * Mirrors the build's version name and code from BuildConfig as constants.
     */
    public static class VersionInfo {
        /**
         * app's version name
         */
        public static final String VERSION_NAME = BuildConfig.VERSION_NAME;
        /**
         * app's version code
         */
        public static final int VERSION_CODE = BuildConfig.VERSION_CODE;
    }

    /**
     * clear all download dir.
     *
     * @param application application
     */
    public static void clearAllDownloads(Application application) {
        // The external root is pruned only when its path is non-empty. The cache root is always
        // tried, and clearDownloadDir itself skips any folder whose name is empty or which does
        // not exist.
        String TAG = "ClearDirDownload";

        Logger.info(TAG, "--------------------------- Clearing Download Dir -------------------------------------------");

        String sdRoot = CipherUtils.getExternalStoragePath();
        Logger.info(TAG, "---------------------------*** Clear SD ***-------------------------------------------");
        if (!TextUtils.isEmpty(sdRoot)) {
            clearDownloadDir(application, sdRoot, DownloadPaths.getExternalCommonDir());
            clearDownloadDir(application, sdRoot, DownloadPaths.getExternalDownloadDir());
        } else {
            Logger.error(TAG, " SD \u4e0d\u53ef\u7528");
        }

        Logger.info(TAG, "---------------------------*** Clear DATA ***-------------------------------------------");
        String dataRoot = application.getCacheDir().getAbsolutePath();
        clearDownloadDir(application, dataRoot, DownloadPaths.getCacheCommonDir(application.getApplicationContext()));
        clearDownloadDir(application, dataRoot, DownloadPaths.getCacheDownloadDir(application.getApplicationContext()));

        Logger.info(TAG, "---------------------------*** END ***-------------------------------------------");
    }

    /**
     * clear specific download dir.
     *
     * @param application     application
     * @param downloadRootDir download root dir
     * @param downloadDir     download dir
     */
    public static void clearDownloadDir(Application application, String downloadRootDir, String downloadDir) {
        // Returns at once for an empty or missing folder, so no sizes are read and nothing is
        // deleted.
        String TAG = "ClearDir";
        if (TextUtils.isEmpty(downloadDir)) {
            return;
        }
        if (!FileUtils.fileExists(downloadDir)) {
            return;
        }
        Logger.info(TAG, "downloadRootDir : " + downloadRootDir + "\n downloadDir : " + downloadDir);

        // Total space is taken from the root, while free space comes from
        // CipherUtils.getFreeSpace. For example, on a 16 GB disk with 150 MB free, a 2 GB folder
        // qualifies (150 MB ≤ 200 MB and 2 GB ≥ 1.6 GB), but a 1 GB folder does not.
        long totalSize = new File(downloadRootDir).getTotalSpace();
        long availableSize = CipherUtils.getFreeSpace(downloadRootDir);
        long downloadUsedSize = CipherUtils.getDirectorySize(new File(downloadDir));

        // clear only when at most 200MB are free and the download dir takes at least a tenth of the disk
        boolean canClear = availableSize <= 200 * 1024 * 1024L && downloadUsedSize >= totalSize / 10;
        if (Logger.isDebugEnabled()) {
            Logger.debug(TAG, "download dir is " + downloadDir);
            Logger.debug(TAG, "sd total space is " + totalSize);
            Logger.debug(TAG, "sd available space is " + availableSize);
            Logger.debug(TAG, "download dir usage space is " + downloadUsedSize);
            Logger.debug(TAG, "can clear download dir " + canClear);
        }

        if (canClear) {
            CopyOnWriteArrayList<File> retainVtdFile = new CopyOnWriteArrayList<>();
            CopyOnWriteArrayList<File> retainOtherFile = new CopyOnWriteArrayList<>();

            // Only non-directory entries are kept. Any entry whose absolute path contains ".vtd"
            // anywhere, not just as a suffix, goes to the vtd list and is not judged in the first
            // pass.
            for (File file : PathUtils.listFilesIn(application, downloadDir)) {
                if (file == null || !file.exists()) {
                    continue;
                }

                if (file.isDirectory()) {
                    continue;
                }

                if (file.getAbsolutePath().contains(".vtd")) {
                    retainVtdFile.add(file);
                } else {
                    retainOtherFile.add(file);
                }
            }

            CopyOnWriteArrayList<String> hasOuttimeFiles = new CopyOnWriteArrayList<>();
            CopyOnWriteArrayList<String> existFiles = new CopyOnWriteArrayList<>();
            // One timestamp is shared by both passes, so every file is measured against the same
            // moment.
            long currentTime = System.currentTimeMillis();
            for (File file : retainOtherFile) {
                if (file == null || !file.exists()) {
                    continue;
                }

                String fileName = file.getName();
                // The L suffix makes the last multiplication long: 30*24*60*60*1000 is
                // 2,592,000,000 ms, which would overflow int.
                boolean outtime = currentTime - file.lastModified() >= 30 * 24 * 60 * 60 * 1000L;
                if (outtime) {
                    // The name is recorded before the delete is attempted, so the matching .vtd
                    // file is removed in the second pass whatever the delete's outcome.
                    if (!hasOuttimeFiles.contains(fileName)) {
                        hasOuttimeFiles.add(fileName);
                    }
                    P2PFileUtils.INSTANCE.deleteFile(file.getAbsolutePath());
                    Logger.error(TAG, "delete outtime file " + fileName);
                } else {
                    if (!existFiles.contains(fileName)) {
                        existFiles.add(fileName);
                    }
                }
            }

            for (File file : retainVtdFile) {
                if (file == null || !file.exists()) {
                    continue;
                }

                String fileName = file.getName();
                // Removes every ".vtd" occurrence from the name, so "movie.mp4.vtd" is matched
                // against the plain file "movie.mp4".
                String plainName = fileName.replace(".vtd", "");
                // has outtime
                if (hasOuttimeFiles.contains(plainName)) {
                    P2PFileUtils.INSTANCE.deleteFile(file.getAbsolutePath());
                    Logger.error(TAG, "delete outtime file " + fileName);
                } else if (!existFiles.contains(plainName)) {
                    // don't find in exists files.
                    boolean outtime = currentTime - file.lastModified() >= 30 * 24 * 60 * 60 * 1000L;
                    if (outtime) {
                        P2PFileUtils.INSTANCE.deleteFile(file.getAbsolutePath());
                        Logger.error(TAG, "delete outtime file " + fileName);
                    }
                }
            }

            // Empties the four working lists once both passes are done.
            clearTrackingLists(retainVtdFile, retainOtherFile, hasOuttimeFiles, existFiles);
        }
    }

    private static void clearTrackingLists(CopyOnWriteArrayList<File> retainVtdFile, CopyOnWriteArrayList<File> retainOtherFile, CopyOnWriteArrayList<String> hasOuttimeFiles, CopyOnWriteArrayList<String> existFiles) {
        hasOuttimeFiles.clear();
        existFiles.clear();
        retainVtdFile.clear();
        retainOtherFile.clear();
    }
}
