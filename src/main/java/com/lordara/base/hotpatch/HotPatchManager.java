/*
 * Runs the Tinker hot-patch lifecycle. It installs Tinker once with custom reporters and a result
 * service, starts a remote patch request, hands a local patch file to Tinker, and sends outcomes
 * as UDP events. The latest server response is kept as Gson JSON under KEY_HOTPATCH_RSP in the
 * "sp_hotpatch" preferences. HotPatchRequest writes it, updateErrorMsg rewrites its errorMsg, and
 * reportResult reads it back to build each event. requestPatch holds the calling Activity only
 * weakly, so later steps can reach it without keeping it alive.
 */
package com.lordara.base.hotpatch;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.lordara.base.app.BaseApplicationLike;
import com.lordara.base.debug.logger.Logger;
import com.lordara.base.hotpatch.bean.HotPatchReporter;
import com.lordara.base.hotpatch.bean.HotPatchRsp;
import com.lordara.base.hotpatch.tinker.TinkerLoadReporter;
import com.lordara.base.hotpatch.tinker.TinkerPatchReporter;
import com.lordara.base.util.prefs.SpWrapper;
import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.lib.library.TinkerLoadLibrary;
import com.tencent.tinker.lib.listener.DefaultPatchListener;
import com.tencent.tinker.lib.patch.UpgradePatch;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.lib.util.TinkerLog;
import com.zalnotix.base.download.file.DownloadHelper;
import com.zalnotix.base.reporter.EventReporter;
import com.zalnotix.base.reporter.ReporterVersion;
import com.zalnotix.base.reporter.UDPEvent;

import java.lang.ref.WeakReference;

public class HotPatchManager {
    public static final String TAG = "HotPatchManager_Tinker";

    /**
     * Preference key for the latest patch response as JSON, read by reportResult, updateErrorMsg
     * and HotPatchResultService.
     */
    public static final String KEY_HOTPATCH_RSP = "SP_HOTPATCHRSP";
    /**
     * Preference key for a flag that HotPatchResultService sets true after a successful patch;
     * while it is true, HotPatchRequest shows the dialog instead of requesting again.
     */
    public static final String KEY_HOTPATCH_IS_SUCCESS = "SP_HOTPATCH_IS_SUCCESS";

    /**
     * Set to true by HotPatchResultService when the stored response is marked force, and passed on
     * to showHotPatchDialog.
     */
    public static boolean forceHotPatch = false;
    /**
     * Makes repeated install calls no-ops; it is set only after every install step has returned.
     */
    private static boolean installed = false;

    /**
     * Event ID used for every UDPEvent built in sendReport.
     */
    private static final short REPORTER_ID = 1284;
    private static final String REPORTER_LOG_TAG = "HotPatchReporter";

    /**
     * Weak, so a finished Activity can still be collected; getActivity then returns null, as it
     * does before requestPatch has run.
     */
    private static WeakReference<Activity> activityRef;

    public static Activity getActivity() {
        return activityRef == null ? null : activityRef.get();
    }

    /**
     * install tinker
     */
    public static void install(ApplicationLike applicationLike) {
        if (installed) {
            TinkerLog.w(TAG, "install tinker, but has installed, ignore");
            return;
        }

        TinkerLoadReporter tinkerLoadReporter = new TinkerLoadReporter(applicationLike.getApplication());
        TinkerPatchReporter tinkerPatchReporter = new TinkerPatchReporter(applicationLike.getApplication());
        DefaultPatchListener defaultPatchListener = new DefaultPatchListener(applicationLike.getApplication());
        UpgradePatch upgradePatchProcessor = new UpgradePatch();
        Application application = applicationLike.getApplication();
        // Tinker delivers patch results to this service, whose onPatchResult reports them and
        // decides on a restart.
        Class hotPatchResultService = HotPatchResultService.class;

        TinkerInstaller.install(applicationLike,
                tinkerLoadReporter,
                tinkerPatchReporter,
                defaultPatchListener,
                hotPatchResultService,
                upgradePatchProcessor);

        // Registers the two ARM ABI library paths with TinkerLoadLibrary after Tinker itself is
        // installed.
        TinkerLoadLibrary.installNavitveLibraryABI(application, "armeabi");
        TinkerLoadLibrary.installNavitveLibraryABI(application, "armeabi-v7a");

        installed = true;
    }

    /**
     * Hand the local hot patch file to tinker
     *
     * @param filePath local file path of hot patch
     */
    public static void applyPatch(String filePath) {
        // Tinker processes the file asynchronously, and the outcome arrives later in
        // HotPatchResultService.onPatchResult.
        TinkerInstaller.onReceiveUpgradePatch(BaseApplicationLike.getContext(), filePath);
    }

    /**
     * get hotpatch from remote
     */
    public static void requestPatch(Activity activity) {
        // An empty initHotPatch value throws before activityRef is touched, so the previous
        // Activity reference is kept.
        String iniHotPatch = BaseApplicationLike.getInstance().initHotPatch();
        if (TextUtils.isEmpty(iniHotPatch)) {
            throw new NullPointerException("It can not request hotpatch, "
                    + "because of iniHotPatch() is null or 空字符串!");
        }
        activityRef = new WeakReference<>(activity);
        HotPatchRequest hotPatchRequest = new HotPatchRequest();
        // The request runs on the IO thread, so this method returns immediately.
        hotPatchRequest.requestHotPatch();
    }

