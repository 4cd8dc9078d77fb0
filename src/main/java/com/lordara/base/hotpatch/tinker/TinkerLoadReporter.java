/*
 * Tinker load callbacks. When the loaded patch version changes, the main process kills the app's
 * other processes and then deletes every patch directory except the current one. Other processes
 * and unchanged versions return before any cleanup. Load results go to the default reporter first
 * and are then logged through Logger and PatchLogger.
 */
package com.lordara.base.hotpatch.tinker;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.lordara.base.debug.logger.Logger;
import com.lordara.base.hotpatch.PatchLogger;
import com.tencent.tinker.lib.reporter.DefaultLoadReporter;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.loader.shareutil.SharePatchFileUtil;

import java.io.File;
import java.util.List;

/**
 * 描述：补丁加载情况的回调
 */

public class TinkerLoadReporter extends DefaultLoadReporter {
    private static final String TAG = "Tinker.HotPatchLoadReporter";

    public TinkerLoadReporter(Context context) {
        super(context);
    }

    @Override
    public void onLoadPatchVersionChanged(String oldVersion, String newVersion, File patchDirectoryFile, String currentPatchName) {
        TinkerLog.i(TAG, "patch loadReporter onLoadPatchVersionChanged: patch version change from " + oldVersion + " to " + newVersion);
        // Nothing happens if either version is null or both are equal, for example a change from
        // "1" to "1".
        if (oldVersion != null && newVersion != null) {
            if (oldVersion.equals(newVersion)) {
                // 两个版本未变更，不处理
                return;
            }
            if (!Tinker.with(context).isMainProcess()) {
                // 以下清理逻辑只在主进程运行
                return;
            }
            TinkerLog.i(TAG, "onLoadPatchVersionChanged, try kill all other process");
            killOtherProcesses();
            // listFiles returns null when the path is not a readable directory; in that case
            // nothing is deleted.
            File[] files = patchDirectoryFile.listFiles();
            if (files == null) {
                return;
            }
            for (File file : files) {
                String name = file.getName();
                // Only subdirectories whose name differs from currentPatchName are removed; plain
                // files in the patch directory are kept.
                if (file.isDirectory() && !name.equals(currentPatchName)) {
                    SharePatchFileUtil.deleteDir(file);
                }
            }
        }
    }

    // 杀掉本应用除当前进程外的其他进程
    private void killOtherProcesses() {
        // Returns without killing anything if the activity service or its running-process list is
        // unavailable.
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return;
        }
        List<ActivityManager.RunningAppProcessInfo> runningList = manager.getRunningAppProcesses();
        if (runningList == null) {
            return;
        }

        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo runningProcess : runningList) {
            // A process is killed only if it runs under this app's uid, is not the calling
            // process, and its name contains the package name, e.g. "pkg:remote".
            if (runningProcess.uid == Process.myUid()
                    && runningProcess.pid != Process.myPid()
                    && runningProcess.processName.contains(packageName)
                    ) {
                // 杀掉进程
                Process.killProcess(runningProcess.pid);
            }
        }
    }

    @Override
    public void onLoadResult(File patchDir, int loadCode, long cost) {
        // The default handling runs first, then the result is written to the app log and passed to
        // PatchLogger.
        super.onLoadResult(patchDir, loadCode, cost);
        Logger.info("HotPatchManager_Tinker", "onLoadResult------");
        PatchLogger.logLoadResult(patchDir, loadCode, cost);
    }
}
