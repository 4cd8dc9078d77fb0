/*
 * Static helpers for the report-control flow. init builds a broadcast action from a deciphered
 * resource string plus the package name, reqReportControl starts a ReportControlReq, and
 * sendReportControlData broadcasts a ReportControlRsp on that action. init must run before
 * sendReportControlData, otherwise the intent is null and nothing is sent. reportAppStartEvent
 * sends the app-start event only from the process whose name equals the package name.
 */
package com.zalnotix.base.reporter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lordara.base.R;
import com.lordara.base.app.BaseApplication;
import com.lordara.base.app.BaseApplicationLike;
import com.lordara.base.util.CryptoHelper;
import com.lordara.base.util.ProcessUtils;
import com.zalnotix.base.reporter.app_start.AppStartEvent;
import com.zalnotix.base.reporter.bean.ReportControlRsp;

public class ReportControlHelper {

    private static AppStartEvent sAppStartEvent = new AppStartEvent();
    private static String sActionReportControlData;
    private static Intent sIntentReportControlData;


    public static void init(Context context) {
        String pkgName = context.getPackageName();
        // Appending the package name gives each app package its own action string.
        sActionReportControlData = CryptoHelper.decipherText(false, context.getString(R.string.brreport_control_data), 16) + "_" + pkgName;
        sIntentReportControlData = new Intent(sActionReportControlData);
    }

    /**
     * 上报app启动事件（仅在主进程上报）
     */
    public static void reportAppStartEvent() {
        Context context = BaseApplication.getContext();
        String currentProcessName = ProcessUtils.getCurrentProcessName(context);
        if (TextUtils.equals(context.getPackageName(), currentProcessName)) {
            sAppStartEvent.report();
        }
    }

    public static void reqReportControl() {
        ReportControlReq req = new ReportControlReq();
        req.request();
    }

    public static String getActionReportControlData() {
        return sActionReportControlData;
    }


    public static void sendReportControlData(ReportControlRsp reportControlRsp) {
        // One Intent is reused for every broadcast; each call overwrites the ReportControlData
        // extra before sending.
        if (null != sIntentReportControlData) {
            sIntentReportControlData.putExtra("ReportControlData", reportControlRsp);
            BaseApplicationLike.getContext().sendBroadcast(sIntentReportControlData);
        }
    }
}
