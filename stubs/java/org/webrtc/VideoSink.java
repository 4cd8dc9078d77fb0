// Stand-in for WebRTC's org.webrtc.VideoSink (google-webrtc is not served).
package org.webrtc;

public interface VideoSink {
    void onFrame(VideoFrame frame);
}
