/*
 * Drives event reporting. init reads the config, stores its fields and sets up Umeng analytics
 * only when the manifest supplies an app key. report wraps each event, with a snapshot of host,
 * port, domain, filter flag and control settings, into a UDP task. These tasks run one at a time,
 * in order, on a pool thread through a queue and a running flag. Page resume and pause go to Umeng
 * as separate pool tasks, and init must run first because the other calls read what it sets.
 */
package com.zalnotix.base.reporter.event_report.impl;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.lordara.base.util.ActivityLauncher;
import com.lordara.base.util.MetaDataUtils;
import com.lordara.base.util.ThreadPools;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.zalnotix.base.reporter.UDPEvent;
import com.zalnotix.base.reporter.bean.DefaultCommonData;
import com.zalnotix.base.reporter.bean.Event;
import com.zalnotix.base.reporter.bean.EventReporterConfig;
import com.zalnotix.base.reporter.bean.ReportControlRsp;
import com.zalnotix.base.reporter.event_report.IEventReportPresenter;

import java.util.HashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class EventReportPresenter implements IEventReportPresenter {

    private static String TAG = "#EventReportPresenter";

    /**
     * volatile, so a control object set on one thread is seen by report calls on other threads.
     */
    private volatile ReportControlRsp mReportControlRsp = null;

    /**
     * Static, so the last init on any instance sets the version used by the common data of all
     * instances.
     */
    private static String sHotPatchVersion;
    private Context mContext;

    private String mAllReporterHost;
    private int mAllReporterPort;

    private boolean mIsMobilePlatform;
    private boolean mCanUmeng;
    private boolean mIsEntryAllReporter;

    private ConcurrentLinkedQueue<Runnable> mTaskQueue = new ConcurrentLinkedQueue<>();
    /**
     * True while a drain task owns the queue; compareAndSet keeps at most one drainer running.
     */
    private AtomicBoolean mIsTaskRunning = new AtomicBoolean(false);

    private String mDomainName;
    private boolean mIsEnableHostFilter;

    private String mImei;

    /**
     * Stays -1 when init gets a null config.
     */
    private short mEventId = -1;

    @Override
    public void init(Context context, EventReporterConfig config) {
        // Stores the application context, so the kept reference is not the caller's activity.
        this.mContext = context.getApplicationContext();

        if (config != null) {
            initReporterParam(config);
            initReporter(config.sessionMillis);
        }
    }

    @Override
    public void onKillProcess() {
        try {
            MobclickAgent.onKillProcess(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume(Context context, boolean isHome) {
        umengReportPage(context, true);
    }

    @Override
    public void onPause(Context context) {
        umengReportPage(context, false);
    }

    private void umengReportPage(final Context context, final boolean isOnResume) {
        if (mCanUmeng) {
            runTask(new Runnable() {
                @Override
                public void run() {
                    if (isOnResume) {
                        MobclickAgent.onResume(context);
                    } else {
                        MobclickAgent.onPause(context);
                    }
                }
            });
        }
    }

    @Override
    public void setAllReporterHost(String host, int port) {
        this.mAllReporterHost = host;
        this.mAllReporterPort = port;
    }

    @Override
    public HashMap<String, Object> getCommonData() {
        return new DefaultCommonData(getContext(), sHotPatchVersion).data;
    }

    @Override
    public void report(Event event) {
        // The cast throws ClassCastException for any Event that is not a UDPEvent. Fields are read
        // at this call, so later setter calls do not change tasks already queued.
        runTaskEventReport(new UdpEventReportTask(getContext(), (UDPEvent) event, mCanUmeng, mAllReporterHost, mAllReporterPort, mDomainName, mIsEnableHostFilter, mReportControlRsp));
    }

    // 上报任务排队，由单个后台任务依次执行
    private void runTaskEventReport(Runnable r) {
        mTaskQueue.offer(r);
        // Only the caller that flips the flag from false starts a drainer; other callers just
        // leave their task in the queue.
        if (mIsTaskRunning.compareAndSet(false, true)) {
            ThreadPools.executeTask(true, new Runnable() {
                @Override
                public void run() {
                    Runnable r;
                    do {
                        while ((r = mTaskQueue.poll()) != null) {
                            r.run();
                        }
                        // The flag is cleared and the queue checked again because a task may be
                        // offered after poll returns null but before the flag clears. That
                        // caller's compareAndSet fails, so this loop must pick up the task, unless
                        // another caller has already started a new drainer.
                        mIsTaskRunning.set(false);
                    } while (!mTaskQueue.isEmpty() && mIsTaskRunning.compareAndSet(false, true));
                }
            });
        }
    }

    private void runTask(final Runnable r) {
        // Unlike report tasks, these are not serialized, so resume and pause calls may run out of
        // order.
        ThreadPools.execute(r, true);
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public boolean isEntryAllReporter() {
        return mIsEntryAllReporter;
    }

    @Override
    public ReportControlRsp getReportControl() {
        return mReportControlRsp;
    }

    @Override
    public void updateReportControl(ReportControlRsp reportControl) {
        // A null update becomes a default instance, so reads after any update get defaults rather
        // than null.
        mReportControlRsp = reportControl == null ? new ReportControlRsp() : reportControl;
    }

    @Override
    public String getImei() {
        return mImei;
    }

    @Override
    public void setImei(String imei) {
        this.mImei = imei;
    }

    @Override
    public boolean isMobilePlatform() {
        return mIsMobilePlatform;
    }

    @Override
    public short getEventId() {
        return mEventId;
    }

    private void initReporterParam(EventReporterConfig params) {
        sHotPatchVersion = params.hotPatchVersion;
        mIsMobilePlatform = !params.isTvPlatform;
        mDomainName = params.domainName;
        mIsEnableHostFilter = params.isEnableHostFilter;
        mIsEntryAllReporter = params.isEntryAllReporter;
        mEventId = params.eventId;
    }

    private void initReporter(long sessionMillis) {
        String umengAppKey = MetaDataUtils.getStringMetaData(mContext, "UMENG_APPKEY", "");
        mCanUmeng = TextUtils.isEmpty(umengAppKey) ? false : true;
        if (mCanUmeng) {
            String channel = MetaDataUtils.getStringMetaData(mContext, "LINKIN_CHANNEL", Build.MODEL);
            // Falls back to the device model when the LINKIN_CHANNEL entry is missing or empty.
            channel = TextUtils.isEmpty(channel) ? Build.MODEL : channel;

            initUmeng(umengAppKey, channel, mIsMobilePlatform ? UMConfigure.DEVICE_TYPE_PHONE : UMConfigure.DEVICE_TYPE_BOX);
            // A zero or negative length falls back to 30000 ms.
            MobclickAgent.setSessionContinueMillis(sessionMillis <= 0 ? 30 * 1000 : sessionMillis);
        } else {
            // A null key leaves mCanUmeng false, so no Umeng call is made.
            initUmeng(null, null, UMConfigure.DEVICE_TYPE_BOX);
        }
    }

    private void initUmeng(String appkey, String channel, int deviceType) {
        mCanUmeng = TextUtils.isEmpty(appkey) ? false : true;
        if (mCanUmeng) {
            MobclickAgent.setDebugMode(ActivityLauncher.isDebugMode(mContext));
            UMConfigure.init(mContext, appkey, channel, deviceType, null);
        }
    }

}
