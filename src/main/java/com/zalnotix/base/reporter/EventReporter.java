/*
 * Exposes one process-wide reporter that forwards every IEventReportPresenter call unchanged to a
 * single EventReportPresenter created with the singleton. Callers reach it through getInstance,
 * which relies on a nested holder class so the instance is built on first access. Initialization,
 * lifecycle callbacks, host settings, report-control state and event submission all land on that
 * same presenter, so state set through one method is what the others read back. A shared Gson
 * instance is also published here for the report-control cache.
 */
package com.zalnotix.base.reporter;

import android.content.Context;

import com.google.gson.Gson;
import com.lordara.base.util.JsonUtils;
import com.zalnotix.base.reporter.bean.Event;
import com.zalnotix.base.reporter.bean.EventReporterConfig;
import com.zalnotix.base.reporter.bean.ReportControlRsp;
import com.zalnotix.base.reporter.event_report.IEventReportPresenter;
import com.zalnotix.base.reporter.event_report.impl.EventReportPresenter;

import java.util.HashMap;

/**
 * @Description item统一数据上报类
 */

public class EventReporter implements IEventReportPresenter {

    public static final String APP_START_EVENT_ID = "APP_START_EVENT_ID";
    /**
     * Used by ReportControlReq both to write the cached control response and to parse it back, so
     * both directions share one Gson configuration.
     */
    public static final  Gson GSON=JsonUtils.getGson();
    public static final String TAG = "EventReporter";
    private IEventReportPresenter mPresenter;

    /**
     * Private so the holder's instance is the only one; the presenter is assigned only here, which
     * is why the delegating methods below never check it for null.
     */
    private EventReporter() {
        mPresenter = new EventReportPresenter();
    }

    @Override
    public void init(Context context, EventReporterConfig config) {
        mPresenter.init(context, config);
    }

    @Override
    public void onKillProcess() {
        mPresenter.onKillProcess();
    }

    @Override
    public void onResume(Context context, boolean b) {
        mPresenter.onResume(context, b);
    }

    @Override
    public void setAllReporterHost(String host, int port) {
        mPresenter.setAllReporterHost(host, port);
    }

    @Override
    public final HashMap<String, Object> getCommonData() {
        return mPresenter.getCommonData();
    }

    @Override
    public void onPause(Context context) {
        mPresenter.onPause(context);
    }

    @Override
    public void report(Event event) {
        mPresenter.report(event);
    }

    @Override
    public Context getContext() {
        return mPresenter.getContext();
    }

    @Override
    public boolean isEntryAllReporter() {
        return mPresenter.isEntryAllReporter();
    }

    @Override
    public void updateReportControl(ReportControlRsp rsp) {
        mPresenter.updateReportControl(rsp);
    }

    @Override
    public ReportControlRsp getReportControl() {
        return mPresenter.getReportControl();
    }

    @Override
    public String getImei() {
        return mPresenter.getImei();
    }

    @Override
    public void setImei(String imei) {
        mPresenter.setImei(imei);
    }

    @Override
    public boolean isMobilePlatform() {
        return mPresenter.isMobilePlatform();
    }

    @Override
    public short getEventId() {
        return mPresenter.getEventId();
    }


    /**
     * *********************************************************************
     * 单例区域
     * *********************************************************************
     */
    public static EventReporter getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The JVM initializes this holder class once, on the first getInstance call, so concurrent
     * first callers all receive the same instance without explicit locking.
     */
    private static class SingletonHolder {
        private static final EventReporter INSTANCE = new EventReporter();
    }
}
