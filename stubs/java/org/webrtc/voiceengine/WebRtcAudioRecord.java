// Stand-in for the org.webrtc.voiceengine.WebRtcAudioRecord of the RTC SDK's WebRTC build (not served): no audio is recorded.
package org.webrtc.voiceengine;

import com.qiniu.droid.rtc.AudioSourceCallback;

public class WebRtcAudioRecord {
    private static volatile boolean externalAudioInputEnabled;
    private static volatile AudioSourceCallback audioSourceCallback;

    public static void setExternalAudioInputEnabled(boolean enabled) {
        externalAudioInputEnabled = enabled;
    }

    public static boolean isExternalAudioInputEnabled() {
        return externalAudioInputEnabled;
    }

    public static void setAudioSourceCallback(AudioSourceCallback callback) {
        audioSourceCallback = callback;
    }

    public static void inputAudioFrame(byte[] data) {
    }
}
