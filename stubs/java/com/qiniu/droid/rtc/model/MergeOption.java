// Stand-in for the RTC SDK's per-stream merge layout (the SDK is not served).
package com.qiniu.droid.rtc.model;

import org.json.JSONException;
import org.json.JSONObject;

public class MergeOption {
    private String userId;
    private int fps;
    private int minBitrate;
    private int maxBitrate;
    private int width;
    private int height;
    private boolean hideVideo;
    private boolean hideAudio;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public void setMinBitrate(int minBitrate) {
        this.minBitrate = minBitrate;
    }

    public void setMaxBitrate(int maxBitrate) {
        this.maxBitrate = maxBitrate;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setHideVideo(boolean hideVideo) {
        this.hideVideo = hideVideo;
    }

    public void setHideAudio(boolean hideAudio) {
        this.hideAudio = hideAudio;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("fps", fps);
            json.put("minbitrate", minBitrate);
            json.put("maxbitrate", maxBitrate);
            json.put("w", width);
            json.put("h", height);
            json.put("hidevideo", hideVideo);
            json.put("muted", hideAudio);
        } catch (JSONException e) {
            // plain values never fail
        }
        return json;
    }

    @Override
    public String toString() {
        return "MergeOption{userId=" + userId + ", " + toJson() + "}";
    }
}
