/*
 * Carries one player report: an event name, an event id and two maps of common and extra fields,
 * copied on construction and printed by toString.
 */
package com.zalnotix.base.generalness.video.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Describe : 播放器上报信息传递实体类
 */
public class XMVideoViewReporter implements Serializable {
    /**
     * 上报的事件名
     */
    public String actionName;
    public Map<String, Object> common = new ConcurrentHashMap<>();
    public Map<String, Object> extra = new ConcurrentHashMap<>();
    public int eventId;


    /**
     * The name must be non-empty and the id above zero, or a NullPointerException is thrown even
     * when nothing is null; for example ("play", 0) throws. The given maps are copied into this
     * object's own ConcurrentHashMaps, so later changes to the caller's maps are not seen here. A
     * null key or value in them makes putAll throw.
     */
    public XMVideoViewReporter(String actionName, Map<String, Object> common, Map<String, Object> extra, int eventId) {
        if (!TextUtils.isEmpty(actionName) && eventId > 0) {
            this.actionName = actionName;
        } else {
            throw new NullPointerException("actionName or eventId must be NonNull , you must set value for it");
        }
        // A null map leaves the matching field as an empty map rather than null, so readers of
        // common and extra need no null check.
        if (common != null) {
            this.common.putAll(common);
        }
        if (extra != null) {
            this.extra.putAll(extra);
        }
        this.eventId = eventId;
    }

    public XMVideoViewReporter(String actionName, Map<String, Object> extra, int eventId) {
        this(actionName, null, extra, eventId);
    }

    public XMVideoViewReporter(String actionName, int eventId) {
        this(actionName, null, null, eventId);
    }

    @Override
    public String toString() {
        return "XMVideoViewReporter{" +
                "actionName='" + actionName + '\'' +
                ", common=" + common +
                ", extra=" + extra +
                ", eventId=" + eventId +
                '}';
    }
}
