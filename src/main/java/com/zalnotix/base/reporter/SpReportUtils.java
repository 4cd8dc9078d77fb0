/*
 * Returns the preference store named SP_REPORT, obtained through ActivityLauncher with the context
 * held by the EventReporter singleton; APP_START is a public constant declared beside it.
 */
package com.zalnotix.base.reporter;

import com.lordara.base.util.ActivityLauncher;
import com.lordara.base.util.prefs.SpWrapper;

public class SpReportUtils {

    private static final String SP_REPORT = "SP_REPORT";
    public static final String APP_START = "APP_START";

    public static SpWrapper getSp(){
        return ActivityLauncher.getInstance(EventReporter.getInstance().getContext()).getPreferences(EventReporter.getInstance().getContext(),SP_REPORT,true);
    }
}
