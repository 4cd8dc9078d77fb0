/*
 * Defines the operations a room signalling connection offers: joining and leaving with a room
 * token, publishing, subscribing, merge jobs, sending ICE candidates and session descriptions to
 * a remote user, changing and querying track state, and listing peers and user ids. Each implementation decides the threading and the required call order.
 */
package com.qiniu.droid.rtc.room;

import com.qiniu.droid.rtc.core.StreamInfo;
import com.qiniu.droid.rtc.model.ConnectionConfig;
import com.qiniu.droid.rtc.model.MergeOption;

import java.util.ArrayList;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

public interface SignalClient {

  String getUserId();

  void createMergeJob(ConnectionConfig config);

  void setMergeOption(MergeOption mergeOption);

  void joinRoom(String roomToken);

  void sendIceCandidate(String remoteUserId, IceCandidate candidate);

  void sendSessionDescription(String remoteUserId, SessionDescription description);

  void setSubscribed(String remoteUserId, boolean subscribed);

  void setTrackState(String remoteUserId, boolean hasAudio, boolean hasVideo);

  void leaveRoom(boolean release);

  void publish(boolean audio, boolean video);

  StreamInfo getPeerInfo(String remoteUserId);

  ArrayList<String> getUserIds();

  ArrayList<StreamInfo> getPeers();

  void subscribe(String remoteUserId);

  void unsubscribe(String remoteUserId);

  boolean isSinglePlayer();

  void unpublish();

  void stopMerge(String id);

  void leaveRoom();

  void kickOutUser(String userId);
}
