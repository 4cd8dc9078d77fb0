/*
 * Defines the operations a room signalling connection offers: joining with a ConnectionConfig,
 * sending ICE candidates and session descriptions to a remote user, changing and querying track
 * state, listing peers and user ids, and managing the link through isConnected, reconnect and
 * close. Each implementation decides the threading and the required call order.
 */
package com.qiniu.droid.rtc.room;

import com.qiniu.droid.rtc.core.StreamInfo;
import com.qiniu.droid.rtc.model.ConnectionConfig;
import com.qiniu.droid.rtc.model.MergeOption;

import java.util.ArrayList;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

public interface SignalClient {

  String getSessionId();

  void joinRoom(ConnectionConfig config);

  void sendTrackInfo(MergeOption mergeOption);

  void sendMessage(String remoteUserId);

  void sendIceCandidate(String remoteUserId, IceCandidate candidate);

  void sendSessionDescription(String remoteUserId, SessionDescription description);

  void setTrackMuted(String remoteUserId, boolean track);

  void setTrackState(String remoteUserId, boolean hasAudio, boolean hasVideo);

  void setAudioEnabled(boolean enabled);

  void setTrackEnabled(boolean enabled1, boolean enabled2);

  StreamInfo getPeerInfo(String remoteUserId);

  ArrayList<String> getUserIds();

  ArrayList<StreamInfo> getPeers();

  void unsubscribe(String remoteUserId);

  void unpublishTrack(String remoteUserId);

  boolean isConnected();

  void reconnect();

  void subscribeTrack(String remoteUserId);

  void close();

  void removeUser(String userId);
}
