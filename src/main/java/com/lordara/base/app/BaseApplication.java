/*
 * Boots the app's shared services and then tracks activities for the rest of the process's life.
 * onCreate runs init, which sets the crash handler and the subclass's ApplicationHelper, then sets
 * up HTTP and event reporting in every process. Download and version setup run only in the main
 * process and the ":v" process; background jobs, push, lifecycle tracking, debug tools and runOnce
 * run only in the main process. The lifecycle callbacks keep a static list of activities and a
 * count of resumed activities. A delayed check after each pause ends online-duration tracking once
 * nothing is resumed. The static accessors fall back to BaseApplicationLike when sInstance is
 * null.
 */
package com.lordara.base.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;

import com.lordara.base.DownloadDirCleaner;
import com.lordara.base.debug.CrashHandler;
import com.lordara.base.debug.logger.Logger;
import com.lordara.base.host.check_mos_host.CheckMosHostAty;
import com.lordara.base.util.ActivityLauncher;
import com.lordara.base.util.CryptoHelper;
import com.lordara.base.util.MetaDataUtils;
import com.lordara.base.util.ProcessUtils;
import com.lordara.base.util.RomUtils;
import com.lordara.base.util.SystemPropUtils;
import com.lordara.base.util.prefs.SpManager;
import com.lordara.base.util.prefs.SpWrapper;
import com.lordara.base.version.VersionManager;
import com.lordara.base.version.support.VersionActions;
import com.zalnotix.base.download.DownloadManager;
import com.zalnotix.base.generalness.GeneralnessManager;
import com.zalnotix.base.http.HttpManager;
import com.zalnotix.base.http.request.presenter.RequestBuilder;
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

/**
 * Subclasses supply the helper through createApplicationHelper. The class registers itself as its
 * own lifecycle callback, so the tracking methods below only run in the main process.
 */
