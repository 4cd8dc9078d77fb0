package com.zalnotix.base.reporter;

import com.lordara.base.utils.PreferencesManager;
import com.lordara.base.utils.preference.Preferences;

public class SpReportUtils {

    private static final String SP_REPORT = "SP_REPORT";
    public static final String APP_START = "APP_START";

    public static Preferences getSp(){
        return PreferencesManager.getInstance(EventReporter.getInstance().getContext()).getPreferences(EventReporter.getInstance().getContext(),SP_REPORT,true);
    }
}
