/*
 * Checks whether the base library version built into the app is older than the newest one the
 * server reports, and if it is, logs a report and may open an upgrade dialog. checkVersion acts
 * only for a debug build that is not on the production host. It cancels any earlier polling task,
 * then on an IO thread waits for network connectivity and sends one synchronous GET. A 200
 * response goes to onHttpSuccess as a CheckBaseVersionRsp, and any other status goes to
 * onHttpError. onHttpSuccess drops null responses and blacklisted packages, builds the report with
 * buildReport, compares BuildConfig.VERSION_CODE with baseVersion and forceVersion, and passes the
 * text to TransparentActivity through showUpgradeDialog.
 */
package com.lordara.base.check_base_version;

import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;

import com.lordara.base.BuildConfig;
import com.lordara.base.app.BaseApplication;
import com.lordara.base.app.BaseApplicationLike;
import com.lordara.base.debug.logger.Logger;
import com.lordara.base.trans_aty.TransparentActivity;
import com.lordara.base.util.AppUtils;
import com.lordara.base.util.NetworkUtils;
import com.zalnotix.base.http.HttpManager;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.request.GetRequest;
import com.zalnotix.base.http.request.error.HttpError;
import com.zalnotix.base.http.request.result.SimpleHttpResponse;

import java.util.concurrent.Future;

public class BaseVersionChecker extends GetRequest implements RequestEncoder {

    public static String TAG = "CheckBaseVersion";

    public BaseVersionChecker() {
        super();
        // With zero retries a failed request is sent once, and checkVersion does not resend it
        // either.
        setMaxRetry(0);
    }

    @Override
    public int reqType() {
        return 0;
    }

    @Override
    public String getApi() {
        return "/v2/base/info";
    }

    @Override
    protected boolean isFixed() {
        return true;
    }

    @Override
    protected String getDomainName() {
        return "192.168.1.199";
    }

    @Override
    protected String getSecondDomainName() {
        return null;
    }

    @Override
    public void onHttpSuccess(String reqFlag, Object result) {
        // On the checkVersion path the result was parsed as CheckBaseVersionRsp, so the cast
        // matches; a null result ends the method silently.
        CheckBaseVersionRsp checkBaseVersionRsp = (CheckBaseVersionRsp) result;
        if (checkBaseVersionRsp == null) {
            return;
        }
        //检测基础库版本，是否执行在黑名单的包名中。
        if (isBlacklisted(checkBaseVersionRsp.appBlackList)) {
            return;
        }

        //构建升级消息head（10669 为当前基础库版本）
        StringBuilder logUpdate = buildReport(checkBaseVersionRsp, BuildConfig.VERSION_CODE);
        // The report is logged before the comparison, so it appears even when no upgrade is
        // needed.
        Logger.info(TAG,logUpdate.toString());

        // The comparison is strict, so equal versions take the else branch: with VERSION_CODE 100,
        // a baseVersion of 101 reaches the upgrade path and 100 does not.
        if (BuildConfig.VERSION_CODE < checkBaseVersionRsp.baseVersion) {
            // The try has no catch, so the dialog block in finally runs after the two log calls;
            // if logging throws, the exception still propagates once finally completes.
            try {
                logUpdate.append("\u57fa\u7840\u5e93\u7248\u672c\u66f4\u65b0\u7ed3\u8bba\uff1a\n\u5f53\u524d\u57fa\u7840\u5e93\u7248\u672c \u5c0f\u4e8e \u6700\u65b0\u57fa\u7840\u5e93\u7248\u672c\uff0c\u8bf7\u5f00\u53d1\u4eba\u5458\u5c3d\u5feb\u5347\u7ea7\u57fa\u7840\u5e93");
                Logger.warn(TAG, "\u57fa\u7840\u5e93\u7248\u672c\u66f4\u65b0\u7ed3\u8bba\uff1a\n\u5f53\u524d\u57fa\u7840\u5e93\u7248\u672c \u5c0f\u4e8e \u6700\u65b0\u57fa\u7840\u5e93\u7248\u672c\uff0c\u8bf7\u5f00\u53d1\u4eba\u5458\u5c3d\u5feb\u5347\u7ea7\u57fa\u7840\u5e93");
                //do nothing 检测基础库版本时，不进行自动升级逻辑
            } finally {
                //基础库日志，并弹框提示 基础库版本升级
                if (checkBaseVersionRsp.isShowDialog) {
                    //构建升级消息 body
                    if (checkBaseVersionRsp.desc != null && checkBaseVersionRsp.desc.length > 0) {
                        // The release-note body is added only when desc has entries, and
                        // descriptions() numbers them one per line under a header holding the
                        // latest version.
                        logUpdate.append("\n\n").append("======== ").append(checkBaseVersionRsp.baseVersion).append("\u7248\u672c\u5347\u7ea7\u5185\u5bb9").append(" ========").append("\n").append(checkBaseVersionRsp.descriptions());
                    }

                    // The upgrade is forced only when the app is below forceVersion and the newest
                    // version reaches it: VERSION_CODE 100, forceVersion 102 and baseVersion 105
                    // gives true, but baseVersion 101 gives false while still showing the dialog.
                    boolean isForce = false;
                    // 是否进行强制升级判断
                    if (BuildConfig.VERSION_CODE < checkBaseVersionRsp.forceVersion
                            && checkBaseVersionRsp.baseVersion >= checkBaseVersionRsp.forceVersion) {
                        isForce = true;
                    }

                    //弹框提示 基础库版本升级
                    showUpgradeDialog(logUpdate, isForce);
                }
            }
        } else {
            Logger.info(TAG,"\u5f53\u524d\u57fa\u7840\u5e93\u7248\u672c\u53f7\u5927\u4e8e\u7b49\u4e8e\u6700\u65b0\u57fa\u7840\u5e93\u7248\u672c\u53f7\uff0c\u65e0\u9700\u5347\u7ea7\u6700\u65b0\u57fa\u7840\u5e93\u7248\u672c");
        }
    }

