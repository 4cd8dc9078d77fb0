/*
 * Carries the data for a page-exposure report. The common map is copied once at construction.
 * getExtra rebuilds a single reused extra map on each call from the previous page name plus any
 * JSON object passed in.
 */
package com.zalnotix.base.reporter;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ActionReportPage implements Serializable {
    private final ConcurrentHashMap<String, Object> mExtra = new ConcurrentHashMap<>(2);
    private final ConcurrentHashMap<String, Object> mCommon = new ConcurrentHashMap<>();

    private String mReportPage;
    private String mLastPage;

    public ActionReportPage(Map<String, Object> realCommon) {
        if (realCommon != null) {
            mCommon.putAll(realCommon);
        }
    }

    public void setReportPage(String reportPage) {
        mReportPage = reportPage;
    }

    public void setLastPage(String lastPage) {
        mLastPage = lastPage;
    }

    public String getLastPage() {
        return mLastPage;
    }

    public Map<String, Object> getCommon() {
        return mCommon;
    }

    /**
     * The page name is appended to a fixed prefix; an unset page gives the text "null".
     */
    public String getActionName() {
        return "曝光-" + mReportPage;
    }

    public Map<String, Object> getExtra(String extra) {
        // The same map instance is cleared and returned on every call, so a map kept from an
        // earlier call shows the new contents.
        mExtra.clear();
        if (mLastPage != null) {
            mExtra.put("上级页面", mLastPage);
        }

        if (!TextUtils.isEmpty(extra)) {
            Map extraMap = null;
            // Malformed JSON is logged and ignored, leaving only the previous-page entry.
            try {
                extraMap = EventReporter.GSON.fromJson(extra, Map.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (extraMap != null && !extraMap.isEmpty()) {
                mExtra.putAll(extraMap);
            }
        }

        return mExtra;
    }
}
