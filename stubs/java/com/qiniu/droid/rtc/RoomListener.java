// Stand-in for the RTC SDK's app-facing room event listener (the SDK is not served).
package com.qiniu.droid.rtc;

import com.qiniu.droid.rtc.model.QNAudioDevice;

public interface RoomListener {
    void onJoined();

    void onLocalConnected();

    void onRemoteConnected(String userId);

    void onRemotePublished(String userId, boolean audioEnabled, boolean videoEnabled);

    QNRemoteSurfaceView onRemoteStreamAdded(String userId, boolean audioEnabled, boolean videoEnabled,
                                            boolean audioMuted, boolean videoMuted);

    void onUserDisconnected(String userId);

    void onUserPublished(String userId);

    void onUserLeft(String userId);

    void onUserStreamRemoved(String userId);

    void onRemoteTrackMuted(String userId, boolean audioMuted, boolean videoMuted);

    void onRoomStateChanged(QNRoomState state);

    void onError(int code, String description);

    void onStats(RtcStats stats);

    void onUserRemoved(String userId);

    void onAudioDeviceChanged(QNAudioDevice device);

    void onCreateMergeJobSuccess(String jobId);
}
