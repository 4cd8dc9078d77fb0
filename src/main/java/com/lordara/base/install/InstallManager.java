/*
 * Downloads an APK, starts its system install, then checks after a size-based wait whether the
 * package appeared. downloadAndInstall tracks URLs in the static installing list and ignores
 * repeats while a download is running. On completion, if enabled, scheduleInstall starts the
 * installer on an IO thread and submits an InstallTask to the cached pool. InstallTask sleeps,
 * re-checks, and posts success or failure to the Handler captured at construction. Success deletes
 * the file; failure records the time under the file path in preferences.
 */
package com.lordara.base.install;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lordara.base.app.BaseApplicationLike;
import com.lordara.base.debug.logger.Logger;
import com.lordara.base.util.AppUtils;
import com.lordara.base.util.FileUtils;
import com.zalnotix.base.download.DownloadListener;
import com.zalnotix.base.download.DownloadManager;
import com.zalnotix.base.download.DownloadSession;
import com.zalnotix.base.download.error.DownloadError;
import com.zalnotix.p2p.P2PParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class InstallManager {
    private final static String logTag = "InstallManager";

    /**
     * Default for InstallTask.waitTime; scheduleInstall replaces it with a size-based value.
     */
    private static int waitTime = 60 * 1000;
    /**
     * When false, downloads still finish and report onDownloadComplete, but no install starts.
     */
    private static boolean enabled = true;
    private static final ExecutorService executor = BaseApplicationLike.getCacheThreadPool();
    /**
     * URLs added before the session is created and removed on error or completion.
     */
    private static final List<String> installing = new ArrayList<>();

    private InstallManager() {
    }

    public static void install(final String downloadUrl, final String packageName, final InstallCallback callback) {
        downloadAndInstall(downloadUrl, null, packageName, callback);
    }

    public static void downloadAndInstall(final String downloadUrl, P2PParams p2PParams, final String packageName, final InstallCallback callback) {
        // A repeated URL returns with only a debug log; its callback gets no events.
        if (installing.contains(downloadUrl)) {
            Logger.debug(logTag, downloadUrl + "\u5df2\u5b58\u5728\u4e14\u6b63\u5728\u6267\u884c");
            return;
        }
        installing.add(downloadUrl);
        DownloadSession downloadSession = DownloadManager.createTaskWithParams(downloadUrl, p2PParams);
        // onDownloadStart fires synchronously, before the listener is attached.
        callback.onDownloadStart();
        downloadSession.addListener(new DownloadListener() {
            @Override
            public void onStart(DownloadSession downloadSession, String downloadUrl) {
            }

            @Override
            public void onProgress(DownloadSession downloadSession, int progress) {
                callback.onProgress(progress);
            }

            @Override
            public void onError(DownloadSession downloadSession, String url, DownloadError error, boolean isCancel) {
                callback.onError(url, error);
                installing.remove(url);
            }

            @Override
            public void onComplete(DownloadSession downloadSession, File file, boolean fromCache, int source) {
                callback.onDownloadComplete();
                if (enabled) {
                    scheduleInstall(file, packageName, callback);
                }
                installing.remove(downloadUrl);
            }
        });
    }

    public static void setEnabled(boolean enabled) {
        InstallManager.enabled = enabled;
    }

    private static void scheduleInstall(File file, String packageName, InstallCallback callback) {
        // The byte size is divided by 1 MiB using integer division, so a 30 MiB file gives 30 and
        // a wait of 75000 ms.
        int waitTime = waitTimeFor(FileUtils.getFileSize(file.getAbsolutePath()) / (1024 * 1024));
        Logger.debug(logTag, "waitTime=" + waitTime);
        // The installer is launched first; the check task then waits while the user installs.
        InstallManager.installApk(file.getAbsolutePath());
        InstallTask installRunnable = new InstallTask(file, packageName, callback);
        installRunnable.waitTime = waitTime;
        // The sleep runs on the pool thread, so the download listener is not blocked.
        executor.execute(installRunnable);
    }

    public static void installApk(String filePath) {
        installApkAsync(null, filePath);
    }

    public static void installApkAsync(final Context context, final String filePath) {
        // A null context falls back to the application context.
        BaseApplicationLike.runOnIOThread(true, new Runnable() {
            @Override
            public void run() {
                AppUtils.installApk(context == null ? BaseApplicationLike.getContext() : context, filePath);
            }
        });
    }

    // larger packages get more time to finish installing
    private static int waitTimeFor(long fileMb) {
        // Example: 19.9 MiB truncates to 19 and gets 60 s, 50 MiB gets 90 s, and 100 MiB or more
        // gets 120 s.
        if (fileMb < 20) {
            return 60 * 1000;
        } else if (fileMb < 50) {
            return 75 * 1000;
        } else if (fileMb < 100) {
            return 90 * 1000;
        }
        return 120 * 1000;
    }

    private static class InstallTask implements Runnable {
        File file;
        String packageName;
        InstallCallback callback;
        Handler handler;
        int waitTime = InstallManager.waitTime;

        InstallTask(File file, String packageName, InstallCallback callback) {
            this.file = file;
            this.packageName = packageName;
            this.callback = callback;
            // The handler binds to the constructing thread's looper, or to the main looper when
            // that thread has none, so result callbacks run there.
            Looper looper = Looper.myLooper();
            this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        }

        @Override
        public void run() {
            // If the package already counts as installed before the wait, nothing is reported and
            // the file is kept.
            if (!AppUtils.isInstalled(BaseApplicationLike.getContext(), packageName)) {
                Logger.debug(logTag, "\u6ca1\u6709\u5b89\u88c5\u8fc7");
                SystemClock.sleep(waitTime);
                boolean isInstallSuccess = AppUtils.isInstalled(BaseApplicationLike.getContext(), packageName);
                if (isInstallSuccess) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onInstallSuccess();
                        }
                    });
                    // The APK is deleted only after a successful install check.
                    FileUtils.deleteFile(file.getAbsolutePath());
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onInstallFail();
                        }
                    });
                    // Stores the current time under the APK path in the "installFail" preferences.
                    BaseApplicationLike.getSpMangager().getPreferences(BaseApplicationLike.getContext(), "installFail", false)
                            .putLong(file.getAbsolutePath(), System.currentTimeMillis());
                }
            } else {
                Logger.debug(logTag, "\u5df2\u7ecf\u5b89\u88c5\u8fc7\u4e86");
            }
        }
    }
}
