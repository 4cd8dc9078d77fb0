/*
 * Bootstraps a Tinker-hosted application process. Once the base context is attached, it stores the
 * Application and this instance in statics. onCreate then runs init, which loads the hot patch,
 * installs the crash handler and asks the subclass for an ApplicationHelper. It then configures
 * HTTP, reporting, downloads, push and update services, depending on whether the process is the
 * main process or the ":v" process. In the main process it also registers for activity lifecycle
 * callbacks, tracking live activities, the current activity and a foreground counter that drives
 * background detection and page-title reporting. Static helpers forward threading to ThreadPools
 * and fall back to BaseApplication when this class was never instantiated.
 */
package com.lordara.base.app;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.os.SystemClock;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.lordara.base.DownloadDirCleaner;
import com.lordara.base.debug.CrashHandler;
import com.lordara.base.debug.logger.Logger;
import com.lordara.base.hotpatch.HotPatchManager;
import com.lordara.base.hotpatch.PatchLogger;
import com.lordara.base.host.check_mos_host.CheckMosHostAty;
import com.lordara.base.util.ActivityLauncher;
import com.lordara.base.util.CryptoHelper;
import com.lordara.base.util.MetaDataUtils;
import com.lordara.base.util.ProcessUtils;
import com.lordara.base.util.RomUtils;
import com.lordara.base.util.SystemPropUtils;
import com.lordara.base.util.ThreadPools;
import com.lordara.base.util.prefs.SpManager;
import com.lordara.base.util.prefs.SpWrapper;
import com.lordara.base.version.VersionManager;
import com.lordara.base.version.support.VersionActions;
import com.tencent.tinker.entry.DefaultApplicationLike;
import com.zalnotix.base.download.DownloadManager;
import com.zalnotix.base.generalness.GeneralnessManager;
import com.zalnotix.base.http.HttpManager;
import com.zalnotix.base.http.request.upload.UpdateStore;
import com.zalnotix.base.http.request.presenter.RequestBuilder;
import com.zalnotix.base.http.request.result.HttpResponse;
import com.zalnotix.base.push.PushManager;
import com.zalnotix.base.push.bean.PushBuilder;
import com.zalnotix.base.reporter.EventReporter;
import com.zalnotix.base.reporter.app_online_duration.AppOnLineDurationManager;
import com.zalnotix.base.reporter.bean.EventReporterConfig;
import com.zalnotix.base.reporter.show_page.ShowPageEventUtils;
import com.zalnotix.base.uimonitor.UiMonitor;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * Subclasses supply initHotPatch and createApplicationHelper, and init calls both during onCreate
 * before the rest of the setup, so nothing else can use the helper earlier.
 */
