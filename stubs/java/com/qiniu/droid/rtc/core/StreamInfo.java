// Stand-in for the RTC SDK's remote stream record (the SDK is not served).
package com.qiniu.droid.rtc.core;

public class StreamInfo {
    public String userId;
    public String streamId;
    public String connId;
    public boolean audioEnabled;
    public boolean videoEnabled;
    public boolean audioMuted;
    public boolean videoMuted;
    public boolean subscribed;
}
