// Stand-in for WebRTC's org.webrtc.SdpObserver (google-webrtc is not served).
package org.webrtc;

public interface SdpObserver {
    void onCreateSuccess(SessionDescription sdp);

    void onSetSuccess();

    void onCreateFailure(String error);

    void onSetFailure(String error);
}