    /**
     * Synchronized on the class, so callers from different threads in this process build and send
     * reports one at a time.
     */
    public static synchronized void reportResult(int resultCode) {
        BaseApplicationLike.getContext();
        SpWrapper spWrapper = getHotPatchSp();
        String hotPatchRspJson = spWrapper.getString(KEY_HOTPATCH_RSP);
        Logger.i(TAG, "hotpatch reporter, the info of patch is " + hotPatchRspJson);

        // No saved response means there is no patch version to report, so no event is sent.
        if (TextUtils.isEmpty(hotPatchRspJson)) {  //未保存补丁信息
            return;
        }

        HotPatchRsp hotPatchRsp = null;
        try {
            // Malformed JSON is only printed and then handled like a missing response.
            hotPatchRsp = EventReporter.GSON.fromJson(hotPatchRspJson, HotPatchRsp.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (hotPatchRsp == null) {
            return;
        }
        HotPatchReporter hotPatchReporter = buildReporter(resultCode, hotPatchRsp);
        sendReport(hotPatchReporter);
    }

    /**
     * Builds the event from the action label, the patch version in commonData, and extraData
     * holding the download channel and the stored errorMsg. The errorMsg may be null when nothing
     * failed. For example, a response with a p2p file ID gives the channel "p2p下载".
     */
    private static HotPatchReporter buildReporter(int resultCode, HotPatchRsp hotPatchRsp) {
        String actionName = describeResult(resultCode);
        HotPatchReporter hotPatchReporter = new HotPatchReporter(actionName);

        hotPatchReporter.commonData.put("hotpatch_version", hotPatchRsp.patchVersion);
        String extGwDownload;
        if (DownloadHelper.hasFileId(hotPatchRsp.p2p)) {
            extGwDownload = "p2p";
        } else {
            extGwDownload = "http";
        }
        hotPatchReporter.extraData.put("下载类型", extGwDownload + "下载");
        hotPatchReporter.extraData.put("失败原因", hotPatchRsp.errorMsg);

        Logger.i(TAG, "hotpatch reporter ，上报事件 " + actionName);
        return hotPatchReporter;
    }

    /**
     * Maps PatchLogger codes to labels prefixed with "热修复-". Any other code falls through to the
     * FAIL label, so 7 yields the same text as FAIL.
     */
    private static String describeResult(int resultCode) {
        String desc;
        switch (resultCode) {
            case PatchLogger.SUCCESS:
                desc = "成功";
                break;
            case PatchLogger.APPLY_SUCCESS:
                desc = "补丁包功能生效";
                break;
            case PatchLogger.DOWNLOAD_FAIL:
                desc = "补丁包下载失败";
                break;
            case PatchLogger.FAIL:
            default:
                desc = "失败";
                break;
        }
        return "热修复-" + desc;
    }

    /**
     * Sends a single UDP event carrying the action name, both data maps, the UDP_DPLUS reporter
     * version and the log tag.
     */
    private static void sendReport(HotPatchReporter hotPatchReporter) {
        new UDPEvent(REPORTER_ID)
                .addActionName(hotPatchReporter.actionName)
                .addCommonData(hotPatchReporter.commonData)
                .addExtObj(hotPatchReporter.extraData)
                .setReporterVersion(ReporterVersion.UDP_DPLUS)
                .setLogTag(REPORTER_LOG_TAG)
                .report();
    }

    /**
     * Creates the "sp_hotpatch" preferences wrapper in private mode on each call, and every
     * preference access in this package goes through it.
     */
    public static SpWrapper getHotPatchSp() {
        Context context = BaseApplicationLike.getContext();
        return BaseApplicationLike.getSpMangager().create(context, "sp_hotpatch", Context.MODE_PRIVATE, false);
    }

    /**
     * Rewrites errorMsg inside the stored response so that the next reportResult includes it. With
     * isAppend, "A" plus "B" becomes "A\nB"; if errorMsg was null, Java concatenation gives
     * "null\nB". A missing or unparsable response makes this a no-op.
     */
    public static void updateErrorMsg(String errorMsg, boolean isAppend) {
        SpWrapper spWrapper = getHotPatchSp();
        String hotPatchRspJson = spWrapper.getString(KEY_HOTPATCH_RSP);
        if (TextUtils.isEmpty(hotPatchRspJson)) {
            return;
        }
        HotPatchRsp hotPatchRsp = null;
        try {
            hotPatchRsp = EventReporter.GSON.fromJson(hotPatchRspJson, HotPatchRsp.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        if (hotPatchRsp == null) {
            return;
        }

        if (isAppend) {
            hotPatchRsp.errorMsg = hotPatchRsp.errorMsg + "\n";
            hotPatchRsp.errorMsg = hotPatchRsp.errorMsg + errorMsg;
        } else {
            hotPatchRsp.errorMsg = errorMsg;
        }

        // Writes the whole response back as JSON, replacing the previous value.
        getHotPatchSp().putString2(HotPatchManager.KEY_HOTPATCH_RSP, EventReporter.GSON.toJson(hotPatchRsp));
    }
}
