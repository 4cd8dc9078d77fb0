/*
 * Configures shared app infrastructure for a subclass by exposing overridable switches, hosts and
 * callbacks that default to off, null or empty, plus package-private init steps that wire app-id
 * stores and reporting, HTTP debug flags and the report-control receiver. The helper owns two
 * pieces of state, the registered broadcast receiver and the current hot-patch dialog, and
 * replaces each instead of keeping duplicates. A hot-patch prompt goes through
 * showHotPatchDialogSafely, which picks a live activity, then showHotPatchDialog, which drops any
 * old dialog and shows one from createHotPatchDialog. Required report settings are checked lazily
 * and fail by throwing on the UI thread.
 */
package com.lordara.base.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.text.TextUtils;

import com.lordara.base.R;
import com.lordara.base.app.broadcast_receiver.BaseBroadcastReceiver;
import com.lordara.base.debug.DebugReceiver;
import com.lordara.base.debug.logger.LogReceiver;
import com.lordara.base.debug.logger.Logger;
import com.lordara.base.pit.activity.base.PitActivityCallback;
import com.lordara.base.pit.service.base.PitServiceLifecycle;
import com.lordara.base.util.MetaDataUtils;
import com.lordara.base.util.NetworkUtils;
import com.lordara.base.util.ProcessUtils;
import com.lordara.base.util.RomUtils;
import com.lordara.base.version.VersionCheckRequest;
import com.zalnotix.base.download.DownloadManager;
import com.zalnotix.base.http.HttpManager;
import com.zalnotix.base.http.request.presenter.RequestBuilder;
import com.zalnotix.base.push.bean.PushMsgHandler;
import com.zalnotix.base.reporter.EventReporter;
import com.zalnotix.base.reporter.ReportControlHelper;
import com.zalnotix.base.reporter.ReporterVersion;
import com.zalnotix.base.reporter.UDPEvent;
import com.zalnotix.base.reporter.bean.ActionReportPage;
import com.zalnotix.base.reporter.bean.ReportControlRsp;

import java.util.HashMap;

public abstract class ApplicationHelper {

    private static final String logTag = "#BaseApplicationHelper";

    /**
     * The one receiver this helper has registered for time ticks, connectivity changes and
     * report-control data, kept so the next registration can unregister it first.
     */
    private BaseBroadcastReceiver receiver;
    /**
     * Dialog last created by showHotPatchDialog; it is dismissed and replaced on each new show and
     * set to null when no live activity is available.
     */
    private Dialog hotPatchDialog;

    public Context getContext() {
        return BaseApplication.getContext();
    }

    protected abstract RequestBuilder createRequestBuilder();

    public abstract ActionReportPage createReportPage();

    public abstract boolean isReportEnabled();

    /**
     * 返回 PushMsgHandler 对象，业务包处理消息推送信息
     */
    public PushMsgHandler getPushMsgHandler() {
        return null;
    }

    /**
     * 需要注册的uuid读写组件，无需注册时返回{@code null}
     *
     * @return uuid相关组件
     */
    protected IAppId.IReadWriteUuid[] getExtraUuidStores() {
        return null;
    }

    protected IAppId.IUuidGeneration getUuidGeneration() {
        return null;
    }

    void initUuid() {
        // Debug receiver registration runs on the IO thread, so it does not delay the uuid wiring
        // below, which runs synchronously on the calling thread.
        BaseApplicationLike.runOnIOThread(new Runnable() {
            @Override
            public void run() {
                //defer the register of debug receiver
                registerDebugReceivers();
            }
        });

        AppIdManager.registerUuidGeneration(getUuidGeneration());
        AppIdManager.registerUuidReporter(getUuidReporter());
        // A null array is skipped; each returned store is registered in array order.
        IAppId.IReadWriteUuid[] uuids = getExtraUuidStores();

        if (uuids != null) {
            for (IAppId.IReadWriteUuid uuid : uuids) {
                AppIdManager.registerReadWriteUuid(uuid);
            }
        }
    }

    protected IAppId.IUuidReporter getUuidReporter() {
        return createUuidReporter();
    }

