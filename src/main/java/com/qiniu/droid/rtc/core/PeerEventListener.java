/*
 * Callbacks a PeerConnectionWrapper raises toward its owner, each carrying the wrapper so one
 * listener can serve several connections. Most arrive on the wrapper's handler thread; SDP
 * failures and ICE state changes come directly from WebRTC threads.
 */
package com.qiniu.droid.rtc.core;

import com.qiniu.droid.rtc.RtcStats;

import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

public interface PeerEventListener {
    void onError(String cId, PeerConnectionWrapper pw);
    void onStats(RtcStats stats, PeerConnectionWrapper pw);
    void onLocalCandidate(IceCandidate candidate, PeerConnectionWrapper pw);
    void onStreamAdded(MediaStream stream, PeerConnectionWrapper pw);
    void onIceStateChanged(PeerConnection.IceConnectionState state, PeerConnectionWrapper pw);
    void onSdpSet(SessionDescription localDesc, PeerConnectionWrapper pw);
    void onCandidatesRemoved(IceCandidate[] candidates, PeerConnectionWrapper pw);
    void onStreamRemoved(MediaStream stream, PeerConnectionWrapper pw);
    void onReady();
    void onClosed();
}