    /**
     * The parameter named baseVersion carries the app's own VERSION_CODE. The builder is returned
     * rather than a String so that onHttpSuccess can append the conclusion and release notes to
     * the same text.
     */
    private StringBuilder buildReport(CheckBaseVersionRsp checkBaseVersionRsp, long baseVersion) {
        return new StringBuilder()
                .append("\u5e94\u7528\u5305\u540d: ").append(BaseApplication.getContext().getPackageName()).append("\n")
                .append("\u5e94\u7528\u7248\u672c: ").append(AppUtils.getVersionName(BaseApplication.getContext())).append("\n")
                .append("\u5e94\u7528\u57fa\u7840\u5e93\u7248\u672c : ").append(baseVersion).append("\n")
                .append("\u6700\u65b0\u57fa\u7840\u5e93\u7248\u672c : ").append(checkBaseVersionRsp.baseVersion).append("\n")
                .append("\u6700\u4f4e\u57fa\u7840\u5e93\u7248\u672c\uff08\u5f3a\u5236\uff09\uff1a").append(checkBaseVersionRsp.forceVersion).append("\n");
    }

    /**
     * A null or empty list returns false. Otherwise the app's package name is compared exactly
     * against each entry, and the first match logs a warning and returns true.
     */
    private boolean isBlacklisted(String[] blacklist) {
        if (blacklist != null && blacklist.length > 0) {
            String pkgName = BaseApplication.getContext().getPackageName();
            for (String blacklistedPkg : blacklist) {
                if (TextUtils.equals(pkgName, blacklistedPkg)) {
                    Logger.warn(TAG, "\u57fa\u7840\u5e93\u7248\u672c\u66f4\u65b0\u7ed3\u679c\uff1a\u5f53\u524dApp\u5904\u4e8e\u9ed1\u540d\u5355\u4e2d\uff0c\u4e0d\u6267\u884c\u57fa\u7840\u8bfe\u7248\u672c\u66f4\u65b0\u903b\u8f91\uff0c\u4e0d\u4f1a\u5f39\u51fa\u57fa\u7840\u5e93\u7248\u672c\u66f4\u65b0\u63d0\u793a\u6846");
                    return true;
                }
            }
        }

        return false;
    }

