/*
 * Static entry point for page exposure. It lazily creates one ShowPageEvent and copies the current
 * can-report flag and the shared ActionReportPage into it. It then posts the event's reusable task
 * to the IO thread through BaseApplicationLike. setReportPage must supply the page bean first;
 * otherwise the event only logs a warning. clear empties the recorded last page, so the next page
 * counts as entered from another app.
 */
package com.zalnotix.base.reporter.show_page;

import android.app.Activity;
import android.content.Context;

import com.lordara.base.app.BaseApplicationLike;
import com.lordara.base.debug.logger.Logger;
import com.lordara.base.util.MapUtils;
import com.zalnotix.base.reporter.bean.ActionReportPage;

import java.util.Map;

public class ShowPageEventUtils {
    private static final String TAG = "ShowPageEventUtils";
    private static ShowPageEvent sShowPageEvent;
    private static ActionReportPage sReportPage;

    /**
     * 提供页面曝光服务
     *
     * @param aty          当前的Activity
     * @param canReportPage 当前的Activity是否可以上报
     */
    public static void report(Context aty, boolean canReportPage) {
        Logger.debug(TAG, "是否曝光当前页面：" + canReportPage);
        if (sShowPageEvent == null) {
            sShowPageEvent = new ShowPageEvent();
        }
        sShowPageEvent.mCanReportPage = canReportPage;
        sShowPageEvent.mReportPage = sReportPage;
        // The cast requires the context to be an Activity, or a ClassCastException is thrown here.
        ShowPageEvent.ReportPageTask task = sShowPageEvent.mReportPageTask.setAty((Activity) aty);
        BaseApplicationLike.runOnIOThread(task, true);
    }

    public static synchronized boolean isOtherApp() {
        return sShowPageEvent != null && sShowPageEvent.isOtherApp();
    }

    /**
     * 设置页面曝光字段信息
     */
    public static synchronized void setReporterPageCommon(Map<String, Object> datas) {
        if (sReportPage != null) {
            sReportPage.getCommon().clear();
            // The existing common map is emptied and refilled in place with the entries
            // MapUtils.getValidMap keeps, so holders of that map see the new fields.
            sReportPage.getCommon().putAll(MapUtils.getValidMap(datas));
        }
    }

    /**
     * 将上次曝光的页面置空，这样任意页面就在此重新计入曝光
     */
    public static synchronized void clear() {
        if (sReportPage != null) {
            // An empty last page makes ShowPageEvent substitute the other-app marker, so the next
            // page is counted even if it repeats the previous one.
            sReportPage.setLastPage("");
        }
    }

    public static void setReportPage(ActionReportPage report) {
        sReportPage = report;
    }

}
