// Stand-in for the RTC SDK's per-connection stats counters (the SDK is not served): last round's values.
package com.qiniu.droid.rtc.core;

class StatsState {
    long lastTime;
    long lastVideoBytes;
    long lastAudioBytes;
    long lastVideoLost;
    long lastVideoPackets;
    long lastAudioLost;
    long lastAudioPackets;
}
