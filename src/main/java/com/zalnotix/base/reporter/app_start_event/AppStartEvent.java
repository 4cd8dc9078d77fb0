/*
 * Reports an app-start event over UDP, throttled per day and per app version by the server's
 * appStartCount. canReport reads a record of count, date and version code stored under "APP_START"
 * in ReporterSPUtils, compares it with today and the installed version code, and decides; report
 * then sends the event. An updated record is written only when reporting, and an empty cache or a
 * changed version code permits a report and restarts counting.
 */
package com.zalnotix.base.reporter.app_start_event;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lordara.base.debug.logger.Logger;
import com.lordara.base.util.AppUtils;
import com.lordara.base.util.CryptoHelper;
import com.lordara.base.util.DateUtils;
import com.zalnotix.base.reporter.EventReporter;
import com.zalnotix.base.reporter.ReporterVersion;
import com.zalnotix.base.reporter.UDPEvent;
import com.zalnotix.base.reporter.bean.ReportControlRsp;
import com.zalnotix.base.reporter.sp.ReporterSPUtils;

import java.util.HashMap;

/**
 * 应用启动事件
 */
public class AppStartEvent {

    public static final String APP_START_EVENT_ID = "APP_START_EVENT_ID";

    private static final String EVENT_LOG_TAG = "应用启动事件";
    public static final String APP_START_EVENT = "应用启动";

    public volatile boolean mCanReport = false; //默认不能上报

    public void report(ReportControlRsp rsp) {
        boolean canReport = canReport(rsp);
        if (canReport) {
            doReport();
        }
    }

    private void doReport() {
        new UDPEvent(EventReporter.getInstance().getEventId())
                .addActionName(APP_START_EVENT)
                .setReporterVersion(ReporterVersion.UDP_DPLUS)
                .setAddDefaultCommon(true)// 添加公参默认true
                .addCommonData(new HashMap<>())
                .setLogTag(EVENT_LOG_TAG)
                .report();
    }

    /**
     * 是否可以上报
     *
     * @param rsp
     */
    private boolean canReport(ReportControlRsp rsp) {
        // If reading or parsing the cache throws before these are reassigned, the defaults report
        // the event and save a fresh record.
        boolean isReport = true;
        String currDate = DateUtils.format(System.currentTimeMillis(), DateUtils.DATE_PATTERN);
        Logger.d(APP_START_EVENT, "curDate = " + currDate);
        int count = 1;
        try {
            String cache = ReporterSPUtils.getInstance().getString("APP_START");
            Logger.d(APP_START_EVENT, "cache = " + cache);
            if (!TextUtils.isEmpty(cache)) {
                // Parsed fields: [0] count, [1] date, [2] version code, matching the format
                // written by saveEventData.
                String[] data = parseCache(cache);
                int lastVersionCode = Integer.parseInt(data[2]);
                int currVersionCode = AppUtils.getVersionCode(EventReporter.getInstance().getContext());
                if (lastVersionCode == currVersionCode) {//当前versionCode和之前的相同，则根据之前保存的元数据进行判断是否需要上报
                    String lastDate = data[1];
                    count = TextUtils.equals(lastDate, currDate) ? Integer.parseInt(data[0]) : 1;
                    // Example with appStartCount 3: launches on one day see counts 1, 2 and 3 and
                    // are reported; the fourth sees 4 and is refused, and since nothing is saved
                    // then, later launches that day stay refused.
                    isReport = canReport(rsp, count, currDate, lastDate);
                    Logger.d(APP_START_EVENT, "lastVersionCode == currVersionCode : count = " + count + " lastDate = " + lastDate + " , appStartCount = " + rsp.appStartCount);
                } else { //versionCode 改变，重新计数并上报
                    count = 1;
                    isReport = true;
                    Logger.d(APP_START_EVENT, "lastVersionCode != currVersionCode ：count = 1, appStartCount = " + rsp.appStartCount);
                }
            } else {
                count = 1;
                isReport = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        saveEventData(isReport, count, currDate);
        return isReport;
    }

    @NonNull
    private static String[] parseCache(String cache) {
        // CryptoHelper with flag false is the counterpart of the true call in saveEventData; the
        // split is on the literal "**".
        cache = CryptoHelper.cipherTextWithBits(false, cache, 32);
        return cache.split("\\*\\*");
    }

    private static void saveEventData(boolean isReport, int count, String currDate) {
        Logger.d(APP_START_EVENT, "isReport = " + isReport);
        if (isReport) {
            // Stores count + 1, so the next launch that day reads its own position in the day;
            // nothing is saved on refusal, so a capped day stays capped.
            String info = (count + 1) + "**" + currDate + "**" + AppUtils.getVersionCode(EventReporter.getInstance().getContext());
            ReporterSPUtils.getInstance().putString("APP_START", CryptoHelper.cipherTextWithBits(true, (info), 32));
        }
    }

    private static boolean canReport(ReportControlRsp rsp, int count, String currDate, String lastDate) {
        return !TextUtils.equals(lastDate, currDate) || count <= rsp.appStartCount;
    }
}
