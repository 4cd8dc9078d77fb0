/*
 * Builds the action payload for the newer UDP format: an event sets actionName, then getAction
 * merges a common map and an extension map into one properties map inside an Action that also
 * carries the app id; common and extra hold copies of the last inputs.
 */
package com.zalnotix.base.reporter.bean;

import android.text.TextUtils;

import com.lordara.base.app.AppIdManager;
import com.zalnotix.base.reporter.EventReporter;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ActionObject implements Serializable {

    public String actionName;

    public Map<String, Object> common = new ConcurrentHashMap<>();

    public Map<String, Object> extra = new ConcurrentHashMap<>();

    private Action mAction;

    public boolean mIsUseDefaultCommon;

    /**
     * Both inputs are copied into properties in order, so an extension key overrides a common key
     * of the same name; ConcurrentHashMap rejects null keys and values.
     */
    public Action getAction(Map<String, Object> defCommon, Map<String, Object> ext) {
        common.clear();
        extra.clear();
        common.putAll(defCommon);
        extra.putAll(ext);
        Map<String, Object> properties = new ConcurrentHashMap<>(5);
        properties.putAll(defCommon);
        properties.putAll(ext);
        mAction = new Action(actionName, properties);
        return mAction;
    }

    public boolean isValueSet() {
        // True only before the first getAction call and with a non-empty name, so
        // createActionObject and createActionObjectFlatten build the action at most once per
        // object.
        return mAction == null && !TextUtils.isEmpty(actionName);
    }

    @Override
    public String toString() {
        return "ActionObject{" +
                "actionName='" + actionName + '\'' +
                ", common=" + common +
                ", extra=" + extra +
                ", mAction=" + mAction +
                '}';
    }

    public static class Action implements Serializable {

        Map<String, Object> properties;

        public String action;

        public String uuid;

        public Action(String actionName, Map<String, Object> properties) {
            this.properties = properties;
            this.action = actionName;
            this.uuid = AppIdManager.getAppId(EventReporter.getInstance().getContext());
        }


        @Override
        public String toString() {
            return "Action{" +
                    "properties=" + properties +
                    ", action='" + action + '\'' +
                    ", uuid='" + uuid + '\'' +
                    '}';
        }
    }
}
