/*
 * Collects per-stream statistics records into one batch, keeping at most one record per stream id
 * in each interval, which is 10 seconds unless changed. addTask() applies that limit, copies the
 * item's timestamp and params into a JSON record and remembers the timestamp for its stream.
 * getData() returns a header with the session id and the records, or null when there are none.
 * reset() clears the batch but keeps the per-stream times, so the limit carries across batches.
 * The header has no qos_version, which is how QosManager tells task batches from event batches.
 */
package com.qiniu.droid.rtc.c;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.Logging;

/**
 * Used to record statistical information, by default with a 10 seconds recording interval per stream
 */

public class TaskRecorder {

    /**
     * Timestamp of the last kept record for each stream id; reset() does not clear it.
     */
    private Map<String, Long> lastTimes = new HashMap<>();
    private JSONObject data;
    private JSONArray items;

    /**
     * Milliseconds; setInterval accepts only 10000 to 120000.
     */
    private int interval = 10 * 1000; //intervalMs
    private String sessionId;

    public TaskRecorder() {
        reset();
    }

    public synchronized JSONObject getData() {
        if (items == null || items.length() == 0) {
            return null;
        }
        // session_id and items are written onto the same header that reset() replaces.
        putJson(data, "session_id", sessionId);
        putJson(data, "items", items);
        return data;
    }

    public synchronized void reset() {
        Logging.i("TaskRecorder", "reset data");
        data = new JSONObject();
        items = null;
    }

    public synchronized boolean addTask(QosItem item) {
        if (!shouldRecord(item)) {
            return false;
        }
        JSONObject json = new JSONObject();
        putJson(json, "timestamp", item.timestamp);

        if (item.params != null && !item.params.isEmpty()) {
            for (Map.Entry<String, Object> entry : item.params.entrySet()) {
                putJson(json, entry.getKey(), entry.getValue());
            }
        }

        if (items == null) {
            items = new JSONArray();
        }
        items.put(json);
        // Only kept records update the map, so dropped records do not move a stream's window
        // forward.
        lastTimes.put((String) item.params.get("stream_id"), item.timestamp);
        Logging.d("TaskRecorder", "new item: " + json.toString());
        return true;
    }

    public synchronized int getItemCount() {
        JSONArray current = items;
        return current != null ? current.length() : 0;
    }

    public synchronized void setSessionId(String sessionId) {
        this.sessionId = sessionId;
        Logging.i("TaskRecorder", "setSessionId: " + sessionId);
    }

    /**
     * Out-of-range values are logged and ignored, keeping the previous interval: 5000 and 130000
     * are rejected, while 30000 is accepted.
     */
    public void setInterval(int intervalMs) {
        if (intervalMs > 120000 || intervalMs < 10000) {
            Logging.e("TaskRecorder",
                    "The recording interval must be more than 10 seconds and less than 120 seconds.");
            return;
        }
        interval = intervalMs;
    }

    private boolean shouldRecord(QosItem item) {
        if (item == null) {
            Logging.e("TaskRecorder", "task item is null!");
            return false;
        }
        // Items without a non-empty stream_id are never recorded.
        String streamId = item.params != null ? (String) item.params.get("stream_id") : null;
        if (TextUtils.isEmpty(streamId)) {
            return false;
        }
        // The first record of a stream is kept.
        if (!lastTimes.containsKey(streamId)) {
            return true;
        }
        long last = lastTimes.get(streamId);
        // With the last kept record at 10000 and an interval of 10000, a timestamp of 19999 is
        // dropped and 20000 is kept.
        return item.timestamp - last >= interval;
    }

    /**
     * A failed put is logged and that key is skipped.
     */
    private void putJson(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            Logging.e("TaskRecorder", "jsonPut error: " + e.getMessage());
        }
    }
}
