/*
 * Static helpers for the reporter. getSp opens the "SP_REPORT" preference store through SpWrapper
 * with EventReporter's context, and getValidMap forwards unchanged to MapUtils.getValidMap.
 */
package com.zalnotix.base.reporter.utils;

import com.lordara.base.util.ActivityLauncher;
import com.lordara.base.util.MapUtils;
import com.lordara.base.util.prefs.SpWrapper;
import com.zalnotix.base.reporter.EventReporter;

import java.util.Map;

public class ReportUtils {

    private static final String SP_REPORT = "SP_REPORT";
    public static final String APP_START = "APP_START";

    public static SpWrapper getSp() {
        return ActivityLauncher.getSpWrapper(EventReporter.getInstance().getContext())
                .create(EventReporter.getInstance().getContext(), SP_REPORT, true);
    }

    public static Map<String, Object> getValidMap(Map<String, Object> params) {
        return MapUtils.getValidMap(params);
    }

}
