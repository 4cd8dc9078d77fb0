// Stand-in for WebRTC's org.webrtc.AudioSource (google-webrtc is not served): no audio is captured.
package org.webrtc;

public class AudioSource {
    public void dispose() {
    }
}
