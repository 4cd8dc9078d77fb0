/*
 * Reports an app-start event over UDP, capping how many reports go out per day. The cap comes from
 * the ReportControlRsp. isReport keeps the start count and date in SpReportUtils storage, passed
 * through CryptoHelper, and updates them on each permitted report. The two version properties are
 * cached in static fields and added to the shared static mExt map before sending.
 */
package com.zalnotix.base.reporter;

import android.text.TextUtils;

import com.lordara.base.debug.logger.Logger;
import com.lordara.base.util.DateUtils;
import com.lordara.base.util.CryptoHelper;
import com.lordara.base.util.SystemPropUtils;

import java.util.HashMap;
import java.util.Map;

public class AppStartEvent {
    public static final String APP_START_EVENT_ID = "APP_START_EVENT_ID";
    private static final String LOG_TAG = "*** APP START ***";
    static final String APP_START_EVENT = "应用启动";
    static String mFirmwareVersion;
    static String mSmallVersion;
    static Map<String, Object> mExt = new HashMap<>(2);

    /**
     * A version is re-read only while its cached value is empty, so an empty system property is
     * queried again on every call.
     */
    static void reportTask(short channelType, ReportControlRsp rsp) {
        if (isReport(rsp)) {
            if (TextUtils.isEmpty(mSmallVersion)) {
                mSmallVersion = SystemPropUtils.get("ro.mos.version", "");
            }

            if (!TextUtils.isEmpty(mSmallVersion)) {
                mExt.put("小包版本号", mSmallVersion);
            }

            if (TextUtils.isEmpty(mFirmwareVersion)) {
                mFirmwareVersion = SystemPropUtils.get("ro.linkin.version", "");
            }

            if (!TextUtils.isEmpty(mFirmwareVersion)) {
                mExt.put("固件版本号", mFirmwareVersion);
            }

            new UDPEvent(channelType)
                    .addActionName(APP_START_EVENT)
                    .setReporterVersion(ReporterVersion.UDP_DPLUS)
                    .setAddDefaultCommon(true)
                    .addExtObj(mExt)
                    .addCommonData(new HashMap<String, Object>())
                    .setBaseReporter(true)
                    .setLogTag(LOG_TAG)
                    .report();
        }
    }

    private static boolean isReport(ReportControlRsp rsp) {
        boolean isReport = false;
        // The date is compared as formatted text, so the daily count resets whenever this string
        // changes.
        String curDate = DateUtils.format(System.currentTimeMillis(), DateUtils.FORMAT_PATTERN);
        Logger.d(APP_START_EVENT, "curDate = " + curDate);

        int appStartCount = 1;
        try {
            // The stored value has the form count "**" date, as written below.
            String cache = SpReportUtils.getSp().getString("APP_START");
            Logger.d(APP_START_EVENT, "cache = " + cache);
            if (!TextUtils.isEmpty(cache)) {
                cache = CryptoHelper.cipherTextWithBits(false, cache, 32);
                String[] info = cache.split("\\*\\*");
                appStartCount = Integer.parseInt(info[0]);
                String date = info[1];

                Logger.d(APP_START_EVENT, "count = " + appStartCount + " lastDate = " + date + " , appStartCount = " + rsp.appStartCount);
                if (TextUtils.equals(date, curDate)) {
                    // With rsp.appStartCount 3, the day's first start stores 2, then 3, then 4,
                    // and the fourth start finds 4 > 3; that gives three reports per day.
                    if (appStartCount <= rsp.appStartCount) {
                        isReport = true;
                    }
                } else {
                    appStartCount = 1;
                    isReport = true;
                }
            } else {
                isReport = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
            isReport = true;
        }
        Logger.d(APP_START_EVENT, "isReport = " + isReport);

        if (isReport) {
            // The next start reads this incremented value, so the stored count is one more than
            // the starts already reported today.
            ++appStartCount;
            SpReportUtils.getSp().putString("APP_START", CryptoHelper.cipherTextWithBits(true, appStartCount + "**" + curDate, 32));
        }

        return isReport;
    }

}
