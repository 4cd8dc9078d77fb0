// Stand-in for WebRTC's org.webrtc.StatsObserver (google-webrtc is not served).
package org.webrtc;

public interface StatsObserver {
    void onComplete(StatsReport[] reports);
}
