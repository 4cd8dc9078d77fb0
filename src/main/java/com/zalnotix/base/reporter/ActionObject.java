/*
 * Holds an action name and builds an Action from a pair of common and extra property maps.
 * getAction replaces the stored maps' contents with the arguments and merges both into a fresh map
 * for the new Action. isValueSet stays true only until the first Action is built and only while
 * the name is non-empty.
 */
package com.zalnotix.base.reporter;

import android.text.TextUtils;

import com.lordara.base.app.AppIdManager;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class ActionObject implements Serializable {
    String actionName;

    Map<String, Object> common;

    Map<String, Object> extra;
    boolean mIsUseDefaultCommon;

    private Action mAction;

    /**
     * ConcurrentHashMap rejects null keys and values, so a null argument or a map holding a null
     * throws NullPointerException.
     */
    Action getAction(Map<String, Object> common, Map<String, Object> extra){
        if (this.common == null) {
            this.common = new ConcurrentHashMap<>();
        }else{
            this.common.clear();
        }

        if (this.extra == null) {
            this.extra = new ConcurrentHashMap<>();
        }else{
            this.extra.clear();
        }

        this.common.putAll(common);
        this.extra.putAll(extra);

        // Extra is added after common, so on a shared key extra wins: common {a:1} and extra {a:2}
        // give a:2.
        Map<String, Object> m = new ConcurrentHashMap<>(5);
        m.putAll(common);
        m.putAll(extra);
        mAction = new Action(actionName, m);

        return mAction;
    }

    boolean isValueSet(){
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

    public static class Action implements Serializable{

        Map<String, Object> properties;
        String action;
        String uuid;

        public Action(){}

        public Action(String action, Map<String, Object> properties) {
            this.properties = properties;
            this.action = action;
            // The uuid is looked up through the EventReporter singleton's context each time an
            // Action is constructed.
            uuid = AppIdManager.getAppId(EventReporter.getInstance().getContext());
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
