/*
 * Collects data for a page-exposure action: a copy of the given common map, an action name made by
 * prefixing the report page, and an extra map rebuilt on each getExtra call from the last page
 * plus fields parsed from a JSON object string.
 */
package com.zalnotix.base.reporter.bean;

import android.text.TextUtils;

import com.zalnotix.base.reporter.EventReporter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ActionReportPage {

    private String mReportPage;
    private String mLastPage;
    private final ConcurrentHashMap<String, Object> mExtra = new ConcurrentHashMap<>(2);
    private final ConcurrentHashMap<String, Object> mCommon = new ConcurrentHashMap<>();

    public ActionReportPage(Map<String, Object> common) {
        if (common != null) {
            mCommon.putAll(common);
        }
    }


    public void setReportPage(String mReportPage) {
        this.mReportPage = mReportPage;
    }

    public void setLastPage(String mLastPage) {
        this.mLastPage = mLastPage;
    }

    public String getLastPage() {
        return mLastPage;
    }

    public Map<String, Object> getCommon() {
        return mCommon;
    }

    public String getActionName() {
        return "曝光-" + mReportPage;
    }

    /**
     * Returns the same internal map each time, cleared first, so a caller holding an earlier
     * result sees it change; JSON fields are added after the last page and can replace it.
     */
    public Map<String, Object> getExtra(String json) {
        mExtra.clear();
        // ConcurrentHashMap rejects null values, so the key is left out if the last page was never set.
        if (mLastPage != null) {
            mExtra.put("上级页面", mLastPage);
        }
        setExtData(json);
        return mExtra;
    }

    private void setExtData(String json) {
        if (!TextUtils.isEmpty(json)) {
            Map data = null;
            try {
                data = EventReporter.GSON.fromJson(json, Map.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (data != null && !data.isEmpty()) {
                mExtra.putAll(data);
            }
        }
    }
}
