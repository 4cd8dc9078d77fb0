/*
 * Reports a page-exposure UDP event for an activity. ReportPageTask holds the activity weakly and,
 * when run, calls reportPage. reportPage splits the activity title on '*' into a page name and
 * optional extra data, then reads the previous page from the shared ActionReportPage. It skips the
 * report when the new page equals the previous one. mReportPage and mCanReportPage must be set
 * before the task runs. After each non-repeated page, the last page is updated whether or not an
 * event was sent.
 */
package com.zalnotix.base.reporter.show_page;

import android.app.Activity;
import android.text.TextUtils;

import com.lordara.base.debug.logger.Logger;
import com.zalnotix.base.reporter.EventReporter;
import com.zalnotix.base.reporter.ReporterVersion;
import com.zalnotix.base.reporter.UDPEvent;
import com.zalnotix.base.reporter.bean.ActionReportPage;

import java.lang.ref.WeakReference;

/**
 * UDP事件-页面曝光
 */
public class ShowPageEvent {
    private static final String TAG = "#ShowPageEvent";
    private static final String EVENT_LOG_TAG = "页面曝光事件";
    private static final String OTHER_APP = "其他App";

    private boolean mIsOtherApp;
    public volatile boolean mCanReportPage;

    public ActionReportPage mReportPage;

    public ShowPageEvent() {
    }

    public boolean isOtherApp() {
        return mIsOtherApp;
    }

    private void reportPage(Activity aty) {
        // Reporting needs a live activity, a configured page bean and a positive event id from
        // EventReporter; otherwise only a warning is logged.
        if (aty != null && mReportPage != null && EventReporter.getInstance().getEventId() > 0) {
            // The flag is reset on each run, and getLastPage sets it again only when no previous
            // page is recorded.
            mIsOtherApp = false;
            String[] atyData = getAtyData(aty);
            if (atyData == null || atyData.length == 0) {
                return;
            }
            String currPage = getCurrPage(atyData);
            String extData = getExtData(atyData);
            String lastPage = getLastPage();
            doReportPage(currPage, extData, lastPage);
        } else {
            Logger.warn(TAG, "can't report Page " + mReportPage + " aty = " + aty);
        }
    }

    private String[] getAtyData(Activity aty) {
        String[] atyData = null;
        // Splitting takes a regex, so '*' is escaped; "Home*tab=2" gives ["Home","tab=2"], a title
        // without '*' gives one element, and an empty title gives one empty element that
        // getCurrPage rejects.
        String title = aty.getTitle().toString().trim();
        try {
            atyData = title.split("\\*");
        } catch (Exception e) {
            e.printStackTrace();
            Logger.warn(TAG, "atyData 解析失败 title = " + title);
        }
        return atyData;
    }

    /**
     * 在这个 aty 类中获取 pageshow 的 activity
     */
    private String getCurrPage(String[] atyData) {
        // The first segment is the page name; an empty one throws on the thread running the task.
        if (TextUtils.isEmpty(atyData[0])) {
            throw new NullPointerException("The name of activity can't be null or no content.You have to implement getActivityName in BaseActivity.");
        }
        return atyData[0];
    }

    /**
     * 在这个 aty 类中获取 pageshow 页面扩展字段
     */
    private String getExtData(String[] atyData) {
        // The second segment, if present, is the extra data; anything after a further '*' is
        // ignored.
        return atyData.length >= 2 ? atyData[1] : "";
    }

    /**
     * 获取前个页面名称 为空时有可能是其他App 拉起本App
     */
    private String getLastPage() {
        String lastPage = mReportPage.getLastPage();
        // An empty last page means nothing has been exposed since start or since clear(). The new
        // page is then recorded as entered from OTHER_APP, and isOtherApp returns true.
        if (TextUtils.isEmpty(lastPage)) {
            //其他App的activity名称上传
            lastPage = OTHER_APP;
            mReportPage.setLastPage(OTHER_APP);
            mIsOtherApp = true;
        }
        return lastPage;
    }

    private void doReportPage(String currPage, String extData, String lastPage) {
        //如果当前生命中周期回来的Activity 和最近一次曝光的Activity是一样的 就不计入曝光
        if (TextUtils.equals(currPage, lastPage)) {
            return;
        }

        //先设置当前曝光的页面名称，后上传
        mReportPage.setReportPage(currPage);

        // When reporting is off for this page, it still becomes the last page, so the next
        // reported page names it as its predecessor.
        if (mCanReportPage) {
            doReport(extData);
        }
        //上报后设置本次曝光的页面名称
        mReportPage.setLastPage(currPage);
    }

    private void doReport(String extData) {
        // The event is keyed by the reporter's event id and carries the action name, common fields
        // and page extra built from extData.
        new UDPEvent(EventReporter.getInstance().getEventId())
                .addActionName(mReportPage.getActionName())
                .addCommonData(mReportPage.getCommon())
                .addExtObj(mReportPage.getExtra(extData))
                .setReporterVersion(ReporterVersion.UDP_DPLUS)
                .setLogTag(EVENT_LOG_TAG)
                .report();

    }

    /**
     * A single shared task is reused, so each setAty replaces its activity; a second call before
     * the task runs makes it report the newer activity.
     */
    public final ReportPageTask mReportPageTask = new ReportPageTask();

    public class ReportPageTask implements Runnable {

        /**
         * The weak reference means a queued task doesn't keep a finished activity alive; once
         * collected, reportPage receives null and only logs.
         */
        private WeakReference<Activity> mAtyWrf;

        ReportPageTask() {
        }

        public ReportPageTask setAty(Activity aty) {
            mAtyWrf = new WeakReference<>(aty);
            return this;
        }

        @Override
        public void run() {
            reportPage(mAtyWrf.get());
        }
    }
}