public abstract class BaseApplicationLike extends DefaultApplicationLike implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "BaseApplicationLike";

    public static final String SP_BASE = "SP_BASE";

    /**
     * Assigned in onBaseContextAttached; until then getContext falls back to
     * BaseApplication.getContext().
     */
    protected static Application sApplication;
    protected static BaseApplicationLike sInstance;
    private static ApplicationHelper sApplicationHelper;
    private static boolean sIsDebug;
    /**
     * Starts true and is overwritten by every reportPage call, so isReportPage reflects the most
     * recently reported activity.
     */
    private static boolean sIsReportPage = true;
    /**
     * Empty or null means no patch was loaded; otherwise the value is passed to UpdateStore,
     * DownloadManager and EventReporterConfig.
     */
    private static String sHotpatchVersion;

    /**
     * Copy-on-write lets clearActivities iterate while lifecycle callbacks add or remove entries
     * on other calls.
     */
    private static CopyOnWriteArrayList<Activity> sActivities = new CopyOnWriteArrayList<>();

    /**
     * Raised in onActivityResumed and lowered in onActivityPaused; any value above zero means the
     * app is in the foreground.
     */
    private static volatile int mForegroundCount = 0;
    /**
     * Guards the one-time warm-up task in onActivityCreated.
     */
    private volatile boolean mIsFirst = true;

    /**
     * Held weakly so the last resumed activity is not kept alive after it is destroyed.
     */
    private WeakReference<Activity> mCurrAty;
    // 页面暂停后延时执行，若已没有处于前台的页面则视为应用进入后台
    private Runnable mCheckAppBackgroundTask = new Runnable() {
        @Override
        public void run() {
            // Runs 500 ms after a pause. If another activity resumed in the meantime, the count is
            // positive again and the resume has already removed this task, so moving between
            // activities is not treated as going to the background.
            if (mForegroundCount <= 0) {
                // Clamps a negative count back to zero so the next resume starts counting from 1.
                mForegroundCount = 0;
                runOnIOThread(new Runnable() {
                    @Override
                    public void run() {
                        AppOnLineDurationManager.getInstance().end("退出应用");
                    }
                });
                ShowPageEventUtils.clear();
                Logger.debug(TAG, "app is background!");
            }
        }
    };
    /**
     * Set on start and consumed on resume, so a page is reported once per start rather than on
     * every resume, such as after a dialog closes.
     */
    private boolean mCanReportPage;
    /**
     * Built only by initPushService. It stays null when push is skipped and is reused on every
     * resume to re-init PushManager.
     */
    private PushBuilder mPushBuilder;

    public BaseApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                               long applicationStartElapsedTime, long applicationStartMillisTime,
                               Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // MultiDex must be installed before init runs, so that classes in secondary dex files can
        // be loaded.
        MultiDex.install(base);
        // The statics are filled here, ahead of onCreate, so getContext and getInstance already
        // work for code that runs before onCreate.
        sInstance = this;
        sApplication = getApplication();
    }

    private void init() {
        Logger.info(TAG, "init base configure start ...");

        final Application application = sApplication;
        final BaseApplicationLike app = sInstance;

        // 加载补丁，返回补丁版本的信息
        sHotpatchVersion = initHotPatch();
        // Only a non-empty patch version installs the patch and overrides the upload app name.
        if (!TextUtils.isEmpty(sHotpatchVersion)) {
            HotPatchManager.install(app);
            UpdateStore.setAppName(sHotpatchVersion);
        }

        // The handler is set only on the thread running onCreate, not as the default for all
        // threads.
        Thread.currentThread().setUncaughtExceptionHandler(CrashHandler.INSTANCE);
        sIsDebug = ActivityLauncher.isDebugMode(application);

        // The helper must exist before every later step, because nearly all of them read
        // configuration from it.
        sApplicationHelper = createApplicationHelper(); // 初始化应用层的配置信息
        sApplicationHelper.initUuid();

        ActivityLauncher.featureDisabled = !sApplicationHelper.isFeatureEnabled();

        // 判断当前进程是主进程还是 ":v" 进程
        String pkName = application.getPackageName();
        String processName = ProcessUtils.getProcessName(application);
        String vProcessName = pkName +":v";
        // For example, with package "a.b", process "a.b" is the main process and "a.b:v" is the v
        // process; any other process name is neither.
        final boolean isMainProcess = TextUtils.equals(pkName, processName);
        final boolean isVProcess = TextUtils.equals(vProcessName, processName);
        RomUtils.setRomType(sApplicationHelper.getRomType());
        // Creates the SpManager up front, before the serialized IO task reads getSpBase.
        getSpMangager();

        // Queued via runSerialized with before set to true; inside, the IMEI step does work only
        // in the main or ":v" process.
        runOnIOThread(new Runnable() {
            @Override
            public void run() {
                initImei((isMainProcess || isVProcess));
            }
        }, true);

        Activity activity = null;
        // At startup this is called with a null activity; onActivityStarted repeats the call with
        // each real activity.
        CheckMosHostAty.checkAndLaunch(activity);

        // The same builder configures initGen in every process and initOther in the main process.
        final RequestBuilder builder = sApplicationHelper.createRequestBuilder();
        initGen(builder, application);

        Logger.info(TAG, "init base configure end ...");

        // Downloads are set up in both the main and ":v" processes; initDownload adds the update
        // service only in the main process.
        if (isMainProcess || isVProcess) {
            initDownload(application, isMainProcess);
        }

        // Lifecycle callbacks, and with them foreground tracking and page reporting, exist only in
        // the main process. The runOnce hook runs here, after the rest of the setup has been
        // queued.
        if (isMainProcess) {
            initOther(builder, application);
            application.registerActivityLifecycleCallbacks(app);
            initDebugService(application);
            Logger.info(TAG, "init base runOnce...");
            runOnce();
        }
    }

    private void initImei(boolean isImeiEnable) {
        // The HTTP logger starts whenever this is true; the stored IMEI reaches the reporter only
        // when the feature is enabled.
        if (isImeiEnable) {
            sApplicationHelper.initHttpLogger();
            if (sApplicationHelper.isFeatureEnabled()){
                EventReporter.getInstance().setImei(getSpBase().getString("SP_PERMISSION_IMEI"));
            }
        }
    }

    private void initDownload(final Application application, boolean isMainProcess) {
        DownloadManager.init(application, sHotpatchVersion);
        VersionActions.initActions(application);
        if (isMainProcess) {
            initUpdateService(application);
        }
    }

    private void initOther(final RequestBuilder builder, final Application application) {
        runOnIOThread(new Runnable() {
            @Override
            public void run() {
                // 将异步任务的线程设为后台任务优先级
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                // The uuid is resolved first on this worker thread; getAppId is synchronized, so
                // concurrent callers wait for the same provider.
                AppIdManager.getAppId(application); // 获取uuid
                sApplicationHelper.initReportControl();
                initPushService(builder, application); // 初始化推送服务
                reportHotPatchEffect(); // 热更新效果上报
                // Cleanup errors are printed and swallowed so that they cannot propagate out of
                // the worker task.
                if (sApplicationHelper.isDownloadDirCleanEnabled()){
                    try {
                        DownloadDirCleaner.clearAllDownloads(application);
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void initGen(RequestBuilder builder, Application application) {
        HttpManager.getInstance().setContext(application);
        HttpManager.getInstance().setRetryCount(sApplicationHelper.getRetryCounts());
        // Host status 2 selects the test domain; otherwise a TV platform uses the fixed gateway
        // literal, and everything else uses the builder's regular domain.
        String domain = builder.getHostStatus() == 2 ?
                builder.getTestDomainName() :
                (RomUtils.isTvPlatform() ? "gateway.example" : builder.getDomainName());
        // The first argument is 5000 in debug mode and 0 otherwise. The start event id is narrowed
        // to short, so values outside -32768..32767 wrap around.
        EventReporterConfig config = new EventReporterConfig(sIsDebug ? 5000L : 0L, sHotpatchVersion, !sApplicationHelper.isFeatureEnabled(),
                builder.isEnableHostFilter(), domain, (short) sApplicationHelper.getAppStartEventId(), sApplicationHelper.isEncryptReportContent());
        ShowPageEventUtils.setReportPage(sApplicationHelper.getActionReportPage());
        // 统一设置上报服务器的 host 和端口
        String[] hosts = sApplicationHelper.getReporterHost();
        // The array is read as [host, port], with the port parsed by Integer.parseInt, so a
        // non-numeric port throws NumberFormatException. An empty array leaves the reporter hosts
        // unchanged.
        if (hosts.length > 0)
            EventReporter.getInstance().setAllReporterHost(hosts[0], Integer.parseInt(hosts[1]));
        GeneralnessManager.getInstance().initWithConfig(application, builder, config);
    }

    private void reportHotPatchEffect() {
        // The stored success flag is reported once and then cleared, so later launches do not
        // report the same patch again.
        if (HotPatchManager.getHotPatchSp().getBoolean("SP_HOTPATCH_IS_SUCCESS")) {
            HotPatchManager.reportResult(PatchLogger.APPLY_SUCCESS);
            HotPatchManager.getHotPatchSp().putBoolean2("SP_HOTPATCH_IS_SUCCESS", false);
        }
    }

    private void initDebugService(Application application) {
        // Online-duration tracking is set up only when HTTP is enabled; the UI monitor starts only
        // in debug mode.
        if (sApplicationHelper.isHttpEnabled()) {
            AppOnLineDurationManager.getInstance().init(EventReporter.getInstance().getEventId());
        }
        if (sIsDebug) {
            UiMonitor.init(application).start();
        }
    }

    /**
     * 版本更新
     */
    private void initUpdateService(Application application) {
        // The version manager starts only when reporting is enabled in the helper.
        if (sApplicationHelper.isReportEnabled()) {
            VersionManager.getInstance().init(application);
        }
    }

    private void initPushService(RequestBuilder builder, Application application) {
        // Push needs both a message handler and a non-empty app key from the manifest metadata;
        // without either one, mPushBuilder stays null.
        if (sApplicationHelper.getPushMsgHandler() == null)
            return;
        String appKey = MetaDataUtils.getStringMetaData(application, CryptoHelper.cipherTextWithBits(false, "4AcArC7RRCr93ahbBJRJGs==",48), "");
        if (TextUtils.isEmpty(appKey))
            return;
        // Unlike initGen, this reads the current host status from HttpManager rather than from the
        // builder.
        int recentHostStatus = HttpManager.getInstance().getHostStatus();
        String host = recentHostStatus == 2 ?
                builder.getTestDomainName() :
                builder.getDomainName();
        String mosHost = SystemPropUtils.getProperty("ro.mos.host", null);
        // The result is "appKey.domain". The domain is the ro.mos.host system property when host
        // filtering is on and that property is non-empty; otherwise it is the chosen host. For
        // example, key "k" and host "d.com" give "k.d.com".
        host = new StringBuilder(appKey).append(".").append(
                (builder.isEnableHostFilter() && !TextUtils.isEmpty(mosHost)) ?
                        mosHost : host).toString();
        //  设置Push的初始参数
        mPushBuilder = new PushBuilder()
                .setPushHost(host)
                .setPushId(MetaDataUtils.getIntegerMetaData(application, "PUSH_ID", 0))
                .setPushMsgHandler(sApplicationHelper.getPushMsgHandler())
                .setOffline(recentHostStatus == 1);
        // Host status 1 marks push as offline.
        PushManager.getInstance().init(application, mPushBuilder);
    }

    @Override
    public void onTerminate() {
        if (sIsDebug) {
            UiMonitor.stop();
        }
        super.onTerminate();
    }

    public Activity getCurrAty() {
        return mCurrAty == null ? null : mCurrAty.get();
    }

    public static void runOnUiThread(Runnable runnable) {
        ThreadPools.runOnMainThread(runnable);
    }

    public static Future<?> runOnCacheThread(Runnable runnable) {
        return ThreadPools.submitToCached(runnable);
    }

    public static void runOnCacheThread(boolean before, Runnable runnable) {
        ThreadPools.runOnCached(before, runnable);
    }

    public static Future<?> runOnIOThread(Runnable runnable) {
        return ThreadPools.submitToWorker(runnable);
    }

    public static void runOnIOThread(Runnable runnable, boolean before) {
        ThreadPools.runSerialized(runnable, before);
    }

    public static void runOnIOThread(boolean before, Runnable runnable) {
        ThreadPools.runOnWorker(before, runnable);
    }

    public static Future<?> runOnSingleThread(Runnable runnable) {
        return ThreadPools.submitToFixed(runnable);
    }

    public static void runOnSingleThread(boolean before, Runnable runnable) {
        ThreadPools.runOnFixed(before, runnable);
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        ThreadPools.postDelayed(r, delayMillis);
    }

    public static ExecutorService getIOThreadPool() {
        return ThreadPools.getWorkerExecutor();
    }

    public static ExecutorService getCacheThreadPool() {
        return ThreadPools.getCachedExecutor();
    }

    public static ExecutorService getSingleThreadPool() {
        return ThreadPools.getFixedExecutor();
    }

    public static Handler getHandler() {
        return ThreadPools.getMainHandler();
    }

    public static Application getContext() {
        // Falls back to BaseApplication when onBaseContextAttached has not run in this class.
        return sApplication == null ? BaseApplication.getContext() : sApplication;
    }

    public static BaseApplicationLike getInstance() {
        return sInstance;
    }

    public static synchronized void clearActivities() {
        // A null instance means this class was never set up, so BaseApplication's list is cleared
        // instead.
        if (sInstance == null) {
            BaseApplication.clearActivities();
        } else {
            for (Activity atv : sActivities) {
                if (atv != null && !atv.isFinishing()) {
                    atv.finish();
                }
            }
            sActivities.clear();
        }
    }

    public static synchronized SpWrapper getSpBase() {
        return getSpMangager().getSp(getContext(), SP_BASE, Context.MODE_PRIVATE, false);
    }

    public static synchronized SpManager getSpMangager() {
        return ActivityLauncher.getSpManager(getContext());
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Logger.info(TAG, "onLowMemory.........");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Logger.info(TAG, activity.getLocalClassName() + " : onActivityCreated()");
        // Only the first created activity starts the warm-up that passes a null response to
        // HttpManager on the cached pool.
        if (mIsFirst) {
            mIsFirst = false;
            runOnCacheThread(new Runnable() {
                @Override
                public void run() {
                    Process.setThreadPriority(Process.THREAD_PRIORITY_FOREGROUND);
                    HttpManager.getInstance().addResponse((HttpResponse) null);
                }
            });
        }
        sActivities.add(activity);
    }

    @Override
    public void onActivityStarted(final Activity activity) {
        Logger.info(TAG, activity.getLocalClassName() + " : onActivityStarted");
        mCanReportPage = true;
        CheckMosHostAty.checkAndLaunch(activity);
    }

    @Override
    public void onActivityResumed(final Activity activity) {
        Logger.info(TAG, activity.getLocalClassName() + " : onActivityResumed");
        mCurrAty = new WeakReference<>(activity);
        mForegroundCount++;
        // Cancels a pending background check, since an activity is visible again.
        getHandler().removeCallbacks(mCheckAppBackgroundTask);
        if (mCanReportPage) {
            mCanReportPage = false;
            reportPage(activity);
        }
        // Each resume restarts online-duration tracking, may show the forced hot-patch dialog, and
        // re-inits push with mPushBuilder, which can be null.
        runOnIOThread(new Runnable() {
            @Override
            public void run() {
                AppOnLineDurationManager.getInstance().start();
                // 是否强制更新
                BaseApplicationLike.this.showHotPatchDialog(HotPatchManager.forceHotPatch, activity);
                PushManager.getInstance().init(getContext(), mPushBuilder);
            }
        }, true);
    }

    // 将页面曝光信息写入页面标题
    private void reportPage(final Activity activity) {
        String pageName;
        try {
            // If the helper throws, the method returns and leaves the title untouched.
            sIsReportPage = getApplicationHelper().isReportablePage(activity);
        } catch (Exception e) {
            return;
        }
        Logger.warn(TAG, "当前页面是否属于页面曝光黑名单：" + !sIsReportPage);
        if (sIsReportPage) {
            if (!(activity instanceof BaseActivity)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        throw new ClassCastException("This Activity is not extends com.lordara.base.app.BaseActivity.");
                    }
                });
            }
            BaseActivity baseActivity = (BaseActivity) activity;
            String pageId = baseActivity.getPageName();
            // For example, page id "home" with params {id:1} gives the title "home*{"id":1}". An
            // empty id gives "*{...}", and a failed serialization gives "home*".
            StringBuilder builder = new StringBuilder(TextUtils.isEmpty(pageId) ? "" : pageId);
            Map<String, Object> pageParams = baseActivity.getPageParams();
            String paramsJson = "";
            try {
                paramsJson = EventReporter.GSON.toJson(pageParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
            pageName = builder.append("*").append(paramsJson).toString();
        } else {
            // A page that is not reported keeps its own title, or falls back to the class name if
            // reading the title throws.
            try {
                pageName = activity.getTitle().toString();
            } catch (Exception e) {
                pageName = activity.getLocalClassName();
            }
        }
        Logger.verbose(TAG, "aty title = " + pageName);
        activity.setTitle(pageName);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Logger.info(TAG, activity.getLocalClassName() + " : onActivityPaused");
        mForegroundCount--;
        Logger.info(TAG, "mForegroundCount : " + mForegroundCount);
        // The 500 ms delay gives the next activity time to resume before the app is judged to be
        // in the background.
        postDelayed(mCheckAppBackgroundTask, 500);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Logger.info(TAG, activity.getLocalClassName() + " : onActivityStopped");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Logger.info(TAG, activity.getLocalClassName() + " : onActivitySaveInstanceState");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Logger.info(TAG, activity.getLocalClassName() + " : onActivityDestroyed()");
        sActivities.remove(activity);
    }

    /**
     * 强制更新提示弹窗
     */
    public void showHotPatchDialog(boolean isForceHotPatch, final Activity activity) {
        // Does nothing unless the patch is forced. The dialog is posted to the main thread because
        // onActivityResumed calls this from an IO task.
        if (!isForceHotPatch)
            return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.warn("HotPatchManager_Tinker", "It's force hotpatch, then it will show force hotpatch dialog!");
                sApplicationHelper.showHotPatchDialogSafely(activity);
            }
        });
    }

    /**
     * 返回运行模式是否为"debug"模式。
     *
     * @return true表示为"debug"模式，false则视为"release"模式。
     */
    public static boolean isDebug() {
        // Debug mode falls back when sApplication is null, while isForeground, isReportPage and
        // clearActivities fall back when sInstance is null.
        return sApplication == null ? BaseApplication.isDebug() : sIsDebug;
    }

    /**
     * 是否运行于前台
     */
    public static boolean isForeground() {
        return sInstance == null ? BaseApplication.isForeground() : mForegroundCount > 0;
    }

    public static ApplicationHelper getApplicationHelper() {
        return sApplicationHelper == null ? BaseApplication.getApplicationHelper() : sApplicationHelper;
    }

    /**
     * 当前页面是否需要曝光上报
     */
    public static boolean isReportPage() {
        return sInstance == null ? BaseApplication.isReportPage() : sIsReportPage;
    }
    
    /**
     * Sends the kill broadcast and notifies BaseApplication's helper first. Then, on an IO thread,
     * it switches the host, waits 1 s, finishes all activities and kills and restarts the process.
     */
    public static void changeHostStatus(final int hostStatus) {
        VersionManager.getInstance().sendKillBroadcast();
        BaseApplication.getApplicationHelper().onStateChanged(hostStatus);
        runOnIOThread(new Runnable() {
            @Override
            public void run() {
                HttpManager.getInstance().changeHostStatus(hostStatus);
                SystemClock.sleep(1000);
                clearActivities();
                killCurrProcess(true);
            }
        });
    }

    /**
     * 杀死当前进程
     *
     * @param restart true:表示结束进程并重启应用，false：表示只是关闭进程。
     */
    public static void killCurrProcess(boolean restart) {
        // Duration tracking and the reporter are notified before the process dies, and the restart
        // alarm must be scheduled before killProcess, since nothing runs after it.
        AppOnLineDurationManager.getInstance().end("进程杀掉");
        BaseApplicationLike.clearActivities();
        EventReporter.getInstance().onKillProcess();
        if (restart) {
            restartApp();
        }
        Process.killProcess(Process.myPid());
    }

    /**
     * 重启APP
     */
    private static void restartApp() {
        Context ctx = getContext();
        String pkn = ctx.getPackageName();
        // Uses the implicit action "<package>.RESTART", restricted to this package.
        Intent intent = new Intent(pkn + ".RESTART");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(pkn);
        PendingIntent restartIntent = PendingIntent.getActivity(ctx, 0, intent, 0);
        AlarmManager mgr = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        if (mgr != null) {
            // Launches the restart intent 1 s from now with RTC_WAKEUP; if the alarm service is
            // unavailable, no restart is scheduled.
            mgr.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 1000, restartIntent);
        }
    }

    /**
     * 获取“补丁版本”信息
     *
     * @return 补丁版本信息
     */
    public static String getHotpatchVersion() {
        return sHotpatchVersion;
    }

    /**
     * 初始化补丁。
     *
     * @return 补丁包对应的版本信息。
     */
    public abstract String initHotPatch();

    /**
     * Empty hook that runs only in the main process, at the end of init.
     */
    protected void runOnce() {
    }

    /**
     * Called at the start of init, and its result is used right away, so it must not return null.
     */
    public abstract ApplicationHelper createApplicationHelper();
}
