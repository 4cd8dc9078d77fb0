/*
 * Reacts to three broadcast actions that drive event reporting: new report-control data, the
 * once-a-minute time tick, and connectivity changes. Each branch ends by asking
 * ReportControlHelper to report an app start event; the tick branch first runs
 * AppOnLineDurationManager's midnight check, and the connectivity branch first calls its
 * reportLast.
 */
package com.lordara.base.app.broadcast_receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.zalnotix.base.reporter.EventReporter;
import com.zalnotix.base.reporter.ReportControlHelper;
import com.zalnotix.base.reporter.app_online_duration.AppOnLineDurationManager;
import com.zalnotix.base.reporter.bean.ReportControlRsp;

public class BaseBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String action = intent.getAction();
            if (TextUtils.equals(action, ReportControlHelper.getActionReportControlData())) {
                // The extra's type is not checked; a wrongly typed extra throws
                // ClassCastException, which the outer catch swallows, so the start report below is
                // then skipped.
                EventReporter.getInstance().updateReportControl((ReportControlRsp) intent
                        .getParcelableExtra("ReportControlData"));
                ReportControlHelper.reportAppStartEvent();

            } else if (TextUtils.equals(action, Intent.ACTION_TIME_TICK)) {
                AppOnLineDurationManager.getInstance().checkMidnight();
                ReportControlHelper.reportAppStartEvent();

            } else if (TextUtils.equals(action, ConnectivityManager.CONNECTIVITY_ACTION)) {

                AppOnLineDurationManager.getInstance().reportLast();

                // Unlike the other two branches, the start report here only happens once a report
                // control has already been set on EventReporter.
                if (EventReporter.getInstance().getReportControl() != null) {
                    ReportControlHelper.reportAppStartEvent();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
