/*
 * Collects one batch of event records: a header object with device fields, user fields set later
 * and the session id, plus an array of per-event JSON objects. Each record is built from a
 * QosItem's timestamp, optional event id and params. reset() builds a fresh header and drops the
 * array, addEvent() appends to it, and getData() attaches the session id and the array to the
 * header only when at least one event exists. Every public method locks the recorder instance.
 */
package com.qiniu.droid.rtc.c;

import android.content.Context;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.Logging;

import com.qiniu.droid.rtc.util.AssertUtils;

public class EventRecorder {

    private Context context;
    /**
     * Header returned by getData(). Device fields are written by reset(), user fields by
     * setUserInfo(), and session_id and items are attached by getData().
     */
    private JSONObject data;
    /**
     * Null until the first event after a reset; null and an empty array both count as zero events.
     */
    private JSONArray items;

    private String deviceId;
    private String sessionId;

    public EventRecorder(Context context, String sdkId) {
        // The application context is kept so the recorder does not hold on to a short-lived
        // context such as an Activity.
        this.context = context.getApplicationContext();
        this.deviceId = sdkId;
        // reset() builds the first header, so deviceId must already be assigned here.
        reset();
    }

    public synchronized JSONObject getData() {
        // With no events the header goes back without session_id or items, but it is still
        // non-empty because reset() wrote the constant device fields.
        if (items != null && items.length() > 0) {
            putJson(data, "session_id", sessionId);
            putJson(data, "items", items);
        }
        return data;
    }

    public synchronized void reset() {
        Logging.i("EventRecorder", "reset data");
        data = new JSONObject();
        addDeviceInfo(data);
        items = null;
    }

    public synchronized boolean addEvent(QosItem item) {
        if (item == null) {
            Logging.e("EventRecorder", "event item is null!");
            return false;
        }
        JSONObject json = new JSONObject();

        putJson(json, "timestamp", item.timestamp);
        // Ids of 0 or below are left out of the record.
        if (item.eventId > 0) {
            putJson(json, "event_id", item.eventId);
        }

        // Params are copied key by key after the fixed fields, so a param named timestamp or
        // event_id overwrites the value set above.
        if (item.params != null && !item.params.isEmpty()) {
            for (Map.Entry<String, Object> entry : item.params.entrySet()) {
                putJson(json, entry.getKey(), entry.getValue());
            }
        }

        if (items == null) {
            items = new JSONArray();
        }
        items.put(json);
        // Items may carry tokens, so only the event id is logged.
        Logging.d("EventRecorder", "new item, event_id: " + item.eventId);
        return true;
    }

    public synchronized int getItemCount() {
        JSONArray current = items;
        // Returns 0 when no event was added since the last reset.
        return current != null ? current.length() : 0;
    }

    public synchronized void setSessionId(String sessionId) {
        this.sessionId = sessionId;
        Logging.i("EventRecorder", "setSessionId: " + sessionId);
    }

    public synchronized void setUserInfo(String userId, String roomName, String appId) {
        // These go on the current header only; reset() builds a new header without them, so they
        // appear only in the batch taken before the next reset.
        putJson(data, "user_id", userId);
        putJson(data, "room_name", roomName);
        putJson(data, "app_id", appId);
    }

    private void addDeviceInfo(JSONObject record) {
        // qos_version is the key QosManager.getReportType looks for to send a batch to the event
        // path.
        putJson(record, "qos_version", "1.0");
        putJson(record, "device_id", deviceId);
        putJson(record, "bundle_id", AssertUtils.getBundleId(context));
        putJson(record, "app_version", AssertUtils.getAppVersion(context));
        putJson(record, "sdk_version", "1.2.0");
        putJson(record, "device_model", AssertUtils.getDeviceModel());
        putJson(record, "os_platform", "Android");
        putJson(record, "os_version", AssertUtils.getOsVersion());
    }

    /**
     * A failed put is logged and that key is skipped, so callers never see the exception.
     */
    private void putJson(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            Logging.e("EventRecorder", "jsonPut error: " + e.getMessage());
        }
    }

}
