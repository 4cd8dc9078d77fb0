// Stand-in for the RTC SDK's signalling-to-engine events (the SDK is not served).
package com.qiniu.droid.rtc.room;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

public interface SignalingListener {
    void onConnected();

    void onLeft();

    void onReconnecting();

    void onError(int code, String description);

    void onUserJoined(String userId);

    void onUserLeft(String userId);

    void onRemotePublished(String userId, String streamId, boolean audioEnabled, boolean videoEnabled);

    void onUserStreamRemoved(String streamId);

    void onRemoteDescription(String userId, String streamId, SessionDescription sdp);

    void onRemoteIceCandidate(String userId, String streamId, IceCandidate candidate);

    void onRemoteIceStateChanged(String userId, String streamId, String connectionId, boolean connected);

    void onUserPublished(String streamId);

    void onStreamAdded(String userId, String streamId);

    void onRemoteTrackMuted(String userId, boolean audioMuted, boolean videoMuted);

    void onUserRemoved(String userId);

    void onCreateMergeJobSuccess(String jobId);
}
