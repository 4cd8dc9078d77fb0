/*
 * Stores per-file download and share times in a SharedPreferences file, using keys made of the
 * fileId plus a suffix. For example, file abc uses the keys abcdownloadTime and abcshareTime. A
 * second preferences file is available through getHttpFileIdPrefs. getTaskTimePrefs must be called
 * once with a Context first; until then the setters do nothing and the getters return 0.
 */
package com.zalnotix.p2p.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {

    private static SharedPreferences taskTimePrefs;
    private static final String TASK_TIME_PREFS_NAME = "p2pTaskTime";
    private static final String DOWNLOAD_TIME_SUFFIX = "downloadTime";
    private static final String SHARE_TIME_SUFFIX = "shareTime";

    private static SharedPreferences httpFileIdPrefs;
    private static final String HTTP_FILE_ID_PREFS_NAME = "httpFileId";

    public static SharedPreferences getTaskTimePrefs(Context context) {
        if (taskTimePrefs == null) {
            // The instance is created once and cached in a static field, so later calls ignore
            // their context argument.
            taskTimePrefs = context.getSharedPreferences(TASK_TIME_PREFS_NAME, 32768);
        }
        return taskTimePrefs;
    }

    public static SharedPreferences getHttpFileIdPrefs(Context context) {
        if (httpFileIdPrefs == null) {
            httpFileIdPrefs = context.getSharedPreferences(HTTP_FILE_ID_PREFS_NAME, 32768);
        }
        return httpFileIdPrefs;
    }

    public static void setDownloadTime(String fileId, long downloadTime) {
        if (taskTimePrefs == null) return;
        // apply updates memory at once and writes to disk in the background.
        taskTimePrefs.edit().putLong(fileId + DOWNLOAD_TIME_SUFFIX, downloadTime).apply();
    }

    public static long getDownloadTime(String fileId) {
        if (taskTimePrefs == null) return 0L;
        // Returns 0 when no time has been stored for this fileId.
        return taskTimePrefs.getLong(fileId + DOWNLOAD_TIME_SUFFIX, 0L);
    }

    public static void setShareTime(String fileId, int restShareTime) {
        if (taskTimePrefs == null) return;
        taskTimePrefs.edit().putInt(fileId + SHARE_TIME_SUFFIX, restShareTime).apply();
    }

    public static int getShareTime(String fileId) {
        if (taskTimePrefs == null) return 0;
        // An unknown fileId gives a share time of 0.
        return taskTimePrefs.getInt(fileId + SHARE_TIME_SUFFIX, 0);
    }
}
