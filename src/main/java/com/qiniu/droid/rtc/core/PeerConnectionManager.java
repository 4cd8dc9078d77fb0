/*
 * Creates and keeps the WebRTC peer connections, keyed by connection id in a concurrent map.
 * createConnection applies one fixed RTC configuration and the bitrate limits from the settings to
 * each connection, wraps it and registers it. RTCCore looks connections up through getConnection
 * or getConnections and ends them through removeConnection or closeAll.
 */
package com.qiniu.droid.rtc.core;

import com.qiniu.droid.rtc.QNRTCSetting;

import java.util.Collection;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;

import org.webrtc.Logging;
import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;

final class PeerConnectionManager {

    private PeerConnectionFactory factory;
    private QNRTCSetting setting;
    private ConcurrentHashMap<String, PeerConnectionWrapper> connections;

    public PeerConnectionManager(QNRTCSetting setting, PeerConnectionFactory factory) {
        this.setting = setting;
        this.factory = factory;
        connections = new ConcurrentHashMap<>();
    }

    /**
     * Returns null when the constraints or the id are null. The ICE server list is passed as
     * given, and the new wrapper is also the connection's observer.
     */
    public PeerConnectionWrapper createConnection(LinkedList<PeerConnection.IceServer> iceServers, MediaConstraints pcMediaConstraints, String connectionId) {
        if ((pcMediaConstraints == null) || (connectionId == null)) {
            Logging.e("PeerConnectionManager", "error: params is null");
            return null;
        }

        Logging.d("PeerConnectionManager", "Create peer connection.\nPCConstraints: " + pcMediaConstraints.toString());
        PeerConnection.RTCConfiguration rtcConfig =
                new PeerConnection.RTCConfiguration(iceServers);
        // Only UDP candidates are gathered, all media shares one transport with RTCP multiplexed
        // on it, and the DTLS certificate uses ECDSA.
        rtcConfig.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.DISABLED;
        rtcConfig.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE;
        rtcConfig.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE;
        rtcConfig.keyType = PeerConnection.KeyType.ECDSA;
        rtcConfig.iceTransportsType = PeerConnection.IceTransportsType.ALL;

        // The current bitrate is the sum of the video and audio bitrates.
        int videoMaxBitrate = setting.getVideoBitrate() + setting.getAudioBitrate();

        PeerConnectionWrapper newConnection = new PeerConnectionWrapper(connectionId, setting);

        PeerConnection pcInstance = factory.createPeerConnection(
                rtcConfig, pcMediaConstraints, newConnection);

        // Limits apply only when both the summed rate and the maximum are positive; for example a
        // video rate of 600 and an audio rate of 64 give 664 as the current rate, between the
        // configured minimum and maximum.
        if ((videoMaxBitrate > 0) && setting.getMaxBitrate() > 0) {
            pcInstance.setBitrate(setting.getMinBitrate(), videoMaxBitrate, setting.getMaxBitrate());
        }

        newConnection.setPeerConnection(pcInstance);

        // A put with an existing id replaces the entry; RTCCore calls getConnection first and
        // reuses an existing wrapper instead.
        connections.put(connectionId, newConnection);
        Logging.i("PeerConnectionManager", "Peer connection created.");

        return newConnection;
    }

    public PeerConnectionWrapper getConnection(String key) {
        return connections.get(key);
    }

    /**
     * A live view of the map, so later adds and removes show through it.
     */
    public Collection<PeerConnectionWrapper> getConnections() {
        return connections.values();
    }

    /**
     * The id must be present, since the removed wrapper is closed without a null check;
     * RTCCore.closeConnection checks this first.
     */
    public void removeConnection(String connId) {
        PeerConnectionWrapper conn = connections.remove(connId);
        conn.close();
    }

    /**
     * Closes every wrapper before emptying the map, so a later getConnection returns null for
     * every id.
     */
    public void closeAll() {
        for (PeerConnectionWrapper connection : connections.values()) {
            connection.close();
            Logging.i("PeerConnectionManager", "peerconnection close: " + connection.getUserId());
        }
        connections.clear();
    }
}