    private void showUpgradeDialog(StringBuilder log, boolean isForce) {
        // The whole report text and the force flag are the only data passed to the dialog.
        TransparentActivity.startBaseVersionDialog(log.toString(), isForce);
    }


    @Override
    public void onHttpError(String reqFlag, int errorCode, HttpError error) {
        // Any non-200 result is only logged here; nothing retries the check.
        Logger.info(TAG, "\u5f53\u524d\u65e0\u65b0\u57fa\u7840\u5e93\u7248\u672c\u4fe1\u606f\uff0c\u65e0\u9700\u5347\u7ea7\u57fa\u7840\u5e93");
    }

    /**
     * Holds the polling task from the latest checkVersion call so a later call can cancel it with
     * interruption.
     */
    Future<?> updateFuture;

    public void checkVersion() {
        // Both the app-level debug flag and the context's debuggable flag must be true.
        boolean isDebugApp = BaseApplicationLike.isDebug()
                && AppUtils.isDebuggable(BaseApplicationLike.getContext());

        // A host status of 0 counts as production; every other value counts as non-production.
        boolean isOnline = HttpManager.getInstance().getHostStatus() == 0;
        Logger.info(TAG, "\u5f53\u524d\u5e94\u7528\u4e3a\u7248\u672c\uff1a" + (isDebugApp ? "Debug" : "Release"));
        Logger.info(TAG, "\u5f53\u524d\u5e94\u7528\u8fd0\u884c\u73af\u5883\uff1a" + (isOnline ? "\u6b63\u5f0f" : "\u975e\u6b63\u5f0f"));

        if (isDebugApp && !isOnline) {
            if (updateFuture != null) {
                // cancel(true) interrupts the old loop. SystemClock.sleep does not wake early on
                // interrupt, so the old task ends at its next loop check, at most about two
                // seconds later.
                updateFuture.cancel(true);
            }
            updateFuture = BaseApplicationLike.runOnIOThread(new Runnable() {
                @Override
                public void run() {
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                    // wait until the network is available, then request once
                    while (!Thread.currentThread().isInterrupted()) {
                        // Connectivity is polled every two seconds until it is up; the request is
                        // then sent once and the loop ends, whatever the response.
                        if (NetworkUtils.isConnected(BaseApplication.getContext())) {
                            requestBaseVersion();
                            break;
                        } else {
                            if (!Thread.currentThread().isInterrupted()) {
                                SystemClock.sleep(2 * 1000);
                            }
                        }
                    }
                }

                private void requestBaseVersion() {
                    Logger.info(TAG, "\u5f53\u524d\u5e94\u7528\u4e3aDebug\u7248\u672c\u4e14\u4e0d\u662f\u6b63\u5f0f\u73af\u5883\uff0c\u53d1\u8d77Http\u8bf7\u6c42\uff0c\u68c0\u6d4b\u57fa\u7840\u5e93\u7248\u672c\u66f4\u65b0\u903b\u8f91");
                    // The call is synchronous on this IO thread, so onHttpSuccess, onHttpError and
                    // the dialog start all run here rather than on the main thread.
                    SimpleHttpResponse simpleHttpResponse = executeSyn(CheckBaseVersionRsp.class);
                    if (simpleHttpResponse.getStatusCode() == 200) {
                        onHttpSuccess("", simpleHttpResponse.getResult());
                    } else {
                        // For a non-200 status, the response's exception text is wrapped in an
                        // HttpError alongside the status code.
                        onHttpError("", simpleHttpResponse.getStatusCode(), new HttpError(simpleHttpResponse.getException().toString()));
                    }
                }
            });
        } else {
            Logger.info(TAG, "\u5f53\u524d\u5e94\u7528\u4e3aRelease\u7248\u672c\u6216\u4e3a\u6b63\u5f0f\u73af\u5883\uff0c\u4e0d\u6267\u884c\u68c0\u6d4b\u57fa\u7840\u5e93\u7248\u672c\u66f4\u65b0\u903b\u8f91");
        }
    }
}
