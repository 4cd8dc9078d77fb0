/*
 * Sends an app-start event and limits how many go out per day with a cached count, which restarts
 * on a new date or a new version code. report() checks the host, event id and control config on
 * the caller's thread and takes a process-wide flag so only one report runs at a time. It then
 * checks the network and the cache on an IO thread before sending. doReport() sends an HTTP report
 * and a UDP event; only a successful UDP callback increments the encrypted
 * count**date**versionCode cache, and each early return and each UDP callback releases the flag.
 */
package com.zalnotix.base.reporter.app_start;

import android.text.TextUtils;

import com.lordara.base.app.BaseApplicationLike;
import com.lordara.base.debug.logger.Logger;
import com.lordara.base.util.ActivityLauncher;
import com.lordara.base.util.AppUtils;
import com.lordara.base.util.CryptoHelper;
import com.lordara.base.util.DateUtils;
import com.lordara.base.util.LogUtils;
import com.lordara.base.util.NetworkUtils;
import com.lordara.base.util.prefs.SpWrapper;
import com.zalnotix.base.http.HttpManager;
import com.zalnotix.base.reporter.EventReporter;
import com.zalnotix.base.reporter.ReporterVersion;
import com.zalnotix.base.reporter.UDPEvent;
import com.zalnotix.base.reporter.bean.Event;
import com.zalnotix.base.reporter.bean.EventReporterError;
import com.zalnotix.base.reporter.bean.ReportControlRsp;
import com.zalnotix.base.reporter.event_report.IEventListener;
import com.zalnotix.base.reporter.http_reporter.HttpReporterUtils;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class AppStartEvent {

    private static final String EVENT_LOG_TAG = "应用启动事件";

    private static final String APP_START_EVENT = "应用启动";
    private static final String SP_REPORT = "SP_REPORT";

    private static final String APP_START = "APP_START";

    /**
     * Shared by all instances; report() takes it with compareAndSet, and it is cleared on each
     * early return or in the UDP callbacks, so a new report cannot start while one is pending.
     */
    private static AtomicBoolean sIsReporting = new AtomicBoolean(false);

    /**
     * 解析本地缓存
     */
    private static String[] parseCache(String cache) {
        // saveCache writes the text with flag true and it is read back here with flag false;
        // splitting on the escaped literal ** gives count, date and version code at indexes 0, 1
        // and 2, and a shorter result makes callers throw into their catch blocks.
        String cacheData = CryptoHelper.decipherText(false, cache, 32);
        return cacheData.split("\\*\\*");
    }

    /**
     * @return 获取缓存
     */
    private static String getCache() {
        return getSp().getString(APP_START);
    }

    /**
     * 更新缓存（count）
     *
     * @param add 累加 or 减
     */
    private static void updateCache(boolean add) {
        String curDate = DateUtils.formatMillis(System.currentTimeMillis(), DateUtils.dateFormat);

        // With no cache, an unreadable one, or one from another day or version code, counting
        // restarts from 1, so the first successful report stores 2.
        int count = 1;
        try {
            String cache = getCache();
            if (!TextUtils.isEmpty(cache)) {
                String[] data = parseCache(cache);
                if (TextUtils.equals(data[1], curDate)
                        && Integer.parseInt(data[2]) == AppUtils.getVersionCode(EventReporter.getInstance().getContext())) {
                    count = Integer.parseInt(data[0]);
                }
            }
        } catch (Exception e) {
            // A parse failure leaves count at 1 rather than aborting, so a corrupt cache is
            // overwritten with a fresh record.
            e.printStackTrace();
        }

        // Example: a stored 2 for today and this version becomes 3; a record from yesterday
        // restarts at 1 and becomes 2.
        if (add) {
            count++;
        } else {
            count--;
        }

        saveCache(count, curDate);
    }

    /**
     * 存储本地缓存
     */
    private static void saveCache(int count, String lastDate) {
        //更新缓存
        String data = count + "**" + lastDate + "**" + AppUtils.getVersionCode(EventReporter.getInstance().getContext());
        // Replaces the previous entry under APP_START; the version code is read again here, so
        // after an upgrade the record moves to the new version.
        getSp().putString2(APP_START, CryptoHelper.decipherText(true, data, 32));
        LogUtils.logDebug(APP_START_EVENT, "saveEventData ：" + data);
    }

    public static SpWrapper getSp() {
        return ActivityLauncher.getInstance(EventReporter.getInstance().getContext()).getSharedPrefs(EventReporter.getInstance().getContext(), SP_REPORT, true);
    }

    /**
     * 应用启动事件，上报条件：
     * 应用版本变更（升级）时不受次数限制，不变时同一天内上报次数不能大于云端配置的次数
     */
    public void report() {
        if (TextUtils.isEmpty(HttpManager.getInstance().getHost())) {
            LogUtils.logVerbose(APP_START_EVENT, "当前App没有设置一级域名，生成无效的上报域名，则无法执行应用启动事件上报...");
            return;
        }

        // compareAndSet tests and takes the flag in one step; a second caller during a pending
        // report returns at once and is not queued.
        if (!sIsReporting.compareAndSet(false, true)) {
            LogUtils.logDebug(APP_START_EVENT, "应用启动正在上报中...");
            return;
        }

        // The flag is held from here on, so each early return clears it before leaving.
        if (EventReporter.getInstance().getEventId() <= 0) {
            LogUtils.logVerbose(APP_START_EVENT, "事件ID为空，无法执行应用启动上报...");
            sIsReporting.set(false);
            return;
        }

        if (EventReporter.getInstance().getReportControl() == null) {
            LogUtils.logVerbose(APP_START_EVENT, "事件上报控制对象为空，无法执行应用启动上报...");
            sIsReporting.set(false);
            return;
        }

        // The network and cache checks run off the calling thread; the flag stays held until this
        // task or the UDP callbacks clear it.
        BaseApplicationLike.runOnIOThread(new Runnable() {
            @Override
            public void run() {
                if (!NetworkUtils.isConnected(BaseApplicationLike.getContext())) {
                    LogUtils.logVerbose(APP_START_EVENT, "网络未连接，无法执行应用启动上报...");
                    sIsReporting.set(false);
                    return;
                }

                if (canReport(EventReporter.getInstance().getReportControl())) {
                    doReport();
                } else {
                    sIsReporting.set(false);
                }
            }
        });
    }

    private void doReport() {
        sIsReporting.set(true);
        // The HTTP report goes out whatever the UDP outcome and does not touch the count; only UDP
        // success updates the cache.
        HttpReporterUtils.report(EventReporter.getInstance().getEventId(), APP_START_EVENT, null);
        new UDPEvent(EventReporter.getInstance().getEventId())
                .addActionName(APP_START_EVENT)
                .setReporterVersion(ReporterVersion.UDP_DPLUS)
                .setAddDefaultCommon(true)
                .addCommonData(new HashMap<String, Object>())
                .setLogTag(EVENT_LOG_TAG)
                .setListener(new IEventListener() {
                    @Override
                    public void onReportSuccess(Event event) {
                        // The cache update runs on an IO thread and the flag is cleared only after
                        // it, so a new report cannot read the count before it is incremented.
                        BaseApplicationLike.runOnIOThread(new Runnable() {
                            @Override
                            public void run() {
                                LogUtils.logDebug(APP_START_EVENT, "应用启动UDP上报成功");
                                updateCache(true);
                                sIsReporting.set(false);
                            }
                        });
                    }

                    @Override
                    public void onReportError(Event event, EventReporterError errMsg) {
                        LogUtils.logVerbose(APP_START_EVENT, "应用启动UDP上报失败，errMsg = " + errMsg.toString());
                        // A failed UDP send leaves the cache unchanged, so the attempt does not
                        // count against the daily limit.
                        sIsReporting.set(false);
                    }
                })
                .report();
    }


    /**
     * Defaults to allowing the report: no cache, an unparsable cache or a different version code
     * all return true; only a cache for the current version code is checked against the limit.
     */
    private boolean canReport(ReportControlRsp reportControl) {
        String curDate = DateUtils.formatMillis(System.currentTimeMillis(), DateUtils.dateFormat);
        Logger.debug(APP_START_EVENT, "curDate = " + curDate);

        boolean isReport = true;
        try {
            String cache = getCache();
            Logger.debug(APP_START_EVENT, "cache = " + cache);
            if (!TextUtils.isEmpty(cache)) {
                String[] data = parseCache(cache);
                int lastVersionCode = Integer.parseInt(data[2]);
                if (lastVersionCode == AppUtils.getVersionCode(EventReporter.getInstance().getContext())) {
                    //应用未更新
                    int count = Integer.parseInt(data[0]);
                    String lastDate = data[1];
                    isReport = canReport(reportControl, count, curDate, lastDate);
                    Logger.debug(APP_START_EVENT, "lastVersionCode == currVersionCode : count = " + count + " lastDate = " + lastDate + " , appStartCount = " + reportControl.appStartCount);
                } else {
                    //应用已更新
                    Logger.debug(APP_START_EVENT, "lastVersionCode != currVersionCode ：count = 1, appStartCount = " + reportControl.appStartCount);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.debug(APP_START_EVENT, "isReport = " + isReport);
        return isReport;
    }

    private static boolean canReport(ReportControlRsp reportControl, int count, String curDate, String lastDate) {
        // Example with appStartCount 3 on one day: stored counts 2 and 3 pass and 4 fails, so with
        // the fresh first start three reports go out; a different date always passes.
        return !TextUtils.equals(lastDate, curDate) || count <= reportControl.appStartCount;
    }
}