    /**
     * 该页面是否可以上报；
     *
     * @param activity 需要上报的Activity实例
     * @return true 可以上报，false 在黑名单中不上报
     */
    public boolean isReportablePage(Activity activity) {

        // The match uses isInstance, so any subclass of a listed class is also excluded; a null or
        // empty blacklist makes every page reportable. Example: listing a base activity class
        // blocks every activity that extends it.
        Class<?>[] classes = getReportBlacklist();

        if (classes != null && classes.length > 0) {
            for (Class<?> pageClass : classes) {
                if (pageClass.isInstance(activity)) {
                    Logger.d(logTag, "It can not report this page when it is " + pageClass.getSimpleName() + " in the report page black list");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 不上报指定Activity的容器
     * 示例：Class[] classes = new Class[]{TestActivity1.class,TestActivity2.class};
     *
     * @return classes
     */
    protected Class<?>[] getReportBlacklist() {
        return null;
    }


    public boolean isFeatureEnabled() {
        return false;
    }

    public boolean isEncryptReportContent() {
        return false;
    }

    public boolean isPatchForced() {
        return false;
    }

    /**
     * 根据需要自定义提示文案，该处可以定制自己想要的提示文案，更换Dialog样式
     *
     * @param activity 为目前正显示的Activity，如更新提示Dialog应该和该Activity绑定显示和销毁
     */
    protected Dialog createHotPatchDialog(final Activity activity) {
        // Non-cancelable, so back presses and outside touches cannot close it and the positive
        // button is the only way out.
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.base_hotpatch_dialog_title)
                .setMessage(R.string.base_hotpatch_dialog_msg)
                .setPositiveButton(R.string.base_hotpatch_dialog_btn_positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismissal is skipped when the activity is already finishing, and any
                        // exception from it is printed, so killCurrProcess(true) below runs in
                        // every case.
                        try {
                            if (!activity.isFinishing()) {
                                dialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        BaseApplicationLike.killCurrProcess(true);
                    }
                })
                .setCancelable(false)
                .create();
    }

    protected void showHotPatchDialogSafely(Activity activity) {
        // With no usable activity, the dialog falls back to the current activity only while the
        // app is in the foreground; in the background the stored dialog is cleared and nothing is
        // shown.
        if (activity == null || activity.isFinishing()) {
            if (BaseApplicationLike.isForeground()) {
                showHotPatchDialog(BaseApplicationLike.getInstance().getCurrAty());
            } else {
                hotPatchDialog = null;
                Logger.d("HotPatchManager_Tinker", "It's force hotpatch, then it will not show hotpatch dialog，because of activity == null || activity.isFinishing() ! Activity = " + (activity == null ? "null" : activity.getLocalClassName()));
            }
        } else {
            showHotPatchDialog(activity);
        }
    }

    protected void showHotPatchDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // A previously created dialog is dismissed if still showing and then forgotten, so at most
        // one hot-patch dialog is tracked at a time.
        if (hotPatchDialog != null) {
            if (hotPatchDialog.isShowing()) {
                try {
                    hotPatchDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            hotPatchDialog = null;
        }

        hotPatchDialog = createHotPatchDialog(activity);

        // Checked again right before show(), because showing a dialog on a finishing activity's
        // window can fail on Android.
        if (!activity.isFinishing()) {
            hotPatchDialog.show();
        }
    }

    /**
     * 可以控制是否请求上报策略
     *
     * @return {@code true} for default
     */
    public boolean isReportControlEnabled() {
        return true;
    }

    public boolean isNotificationMode() {
        return false;
    }

    public boolean isUseDialog2() {
        return false;
    }

    public boolean shouldKillVOnNoUpdate() {
        return false;
    }

    public boolean isRecheckAllowed() {
        return false;
    }

    public boolean isMobile() {
        return false;
    }

    public boolean isLargeScreen() {
        return false;
    }

    public boolean isHostReplaceEnabled() {
        return false;
    }

    public String[] getReporterHost() {
        return new String[]{};
    }

    public boolean isHttpEnabled() {
        return true;
    }

    protected String[] getUpdateBackupHosts() {
        return null;
    }

    /**
     * On a TV platform the check uses a fixed domain with second domain hwapk; otherwise it uses
     * the current HttpManager host with up. Both use the v2/update/app path, plain HTTP and the
     * subclass backup hosts, which may be null.
     */
    private VersionCheckRequest.DomainConfig buildUpdateRequest() {
        return new VersionCheckRequest.DomainConfig()
                .setBackupHosts(getUpdateBackupHosts())
                .setApi("v2/update/app")
                .setDomain(RomUtils.isTvPlatform() ? "atvapi.com" : HttpManager.getInstance().getHost())
                .setSecondDomain(RomUtils.isTvPlatform() ? "hwapk" : "up")
                .setHttps(false);
    }

    public VersionCheckRequest.DomainConfig getVersionDomainConfig() {
        return buildUpdateRequest();
    }

    void initHttpLogger() {

        // One stored flag drives both DownloadManager debug output and HttpManager offline mode,
        // so turning it on also switches HTTP to offline mode.
        boolean debug = BaseApplicationLike.getSpBase().getBoolean("SP_HTTP_LOGGER");

        DownloadManager.setDebug(debug);
        HttpManager.getInstance().setOfflineMode(debug);
    }

    void initReportControl() {
        // The helper is initialised and the receiver registered first, so the receiver already
        // listens for the report-control-data action when either branch below runs.
        ReportControlHelper.init(getContext());
        registerBroadcastReceiver(getContext());

        if (isReportControlEnabled()) {
            ReportControlHelper.reqReportControl();
        } else {
            // With report control disabled, an empty ReportControlRsp is sent instead of
            // requesting one.
            ReportControlHelper.sendReportControlData(new ReportControlRsp());
        }
    }

    private void registerBroadcastReceiver(Context context) {
        // Unregistering any earlier receiver first keeps repeated calls from leaving several
        // receivers registered for the same actions.
        unregisterBroadcastReceiver(context);
        receiver = new BaseBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(ReportControlHelper.getActionReportControlData());
        context.registerReceiver(receiver, intentFilter);
    }

    private void unregisterBroadcastReceiver(Context context) {
        // Exceptions are swallowed, such as the one Android raises for a receiver that is not
        // registered; the field is left as is because registerBroadcastReceiver overwrites it.
        try {
            if (receiver != null) {
                context.unregisterReceiver(receiver);
            }
        } catch (Exception ignored) {
        }
    }

    public Dialog getHotPatchDialog() {
        return hotPatchDialog;
    }

    public void setHotPatchDialog(Dialog hotPatchDialog) {
        this.hotPatchDialog = hotPatchDialog;
    }

    public void onStateChanged(int state) {
    }

    /**
     * @return 获取APP_START_EVENT_ID
     */
    public int getAppStartEventId() {
        // The manifest meta-data defaults to 0 when absent. A value of 0 or less posts a throwing
        // task to the UI thread, which crashes the app there, while this call still returns the
        // bad value to its caller.
        int appStartEventId = MetaDataUtils.getIntegerMetaData(getContext(), "APP_START_EVENT_ID", Integer.valueOf(0));
        if (appStartEventId <= 0) {
            BaseApplicationLike.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    throw new NullPointerException("The APP_START_EVENT_ID must not be null , you must set APP_START_EVENT_ID in AndroidManifest! ");
                }
            });
        }
        return appStartEventId;
    }

    public ActionReportPage getActionReportPage() {
        ActionReportPage actionReportPage = createReportPage();
        // A null page gets the same treatment: the exception is thrown later on the UI thread and
        // null is returned here.
        if (actionReportPage == null) {
            BaseApplicationLike.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    throw new NullPointerException("The actionReportPage can't be null. You have to implement initReportPage in BaseApplication. ");
                }
            });
        }
        return actionReportPage;
    }

    public PitActivityCallback[] getSingleTopCallbacks() {
        return null;
    }

    public PitActivityCallback[] getSingleTaskCallbacks() {
        return null;
    }

    public PitActivityCallback[] getStandardCallbacks() {
        return null;
    }

    public PitServiceLifecycle[] getPitServiceLifecycles() {
        return null;
    }

    protected int getRetryCounts() {
        // No retries by default.
        return 0;
    }

    public boolean isEnabled() {
        return true;
    }

    protected boolean isDownloadDirCleanEnabled() {
        return true;
    }

    /**
     * A value of -1 stands for no configured ROM type by default.
     */
    protected int getRomType() {
        return -1;
    }

    private IAppId.IUuidReporter createUuidReporter() {
        return new IAppId.IUuidReporter() {
            @Override
            public void reportReadUuid(final String source) {
                //report only from the main process
                BaseApplicationLike.runOnIOThread(true, new Runnable() {
                    @Override
                    public void run() {
                        String name = ProcessUtils.getProcessName(getContext());
                        boolean isInMainProcess = TextUtils.equals(getContext().getPackageName(), name);
                        if (isInMainProcess) {
                            waitForNetwork();
                        }
                    }

                    private void waitForNetwork() {
                        // Polls connectivity every 2 seconds with no upper limit, so this IO task
                        // keeps running until a network is available.
                        while (!NetworkUtils.isConnected(getContext())) {
                            SystemClock.sleep(2 * 1000);
                        }
                        reportEvent();
                    }

                    private void reportEvent() {
                        // Sent only when EventReporter has a positive event id; the payload is a
                        // one-entry map whose from value is the source string passed to
                        // reportReadUuid.
                        if (EventReporter.getInstance().getEventId() > 0) {
                            HashMap<String, Object> map = new HashMap<>(1);
                            map.put("from", source);
                            new UDPEvent(EventReporter.getInstance().getEventId())
                                    .addActionName("AppId读取")
                                    .addExtObj(map)
                                    .setReporterVersion(ReporterVersion.UDP_DPLUS)
                                    .setLogTag("AppIdReporter")
                                    .report();
                        }
                    }
                });
            }
        };
    }

    protected void registerDebugReceivers() {
        // Each registration has its own try block, so a failure in LogReceiver does not stop
        // DebugReceiver from registering.
        try {
            LogReceiver.register(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            DebugReceiver.register(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
