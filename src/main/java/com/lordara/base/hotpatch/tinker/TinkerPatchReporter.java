/*
 * Tinker patch-apply callbacks. Each override first runs the default reporter behaviour, then adds
 * its own handling. Results and service start are logged. Every failure callback builds a readable
 * message and passes it to HotPatchManager.updateErrorMsg with true, and most of them also log it.
 */
package com.lordara.base.hotpatch.tinker;

import android.content.Context;
import android.content.Intent;

import com.lordara.base.debug.logger.Logger;
import com.lordara.base.hotpatch.HotPatchManager;
import com.lordara.base.hotpatch.PatchLogger;
import com.tencent.tinker.lib.reporter.DefaultPatchReporter;
import com.tencent.tinker.loader.shareutil.SharePatchInfo;

import java.io.File;
import java.util.List;

/**
 * 描述：合成补丁的结果反馈
 */

public class TinkerPatchReporter extends DefaultPatchReporter {
    public TinkerPatchReporter(Context context) {
        super(context);
    }

    @Override
    public void onPatchResult(File patchFile, boolean success, long cost) {
        super.onPatchResult(patchFile, success, cost);
        // Both successful and failed results go to PatchLogger with the patch file and the elapsed
        // time.
        PatchLogger.logApplyResult(patchFile, success, cost);
        Logger.info("HotPatchManager_Tinker", "onPatchResult success : " + success + " cost : " + cost);
    }

    @Override
    public void onPatchServiceStart(Intent intent) {
        super.onPatchServiceStart(intent);
        Logger.info("HotPatchManager_Tinker", "start path service");
    }

    @Override
    public void onPatchException(File patchFile, Throwable e) {
        super.onPatchException(patchFile, e);
        // Starts empty, so if building the message throws, an empty string is still passed to
        // updateErrorMsg.
        String errorMsg = "";
        try {
            // The cause is concatenated as-is, so it prints as "null" when the exception has none.
            errorMsg = "在补丁合成过程捕捉到异常(onPatchException) : " + e.toString() + " Cause by " + e.getCause();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        HotPatchManager.updateErrorMsg(errorMsg, true);
        Logger.error("HotPatchManager_Tinker", errorMsg);
        e.printStackTrace();
    }

    @Override
    public void onPatchDexOptFail(File patchedDexFile, List<File> extractedFiles, Throwable e) {
        super.onPatchDexOptFail(patchedDexFile, extractedFiles, e);
        // Same message pattern as onPatchException, but this one is only stored through
        // updateErrorMsg and not sent to Logger.
        String errorMsg = "";
        try {
            errorMsg = "对合成的dex文件提前进行dexopt时出现异常(onPatchDexOptFail) : " + e.toString() + " Cause by " + e.getCause();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        HotPatchManager.updateErrorMsg(errorMsg, true);
        e.printStackTrace();
    }

    @Override
    public void onPatchInfoCorrupted(File patchFile, String oldVersion, String newVersion) {
        super.onPatchInfoCorrupted(patchFile, oldVersion, newVersion);
        // Either version may be null and then appears as "null" in the message.
        String errorMsg = "patch.info是用来管理补丁包版本的文件，这是在更新info文件时发生损坏的回调(onPatchInfoCorrupted) : newVersion = " + newVersion
                + " oldVersion = " + oldVersion;
        HotPatchManager.updateErrorMsg(errorMsg, true);
        Logger.error("HotPatchManager_Tinker", errorMsg);
    }

    @Override
    public void onPatchPackageCheckFail(File patchFile, int errorCode) {
        super.onPatchPackageCheckFail(patchFile, errorCode);
        // The error code is recorded as the raw integer, with no translation.
        String errorMsg = "补丁合成过程对输入补丁包的检查失败(onPatchPackageCheckFail), errorCode = " + errorCode;
        HotPatchManager.updateErrorMsg(errorMsg, true);
        Logger.error("HotPatchManager_Tinker", errorMsg);
    }

    @Override
    public void onPatchTypeExtractFail(File patchFile, File extractTo, String filename, int fileType) {
        super.onPatchTypeExtractFail(patchFile, extractTo, filename, fileType);
        // Only the file type number is included; patchFile, extractTo and filename are not part of
        // the message.
        String errorMsg = "从补丁包与原始安装包中合成某种类型的文件出现错误(onPatchTypeExtractFail), fileType = " + fileType;
        HotPatchManager.updateErrorMsg(errorMsg, true);
        Logger.error("HotPatchManager_Tinker", errorMsg);
    }

    @Override
    public void onPatchVersionCheckFail(
            File patchFile,
            SharePatchInfo oldPatchInfo,
            String patchFileVersion) {
        super.onPatchVersionCheckFail(patchFile, oldPatchInfo, patchFileVersion);
        String errorMsg = "对patch.info的校验版本合法性校验(onPatchVersionCheckFail), oldPatchInfo = " + oldPatchInfo +
                " patchFileVersion = " + patchFileVersion;
        HotPatchManager.updateErrorMsg(errorMsg, true);
        // This failure is logged at info level, whereas the other failure callbacks use error.
        Logger.info("HotPatchManager_Tinker", errorMsg);
    }
}
