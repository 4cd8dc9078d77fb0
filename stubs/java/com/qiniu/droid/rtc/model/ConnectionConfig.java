// Stand-in for the RTC SDK's merge-job config (the SDK is not served).
package com.qiniu.droid.rtc.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectionConfig {
    private String id;

    public String getId() {
        return id;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
        } catch (JSONException e) {
            // a string value never fails
        }
        return json;
    }
}
