/*
 * Holds the integer result codes that HotPatchManager.describeResult turns into event labels, and
 * two debug-log helpers that prefix the current process name to load and apply outcomes.
 */
package com.lordara.base.hotpatch;

import com.lordara.base.app.BaseApplicationLike;
import com.lordara.base.debug.logger.Logger;
import com.lordara.base.util.ProcessUtils;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PatchLogger {
    /**
     * Any value outside these four is labelled like FAIL by describeResult.
     */
    public static final int FAIL = 0;
    public static final int SUCCESS = 1;
    public static final int APPLY_SUCCESS = 2;
    public static final int DOWNLOAD_FAIL = 3;

    @Retention(RetentionPolicy.SOURCE)
    public @interface PatchResultCode {
    }

    /**
     * An errorCode of 0 logs success with the time spent; any other value logs the code instead.
     */
    public static void logLoadResult(File patchFile, int errorCode, long costTime) {
        if (errorCode == 0) {
            Logger.d(HotPatchManager.TAG, "" + ProcessUtils.getProcessName(BaseApplicationLike.getContext())
                    + " : load patch is success , it cost " + costTime + " ms.");
        } else {
            Logger.d(HotPatchManager.TAG, "" + ProcessUtils.getProcessName(BaseApplicationLike.getContext())
                    + " : load patch is fail，errorcode is" + errorCode);
        }
    }

    /**
     * Logs the time spent only when the upgrade succeeded.
     */
    public static void logApplyResult(File patchFile, boolean isUpgradeSuccess, long cost) {
        if (isUpgradeSuccess) {
            Logger.d(HotPatchManager.TAG, "" + ProcessUtils.getProcessName(BaseApplicationLike.getContext())
                    + " : apply patch is success , it cost " + cost + " ms.");
        } else {
            Logger.d(HotPatchManager.TAG, "" + ProcessUtils.getProcessName(BaseApplicationLike.getContext())
                    + " : apply patch is fail");
        }
    }
}
