/*
 * Contract for the reporting front end. It covers init with a config, lifecycle calls and queuing
 * events. It also exposes shared state: common data, control settings, device ID, platform and
 * event ID.
 */
package com.zalnotix.base.reporter.event_report;

import android.content.Context;

import com.zalnotix.base.reporter.bean.Event;
import com.zalnotix.base.reporter.bean.EventReporterConfig;
import com.zalnotix.base.reporter.bean.ReportControlRsp;

import java.util.HashMap;

public interface IEventReportPresenter {
    void init(Context context, EventReporterConfig config);

    void onKillProcess();

    void onResume(Context context, boolean isHome);

    void onPause(Context context);

    void setAllReporterHost(String host, int port);

    HashMap<String, Object> getCommonData();

    void report(Event event);

    Context getContext();

    boolean isEntryAllReporter();

    ReportControlRsp getReportControl();

    void updateReportControl(ReportControlRsp reportControl);

    String getImei();

    void setImei(String imei);

    boolean isMobilePlatform();

    /** 返回EventReporterConfig中传入的EventID **/
    short getEventId();
}
