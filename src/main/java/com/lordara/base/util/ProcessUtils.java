/*
 * Finds process names and per-process memory through ActivityManager's list of running processes.
 * For the current process, when that list gives no name, it falls back to reading
 * /proc/<pid>/cmdline. Failures yield "" or 0 instead of propagating.
 */
package com.lordara.base.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.text.TextUtils;

import com.lordara.base.debug.logger.Logger;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

public class ProcessUtils {

    private static final String TAG = "ProcessUtils";

    private static final int[] ENCODED_DATA = {0, 0, 0, 0, 0, 0, 0, 0};

    private ProcessUtils() {

    }

    /**
     * Returns the field's array itself rather than a copy, so changes made by one caller are
     * visible to all.
     */
    public static int[] getEncodedData() {
        return ENCODED_DATA;
    }
    /**
     * 获取当前进程名称
     */
    public static String getProcessName(Context cxt) {
        return getCurrentProcessName(cxt);
    }

    public static String getCurrentProcessName(Context cxt) {
        int pid = android.os.Process.myPid();
        String processName = "";
        try {
            // Any exception while listing, including a null process list, is swallowed so that the
            // /proc fallback below still runs.
            ActivityManager manager = getActivityManager(cxt);
            for (ActivityManager.RunningAppProcessInfo process
                    : manager.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    processName = process.processName;
                    break;
                }
            }
        } catch (Exception e) {

        }

        if (TextUtils.isEmpty(processName)) { // 取不到时从/proc读取
            processName = getProcessNameByPid(pid);
        }
        return processName;
    }

    /**
     * 根据进程id获取进程名
     * @param pid 进程id
     * @return 进程名
     */
    public static String getProcessNameByPid(int pid) {
        String processName = "";
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            // cmdline holds NUL-separated arguments with no newline, so readLine returns the whole
            // content, and trim() strips trailing NULs because they are below U+0020. An empty
            // file makes readLine return null, and that null is returned as is.
            processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
        } catch (Exception exception) {
            Logger.error(TAG, "getProcessName read is fail. exception = " + exception);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException exception) {
                    Logger.error(TAG, "getProcessName close is fail. exception = " + exception);
                }
            }
        }
        return processName;
    }

    /**
     * 获取进程占用内存
     * @return 进程的TotalPss，找不到进程时为0
     */
    public static int getProcessMemory(Context ctx, String processName) {
        try {
            // Returns the TotalPss, in kilobytes, of the first process whose name matches exactly;
            // no match or any exception yields 0.
            ActivityManager manager = getActivityManager(ctx);
            List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList =
                    manager.getRunningAppProcesses();

            for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcessInfoList) {
                if (processInfo != null && processInfo.processName.equals(processName)) {
                    int[] m = {processInfo.pid};
                    Debug.MemoryInfo[] memoryInfoArray = manager.getProcessMemoryInfo(m);
                    return memoryInfoArray[0].getTotalPss();
                }
            }
        } catch (Exception e) {
        }
        return 0;
    }

    private static ActivityManager getActivityManager(Context cxt) {
        return (ActivityManager)cxt
                       .getSystemService(Context.ACTIVITY_SERVICE);
    }
}
