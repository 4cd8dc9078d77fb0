// Stand-in for WebRTC's org.webrtc.voiceengine.WebRtcAudioUtils (google-webrtc is not served).
package org.webrtc.voiceengine;

public class WebRtcAudioUtils {
    private static int defaultSampleRateHz = 16000;

    public static synchronized void setDefaultSampleRateHz(int sampleRateHz) {
        defaultSampleRateHz = sampleRateHz;
    }
}