public abstract class BaseApplication extends Application implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "BaseApplication";
    /**
     * Set in attachBaseContext, which runs before onCreate, so init and the static accessors can
     * read it. If it is null, this class did not start the process, and the accessors delegate to
     * BaseApplicationLike.
     */
    private static BaseApplication sInstance;
    private static ApplicationHelper sApplicationHelper;
    /**
     * A copy-on-write list lets clearActivities iterate while onActivityDestroyed removes entries,
     * without a ConcurrentModificationException.
     */
    private static CopyOnWriteArrayList<Activity> sActivities = new CopyOnWriteArrayList<Activity>();
    private static boolean sIsDebug;
    /**
     * Starts true and is overwritten by each successful reportPage call; isReportPage exposes it.
     */
    private static boolean sIsReportPage = true;
    /**
     * Goes up in onActivityResumed and down in onActivityPaused. During a switch between
     * activities it dips to zero for a moment, which is why the background check waits 500 ms.
     */
    private static volatile int mForegroundCount = 0;
    /**
     * Makes sure the one-off cache-thread task in onActivityCreated is posted only for the first
     * created activity.
     */
    private volatile boolean mIsFirst = true;
    /**
     * Weak, so holding the latest resumed activity does not keep it alive after it is destroyed.
     */
    private WeakReference<Activity> mCurrAty;
    /**
     * Set on create and start and cleared on resume. A page is therefore reported once per start,
     * not again on a resume after a plain pause.
     */
    private boolean mCanReportPage;
    /**
     * Stays null when initPushService returns early. onActivityResumed passes it to PushManager on
     * every resume either way.
     */
    private PushBuilder mPushBuilder;

    /**
     * Hook for subclasses, called only in the main process, as the last step of init, after
     * lifecycle callbacks are registered.
     */
    protected void runOnce() {
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        sInstance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    private void init() {
        Logger.info(TAG, "init base configure start ..." );
        // Covers only the thread running onCreate; threads started later keep their own handlers.
        Thread.currentThread().setUncaughtExceptionHandler(CrashHandler.INSTANCE);
        final BaseApplication application = sInstance;
        //是否是Debug
        sIsDebug = ActivityLauncher.isDebugMode(application);
        //初始化ApplicationListener
        sApplicationHelper = createApplicationHelper();
        //初始化设备唯一ID
        sApplicationHelper.initUuid();
        //初始化应用关闭开关
        ActivityLauncher.featureDisabled = !sApplicationHelper.isFeatureEnabled();
        // For example, with package "a.b" and process "a.b:v", isVProcess is true and
        // isMainProcess is false; any other suffix leaves both false.
        String packageName = application.getPackageName();
        String currProcess = ProcessUtils.getProcessName(application);
        String vProcess = packageName + ":v";
        final boolean isMainProcess = TextUtils.equals(packageName, currProcess);
        final boolean isVProcess = TextUtils.equals(vProcess, currProcess);
        RomUtils.setRomType(sApplicationHelper.getRomType());
        // Called only for its side effect of getting the SpManager through ActivityLauncher early;
        // the return value is dropped.
        getSpMangager();
        //获取 IMEI
        BaseApplicationLike.runOnIOThread(new Runnable() {
            @Override
            public void run() {
                initImei(isMainProcess || isVProcess);
            }
        }, true);
        //v机检测MOS host现状
        CheckMosHostAty.checkAndLaunch(null);
        // One builder is shared by initGen and initOther, so reporting and push use the same
        // domains and host-filter flag.
        final RequestBuilder requestBuilder = sApplicationHelper.createRequestBuilder();
        initGen(requestBuilder, application);
        Logger.info(TAG, "init base configure end ..." );
        // Order matters: initGen has already configured HttpManager, and the main-process steps
        // rely on the helper and reporter set up above.
        if (isMainProcess || isVProcess) {
            initDownload(application, isMainProcess);
        }
        if (isMainProcess) {
            initOther(requestBuilder, application);
            registerActivityLifecycleCallbacks(application);
            initDebugService(application);
            Logger.info(TAG, "init base runOnce...");
            runOnce();
        }
    }

    /**
     * The HTTP logger starts in both the main and ":v" processes. The IMEI saved under
     * SP_PERMISSION_IMEI in SP_BASE goes to EventReporter only while the helper reports the
     * feature enabled.
     */
    private void initImei(boolean isImeiEnable) {
        if (isImeiEnable) {
            sApplicationHelper.initHttpLogger();
            if (sApplicationHelper.isFeatureEnabled()) {
                String savedImei = getSpBase().getString("SP_PERMISSION_IMEI");
                EventReporter.getInstance().setImei(savedImei);
            }
        }
    }

    /**
     * Both eligible processes get the download manager and version actions; the update service
     * starts only when isMainProcess is true.
     */
    private void initDownload(BaseApplication application, boolean isMainProcess) {
        DownloadManager.init(application);
        VersionActions.initActions(application);
        if (isMainProcess) {
            initUpdateService(application);
        }
    }

    /**
     * Runs on an IO thread at background priority. The steps go in order: app id, report control,
     * push, then the optional download-dir cleanup. Exceptions from the cleanup are caught so they
     * do not escape the runnable.
     */
    private void initOther(final RequestBuilder requestBuilder, final BaseApplication application) {
        BaseApplicationLike.runOnIOThread(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                //初始化认证ID
                AppIdManager.getAppId(application);
                //初始化上报控制
                sApplicationHelper.initReportControl();
                //推送初始化
                initPushService(requestBuilder, application);
                //清除dataCache数据
                if (sApplicationHelper.isDownloadDirCleanEnabled()) {
                    try {
                        DownloadDirCleaner.clearAllDownloads(application);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Gives HttpManager the context and the helper's retry count, picks the reporting host, and
     * hands the config to GeneralnessManager.
     */
    private void initGen(RequestBuilder requestBuilder, BaseApplication application) {
        HttpManager.getInstance().setContext(application);
        sApplicationHelper.getRetryCounts();
        int retryCounts = sApplicationHelper.getRetryCounts();
        HttpManager.getInstance().setRetryCount(retryCounts);
        //init Statics collection
        final String host;
        // Host status 2 selects the test domain. Otherwise a TV ROM gets the fixed "atvapi.com",
        // and anything else gets the builder's normal domain.
        if (requestBuilder.getHostStatus() == 2) {
            host = requestBuilder.getTestDomainName();
        } else if (RomUtils.isTvPlatform()) {
            host = "atvapi.com";
        } else {
            host = requestBuilder.getDomainName();
        }

        // The first argument is 5000 in debug builds and 0 otherwise. The third is true when the
        // helper reports the feature disabled.
        EventReporterConfig config = new EventReporterConfig(sIsDebug ? 5000 : 0, "",
                !sApplicationHelper.isFeatureEnabled(), requestBuilder.isEnableHostFilter(), host,
                (short) sApplicationHelper.getAppStartEventId(), sApplicationHelper.isEncryptReportContent
                ());
        ShowPageEventUtils.setReportPage(sApplicationHelper.getActionReportPage());
        String[] reporterHost = sApplicationHelper.getReporterHost();
        // When the array is non-empty, entry 0 is passed as a string and entry 1 goes through
        // Integer.parseInt. A non-numeric entry 1 throws NumberFormatException out of onCreate.
        if (reporterHost.length > 0) {
            EventReporter.getInstance().setAllReporterHost(reporterHost[0], Integer.parseInt
                    (reporterHost[1]));
        }
        GeneralnessManager.getInstance().initWithConfig(application, requestBuilder, config);
    }

    /**
     * Online-duration tracking is initialised only when HTTP is enabled. UiMonitor starts only in
     * debug builds and is stopped in onTerminate.
     */
    private void initDebugService(BaseApplication application) {
        if (sApplicationHelper.isHttpEnabled()) {
            AppOnLineDurationManager.getInstance().init(EventReporter.getInstance().getEventId());
        }
        if (sIsDebug) {
            UiMonitor.init(application).start();
        }
    }

    private void initUpdateService(BaseApplication application) {
        if (sApplicationHelper.isReportEnabled()) {
            VersionManager.getInstance().init(application);
        }
    }

    /**
     * Returns without building a push setup when there is no message handler or the meta-data
     * value is empty; mPushBuilder then stays null.
     */
    private void initPushService(RequestBuilder requestBuilder, BaseApplication application) {
        if (sApplicationHelper.getPushMsgHandler() == null) {
            return;
        }
        String str = CryptoHelper.cipherTextWithBits(false, "4ApTqO5YPJs22ibnXTYHIw==", 48);
        String preTag = MetaDataUtils.getStringMetaData(application, str, "");
        if (TextUtils.isEmpty(preTag)) {
            return;
        }
        // The priority here comes from HttpManager rather than from the builder that initGen read.
        // Value 2 picks the test domain and value 1 marks the push builder offline.
        int priority = HttpManager.getInstance().getHostStatus();
        String domain;
        if (priority == 2) {
            domain = requestBuilder.getTestDomainName();
        } else {
            domain = requestBuilder.getDomainName();
        }
        String host = ".";
        String customHost = SystemPropUtils.getProperty("ro.mos.host", null);
        // The host is preTag + "." + target. The target is the ro.mos.host system property when
        // host filtering is enabled and the property is non-empty, and the chosen domain
        // otherwise. For example, preTag "p" and domain "d" give "p.d".
        host = new StringBuilder(preTag).append(host).append(requestBuilder.isEnableHostFilter()
                && !TextUtils.isEmpty(customHost) ? customHost : domain).toString();
        mPushBuilder = new PushBuilder()
                .setPushHost(host)
                .setPushId(MetaDataUtils.getIntegerMetaData(application, "PUSH_ID", 0))
                .setPushMsgHandler(sApplicationHelper.getPushMsgHandler())
                .setOffline(priority == 1);
        PushManager.getInstance().init(application, mPushBuilder);
    }

    @Override
    public void onTerminate() {
        // Mirrors initDebugService, which starts UiMonitor only when sIsDebug is true.
        if (sIsDebug) {
            UiMonitor.stop();
        }
        super.onTerminate();
    }

    public Activity getCurrAty() {
        // Null before the first resume or after the activity has been garbage collected.
        return mCurrAty == null ? null : mCurrAty.get();
    }

    public static BaseApplication getInstance() {
        return sInstance;
    }

    public static Application getContext() {
        // Lets callers get a Context even when this class was not the started Application.
        return sInstance == null ? BaseApplicationLike.getContext() : sInstance;
    }

    /**
     * Finishes every tracked activity that is not already finishing, then empties the list. The
     * onActivityDestroyed removals that follow find nothing left to remove.
     */
    public static synchronized void clearActivities() {
        if (sInstance == null) {
            BaseApplicationLike.clearActivities();
            return;
        }
        for (Activity activity : sActivities) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        sActivities.clear();
    }

    public static synchronized SpWrapper getSpBase() {
        // The same private SP_BASE store that initImei reads the saved IMEI from.
        return getSpMangager().getSp(getContext(), "SP_BASE", Context.MODE_PRIVATE, false);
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
        // The HttpManager call runs once on a cache thread at foreground priority, at the first
        // activity creation.
        if (mIsFirst) {
            mIsFirst = false;
            BaseApplicationLike.runOnCacheThread(new Runnable() {
                @Override
                public void run() {
                    Process.setThreadPriority(Process.THREAD_PRIORITY_FOREGROUND);
                    HttpManager.getInstance().addResponse(null);
                }
            });
        }
        mCanReportPage = true;
        sActivities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Logger.info(TAG, activity.getLocalClassName() + " : onActivityStarted");
        // Runs the host check for each started activity; init ran the same check with null.
        CheckMosHostAty.checkAndLaunch(activity);
        mCanReportPage = true;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Logger.info(TAG, activity.getLocalClassName() + " : onActivityResumed");
        mCurrAty = new WeakReference<Activity>(activity);
        ++mForegroundCount;
        // Cancels a pending background check. A pause followed by a resume within 500 ms therefore
        // never counts as the app leaving the foreground.
        BaseApplicationLike.getHandler().removeCallbacks(mCheckAppBackgroundTask);
        if (mCanReportPage) {
            mCanReportPage = false;
            reportPage(activity);
        }
        // Every resume restarts duration tracking and re-initialises PushManager with the stored
        // builder, off the main thread.
        BaseApplicationLike.runOnIOThread(new Runnable() {
            @Override
            public void run() {
                AppOnLineDurationManager.getInstance().start();
                //重新连接push
                PushManager.getInstance().init(BaseApplication.getContext(), mPushBuilder);
            }
        }, true);
    }

    /**
     * Encodes the page into the activity title. If the helper throws, the method returns and the
     * title stays unchanged.
     */
    private void reportPage(Activity activity) {
        try {
            sIsReportPage = getApplicationHelper().isReportablePage(activity);
        } catch (Exception e) {
            return;
        }
        Logger.debug(TAG, "当前页面是否属于页面曝光黑名单：" + (!sIsReportPage));
        String paramStr;
        // For a reportable page, the title becomes pageName + "*" + JSON of getPageParams(). For
        // example, page "Home" with params {"a":1} gives Home*{"a":1}.
        if (sIsReportPage) {
            if (!(activity instanceof com.lordara.base.app.BaseActivity)) {
                BaseApplicationLike.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        throw new ClassCastException("This Activity is not extends com.lordara.base" +
                                ".app.BaseActivity.");
                    }
                });
            }
            com.lordara.base.app.BaseActivity baseActivity = (com.lordara.base.app.BaseActivity)
                    activity;
            String pageName = baseActivity.getPageName();
            // A null or empty page name contributes "", so the title starts with "*".
            paramStr = TextUtils.isEmpty(pageName) ? "" : pageName;
            StringBuilder stringBuilder = new StringBuilder(paramStr);
            Map<String, Object> pageParams = baseActivity.getPageParams();
            String params;
            try {
                // If serialisation fails, params is "", giving a title like "Home*".
                params = EventReporter.GSON.toJson(pageParams);
            } catch (Exception e) {
                params = "";
                e.printStackTrace();
            }
            paramStr = stringBuilder.append("*").append(params).toString();
        } else {
            try {
                // For pages that are not reported, the current title is kept. A null title makes
                // toString throw, which is caught, and the class name is used instead.
                paramStr = activity.getTitle().toString();
            } catch (Exception e) {
                paramStr = activity.getLocalClassName();
            }
        }
        Logger.verbose(TAG, "aty title = " + paramStr);
        activity.setTitle(paramStr);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Logger.info(TAG, activity.getLocalClassName() + " : onActivityPaused");
        // Posts the background check 500 ms later instead of deciding right away, so a quick
        // switch to another activity can cancel it in onActivityResumed.
        --mForegroundCount;
        Logger.info(TAG, "mForegroundCount : " + mForegroundCount);
        BaseApplicationLike.postDelayed(mCheckAppBackgroundTask, 500L);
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
        // Keeps the list from holding destroyed activities that clearActivities would otherwise
        // try to finish.
        sActivities.remove(activity);
    }

    public static boolean isDebug() {
        // Like the other static getters, this reads BaseApplicationLike's state when this class
        // did not start.
        return sInstance == null ? BaseApplicationLike.isDebug() : sIsDebug;
    }

    private Runnable mCheckAppBackgroundTask = new Runnable() {
        @Override
        public void run() {
            // Resetting to 0 clamps a negative count left by unbalanced pauses. Duration tracking
            // ends on an IO thread and the cached page-exposure data is cleared.
            if (mForegroundCount <= 0) {
                //虑除应用程序在后台
                mForegroundCount = 0;
                BaseApplicationLike.runOnIOThread(new Runnable() {
                    @Override
                    public void run() {
                        AppOnLineDurationManager.getInstance().end("退出应用");
                    }
                });
                ShowPageEventUtils.clear();//清除页面曝光缓存的数据
                Logger.warn(TAG, "app is background!");
            }
        }
    };

    public static boolean isForeground() {
        // True while at least one activity is resumed, which counts only the main process's own
        // activities.
        return sInstance == null ? BaseApplicationLike.isForeground() : mForegroundCount > 0;
    }

    public static ApplicationHelper getApplicationHelper() {
        // Checks sApplicationHelper rather than sInstance, so before init sets the helper it also
        // falls back to BaseApplicationLike.
        return sApplicationHelper == null ? BaseApplicationLike.getApplicationHelper() : sApplicationHelper;
    }

    public static boolean isReportPage() {
        return sInstance == null ? BaseApplicationLike.isReportPage() : sIsReportPage;
    }

    public static void changeHostStatus(int hostStatus) {
        BaseApplicationLike.changeHostStatus(hostStatus);
    }

    public static void killCurrProcess(boolean restart) {
        BaseApplicationLike.killCurrProcess(restart);
    }

    /**
     * Called once in init, before any other helper method; all later setup reads the helper it
     * returns.
     */
    public abstract ApplicationHelper createApplicationHelper();
}
