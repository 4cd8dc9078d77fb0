// Stand-in for WebRTC's org.webrtc.voiceengine.WebRtcAudioTrack (google-webrtc is not served): no audio plays.
package org.webrtc.voiceengine;

public class WebRtcAudioTrack {
    private static volatile boolean speakerMute;

    public static void setSpeakerMute(boolean mute) {
        speakerMute = mute;
    }
}
