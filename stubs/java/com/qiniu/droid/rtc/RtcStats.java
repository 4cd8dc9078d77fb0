// Stand-in for the RTC SDK's statistics report class (the SDK is not served).
package com.qiniu.droid.rtc;

public class RtcStats {
    public String userId;
    public int videoBitrate;
    public int audioBitrate;
    public int videoLossRate;
    public int audioLossRate;
    public int videoFrameRate;
    public int videoWidth;
    public int videoHeight;

    @Override
    public String toString() {
        return "RtcStats{userId=" + userId + ", videoBitrate=" + videoBitrate + ", audioBitrate=" + audioBitrate
                + ", videoLossRate=" + videoLossRate + ", audioLossRate=" + audioLossRate
                + ", videoFrameRate=" + videoFrameRate + ", videoSize=" + videoWidth + "x" + videoHeight + "}";
    }
}
