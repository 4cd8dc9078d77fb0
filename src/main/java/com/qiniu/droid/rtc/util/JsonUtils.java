/*
 * Wraps JSONObject.put so that a JSONException is logged and swallowed; on failure the key stays
 * unset and the caller gets no signal.
 */
package com.qiniu.droid.rtc.util;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.Logging;

public class JsonUtils {
  private static final String TAG = JsonUtils.class.getSimpleName();

  public static void putJsonSafely(JSONObject json, String name, Object object) {
    try {
      json.put(name, object);
    } catch (JSONException e) {
      Logging.e(TAG, "jsonPut error: " + e.getMessage());
    }
  }
}
