/*
 * Keeps one client in a signaling room. A join is posted to a private handler thread, which parses
 * the room token, fetches an access token over HTTP, opens a WebSocket and sends auth. Outgoing
 * commands (publish, subscribe, offers, candidates, mute, kick, merge jobs) are posted to the same
 * thread, and most are dropped unless the RoomState is AUTHORIZED. Incoming "type=json" messages
 * are queued onto that thread. They update the shared streamList, userList, publishStreamId and
 * reconnectToken, and are passed on to the SignalingListener. One reusable timeout task reports
 * commands that get no reply in time, and an unexpected socket close starts a delayed rejoin
 * unless the room was left.
 */
package com.qiniu.droid.rtc.room;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.qiniu.droid.rtc.core.RTCCore;
import com.qiniu.droid.rtc.core.RoomResult;
import com.qiniu.droid.rtc.core.StreamInfo;
import com.qiniu.droid.rtc.model.ConnectionConfig;
import com.qiniu.droid.rtc.model.MergeOption;
import com.qiniu.droid.rtc.c.QosManager;
import com.qiniu.droid.rtc.util.AssertUtils;
import com.qiniu.droid.rtc.util.HttpRequest;
import com.qiniu.droid.rtc.util.JsonUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.SessionDescription;

public class RoomManager implements SignalingCallbacks, SignalClient {
    private static final String TAG = "RoomManager";
    private static final int CODE_UNKNOWN = 20100; // 未知错误
    private static final int CODE_MESSAGE = 20101; // 未知消息错误
    private static final int CODE_TIMEOUT = 20102; // 信令超时
    private static final int CODE_ROOM_TOKEN = 20103; // room token 解析失败
    private static final int CODE_APP_TOKEN = 20104; // app token 解析失败
    /**
     * Returned when parseRoomToken gets a null token; CODE_NULL_APP_TOKEN is the matching result
     * for a null access token.
     */
    private static final int CODE_NULL_ROOM_TOKEN = 20108;
    private static final int CODE_NULL_APP_TOKEN = 20109;
    /**
     * Milliseconds a command waits for its reply before SignalTimeoutTask reports CODE_TIMEOUT;
     * passed straight to postDelayed.
     */
    private static final int SIGNAL_TIMEOUT = 8000;
    /**
     * Server error codes that close the socket instead of ending the session, so onWebSocketClosed
     * rejoins; only REFRESH_KICK_OUT sets needRejoin and forces a full re-authentication.
     */
    private static final int REFRESH_UPDATE_TOKEN = 10004;
    private static final int REFRESH_KICK_OUT = 10012;
    /**
     * Bound to the private HandlerThread's looper. Every posted task runs on it one at a time,
     * which keeps joins, commands and incoming messages in arrival order.
     */
    private final Handler handler;
    private SignalingListener listener; // 房间状态通知接口
    /**
     * parsePublishList leaves out the user's own streams. The list is cleared by a new join and
     * rebuilt by each auth-res.
     */
    private ArrayList<StreamInfo> streamList; // 房间内所有流信息
    private ArrayList<String> userList; // 房间内所有用户
    private WebSocketChannel webSocket; // WebSocket 信令通道
    private RoomState state; // 内部状态机
    private String appId;
    private String roomName; // 房间名
    private String userId; // 用户 ID
    /**
     * Kept so that a rejoin after REFRESH_KICK_OUT can rerun the whole join with the same token.
     */
    private String roomToken;
    private String accessToken; // 鉴权 login 标识
    /**
     * Zero means none: sendAuth sends reconntoken only when this is above zero.
     */
    private int reconnectToken = 0; // 重连令牌，鉴权时回传给服务端
    /**
     * Set by requestAccessToken from the HTTP reply and handed to QosManager.initSession;
     * getUserId returns userId, not this field.
     */
    private String sessionId;
    /**
     * Read from the decoded access token; connectSignaling reuses it for a rejoin that skips
     * re-authentication.
     */
    private String signalingUrl;
    /**
     * Null until auth-res my-pubs or pub-res supplies it; reset to null by a refresh error or an
     * unexpected socket close.
     */
    private String publishStreamId; // 用户自己的推流 id
    private SignalTimeoutTask signalTimeoutTask; // 发送指令的超时任务
    /**
     * Chooses the rejoin path: true reruns doJoin through joinRoom(roomToken), false only
     * reconnects the socket with the stored access token.
     */
    private boolean needRejoin = false;
    private long joinTime; // 请求注册(auth)的时间
    private long publishTime; // 请求发布的时间
    private long unpublishTime; // 请求取消发布的时间
    private long subscribeTime; // 请求订阅的时间
    private long unsubscribeTime; // 请求取消订阅的时间
    private long kickTime; // 请求踢人的时间
    /**
     * Last flags given to doPublish, reported together with the pub-res timing.
     */
    private boolean publishVideo = true;
    private boolean publishAudio = true;
    /**
     * True when the last non-empty players list had exactly one entry; isSinglePlayer returns it.
     */
    private boolean singlePlayer = false;

    /**
     * Starts the worker thread at once. release() must be called to quit its looper, or the thread
     * stays alive.
     */
    public RoomManager(SignalingListener listener) {
        this.listener = listener;
        streamList = new ArrayList<>();
        userList = new ArrayList<>();
        state = RoomState.NEW;

        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }


    /**
     * Only AUTHORIZED lets most commands through. NEW and AUTHORIZED let timeouts fire. LEAVE and
     * REJOIN stop a socket close from starting another rejoin.
     */
    private enum RoomState {
        NEW, // 新建，未初始化
        AUTHORIZED, // 已加入房间
        CLOSED,
        ERROR, // 底层定义错误
        REJOIN, // 重新加入房间
        LEAVE
    }

    // -----------------------------------------------------
    // Signal Interface implementation
    // Send commands to the signals through the methods below.
    // -----------------------------------------------------
    @Override
    public synchronized void joinRoom(String token) {
        // Starts a fresh join. The token is stored, and the reconnect token, rejoin flag and known
        // streams are reset before doJoin is queued, so the auth that follows sends no
        // reconntoken.
        roomToken = token;
        reconnectToken = 0;
        needRejoin = false;
        streamList.clear();
        handler.post(new Runnable() {
            @Override
            public void run() {
                doJoin();
            }
        });

        // Runs on the caller's thread, possibly before doJoin has started.
        QosManager.getInstance().reportRoomToken(roomToken);
    }

    @Override
    public String getUserId() {
        // Returns the user id parsed from the room token.
        return userId;
    }

    @Override
    public ArrayList<String> getUserIds() {
        // Returns the same list instance that handleRoomInfo clears and refills on the worker
        // thread, so callers see later changes.
        return userList;
    }

    @Override
    public ArrayList<StreamInfo> getPeers() {
        return streamList;
    }

    @Override
    public StreamInfo getPeerInfo(String streamId) {
        return findStream("streamId", streamId);
    }

    @Override
    public boolean isSinglePlayer() {
        // Returns singlePlayer from parseUserList; false until a players list arrives.
        return singlePlayer;
    }

    @Override
    public void publish(final boolean audio, final boolean video) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Queues a publish with these flags; it does nothing unless the room is
                // authorized.
                doPublish(audio, video);
            }
        });
    }

    @Override
    public void unpublish() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Queues an unpublish of the current publish stream id; doUnpublish drops it if no
                // id is known.
                doUnpublish(publishStreamId);
            }
        });
    }

    @Override
    public void subscribe(final String userId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Resolves the user's remote stream and subscribes to it. An unknown user yields a
                // null id, which doSubscribe rejects as a lost stream.
                String streamId = getStreamIdByUser(userId);
                doSubscribe(streamId);
            }
        });
    }

    @Override
    public void unsubscribe(final String userId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                String streamId = getStreamIdByUser(userId);
                String connId = getConnId(streamId);
                // Unsubscribes the user's stream with the connId recorded from my-subs or sub-res;
                // either value is null if nothing is recorded.
                doUnsubscribe(streamId, connId);
            }
        });
    }

    @Override
    public void sendSessionDescription(final String userId, final SessionDescription sdp) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The offer is sent on the worker thread, so it is ordered after any queued join
                // or publish.
                sendOffer(userId, sdp);
            }
        });
    }

    @Override
    public void sendIceCandidate(final String userId, final IceCandidate candidate) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                sendCandidate(userId, candidate);
            }
        });
    }

    @Override
    public void setTrackState(final String userId, final boolean audioMute, final boolean videoMute) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Sends a mute-stream message for the local publish stream, named by the given
                // user id.
                sendMute(userId, audioMute, videoMute);
            }
        });
    }

    @Override
    public synchronized void leaveRoom() {
        // Leaves the room but keeps the worker thread running, because false skips release().
        leaveRoom(false);
    }

    @Override
    public synchronized void leaveRoom(final boolean release) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Read before disconnect(), which sets the state to CLOSED, so a leave is reported
                // only if the room had been joined.
                boolean authorized = state == RoomState.AUTHORIZED;
                disconnect();
                // LEAVE after CLOSED makes isActive() false, so the socket close that follows does
                // not start a rejoin.
                state = RoomState.LEAVE;
                if (authorized) {
                    QosManager.getInstance().reportLeave(0);
                }
                if (release) {
                    // Once the looper quits, tasks posted later never run; listener.onLeft still
                    // runs because this task is already executing.
                    release();
                }
                listener.onLeft();
            }
        });
    }

    @Override
    public void kickOutUser(final String userId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Sends a kickplayer control command for the given user id.
                doKickOut(userId);
            }
        });
    }

    @Override
    public void setSubscribed(final String userId, final boolean subscribed) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Sets the stream's subscribed flag on the worker thread; unknown users are
                // ignored.
                StreamInfo streamInfo = findStream("userId", userId);
                if (streamInfo != null) {
                    streamInfo.subscribed = subscribed;
                }
            }
        });
    }

    // -----------------------------------------------------
    // merge stream config message
    // Send commands to the signals through the methods below
    // -----------------------------------------------------

    @Override
    public void createMergeJob(final ConnectionConfig config) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Queues a create-merge-job command built from the config.
                doCreateMergeJob(config);
            }
        });
    }

    @Override
    public void setMergeOption(final MergeOption option) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Queues a set-merge-opt command for the stream of the option's user.
                doSetMergeOption(option);
            }
        });
    }

    @Override
    public void stopMerge(final String id) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Queues a stop-merge command, with the given id if it is not empty.
                doStopMerge(id);
            }
        });
    }

    /**
     * 释放资源，退出工作线程
     */
    public void release() {
        // After this, every handler.post in the class is ignored, so the manager cannot be reused.
        handler.getLooper().quit();
    }

    /**
     * 判断是否已经成功加入过房间
     *
     * @return 是否已经加入房间
     */
    private synchronized boolean isAuthorized() {
        boolean ret = state == RoomState.AUTHORIZED;
        if (!ret) {
            // Logs the refusal so that a dropped command shows up in the log.
            Logging.e(TAG, "Error: send WebSocket message in non authorized state. state = " + state);
        }
        return ret;
    }

    /**
     * 查找指定的流信息
     *
     * @param type 查找流的钥匙类型，分为两种，可以根据streamId查找和userId查找
     * @param key  查找的 value
     * @return 流信息
     */
    private StreamInfo findStream(String type, String key) {
        // Linear scan that returns the first match, so a user with several streams resolves to the
        // earliest. type must be exactly "userId" or "streamId"; any other value matches nothing.
        if (streamList != null) {
            for (StreamInfo stream : streamList) {
                if ((type.equals("userId") && stream.userId != null && stream.userId.equals(key)) || (type.equals("streamId") && stream.streamId
                        .equals(key))) {
                    return stream;
                }
            }
        }
        return null;
    }

    /**
     * 记录流的 connId
     *
     * @param streamId 流id
     * @param connId   流的 connId
     */
    private void setStreamConnId(String streamId, String connId) {
        // If the stream is unknown, it creates an entry holding only the stream id and connId, for
        // example for a my-subs item missing from the streams list.
        StreamInfo streamInfo = findStream("streamId", streamId);
        if (streamInfo != null) {
            streamInfo.connId = connId;
        } else {
            streamInfo = new StreamInfo();
            streamInfo.streamId = streamId;
            streamInfo.connId = connId;
            streamList.add(streamInfo);
        }
    }

    private void addOrUpdateStream(String streamId, String userId, boolean audio, boolean video) {
        // Updates in place, so the subscribed, connId and mute values of a known stream survive a
        // repeated on-add-stream.
        StreamInfo streamInfo = findStream("streamId", streamId);
        if (streamInfo != null) {
            streamInfo.userId = userId;
            streamInfo.audioEnabled = audio;
            streamInfo.videoEnabled = video;
        } else {
            streamInfo = new StreamInfo();
            streamInfo.streamId = streamId;
            streamInfo.userId = userId;
            streamInfo.audioEnabled = audio;
            streamInfo.videoEnabled = video;
            streamList.add(streamInfo);
        }
    }

    /**
     * 设置流订阅状态
     *
     * @param streamId   流id
     * @param subscribed 是否已订阅
     */
    private void setStreamSubscribed(String streamId, boolean subscribed) {
        StreamInfo streamInfo = findStream("streamId", streamId);
        if (streamInfo != null) {
            streamInfo.subscribed = subscribed;
        }
    }

    /**
     * 记录流静音状态
     *
     * @param streamId 流id
     * @param audio    是否静音音频
     * @param video    是否静音视频
     */
    private void setStreamMute(String streamId, boolean audio, boolean video) {
        StreamInfo streamInfo = findStream("streamId", streamId);
        if (streamInfo != null) {
            streamInfo.audioMuted = audio;
            streamInfo.videoMuted = video;
        }
    }

    /**
     * 删除指定流
     *
     * @param streamId 流 id
     */
    private void removeStream(String streamId) {
        // Iterator removal avoids a ConcurrentModificationException. It stops at the first match,
        // and a null id removes nothing.
        for (Iterator<StreamInfo> it = streamList.iterator(); it.hasNext(); ) {
            StreamInfo streamInfo = it.next();
            if (streamInfo.streamId.equals(streamId)) {
                it.remove();
                break;
            }
        }
    }

    /**
     * 通过 userID 获取用户流 ID
     *
     * @param userId 用户ID
     * @return userId 对应的流 id
     */
    private String getStreamIdByUser(String userId) {
        StreamInfo streamInfo = findStream("userId", userId);
        return streamInfo != null ? streamInfo.streamId : null;
    }

    /**
     * 通过流 ID 获取指定流的 connId
     *
     * @param streamId 流ID
     */
    private String getConnId(String streamId) {
        StreamInfo streamInfo = findStream("streamId", streamId);
        return streamInfo != null ? streamInfo.connId : null;
    }

    /**
     * 通过流 ID 获取指定流的 userId
     *
     * @param streamId 流 ID
     */
    private String getPlayerId(String streamId) {
        StreamInfo streamInfo = findStream("streamId", streamId);
        return streamInfo != null ? streamInfo.userId : null;
    }

    /**
     * 发送 Offer SDP 消息
     *
     * @param userId 用户ID
     * @param sdp    Offer SDP 信息
     */
    private void sendOffer(String userId, SessionDescription sdp) {
        if (!isAuthorized()) {
            return;
        }
        String streamId;
        // The local user's offer refers to the publish stream and any other user's to their remote
        // stream. connId comes from streamList and is null when no entry holds one.
        if (userId.equals(this.userId)) {
            streamId = publishStreamId;
        } else {
            streamId = getStreamIdByUser(userId);
        }
        String connId = getConnId(streamId);
        JSONObject jsonMessage = new JSONObject();
        JsonUtils.putJsonSafely(jsonMessage, "streamid", streamId);
        JsonUtils.putJsonSafely(jsonMessage, "connid", connId);
        // Only the SDP text is sent; the message name webrtc-offer carries its type.
        JsonUtils.putJsonSafely(jsonMessage, "sdp", sdp.description);
        sendMessage("webrtc-offer", jsonMessage);
    }

    /**
     * 发送 Candidate
     *
     * @param userId 用户ID
     */
    private void sendCandidate(String userId, IceCandidate candidate) {
        if (!isAuthorized()) {
            return;
        }
        String streamId;
        if (userId.equals(this.userId)) {
            streamId = publishStreamId;
        } else {
            streamId = getStreamIdByUser(userId);
        }
        String connId = getConnId(streamId);
        JSONObject jsonMessage = new JSONObject();
        JsonUtils.putJsonSafely(jsonMessage, "streamid", streamId);
        JsonUtils.putJsonSafely(jsonMessage, "connid", connId);
        // The candidate is nested as a JSON string, which handleMessage parses a second time for
        // webrtc-candidate.
        JsonUtils.putJsonSafely(jsonMessage, "candidate", candidateToJson(candidate).toString());
        sendMessage("webrtc-candidate", jsonMessage);
    }

    /**
     * 解析流信息
     */
    private void parsePublishList(JSONArray jsonPublishList) {
        // Appends without clearing, since handleRoomInfo clears first.
        if (jsonPublishList == null || jsonPublishList.length() == 0) {
            return;
        }
        for (int i = 0; i < jsonPublishList.length(); i++) {
            StreamInfo streamInfo;
            try {
                JSONObject json = jsonPublishList.getJSONObject(i);
                streamInfo = new StreamInfo();
                streamInfo.streamId = json.optString("streamid");
                streamInfo.userId = json.optString("playerid");
                // Missing enable flags default to true and missing mute flags to false.
                streamInfo.audioEnabled = json.optBoolean("enable-audio", true);
                streamInfo.videoEnabled = json.optBoolean("enable-video", true);
                streamInfo.audioMuted = json.optBoolean("mute-audio");
                streamInfo.videoMuted = json.optBoolean("mute-video");
                // Leaves out the local user's own streams, so streamList holds only other users'
                // streams from auth-res.
                if (!streamInfo.userId.equals(userId)) {
                    streamList.add(streamInfo);
                }
            } catch (JSONException e) {
                // A bad entry is logged and skipped, and the rest still load.
                Logging.e(TAG, "getPublishList error: " + e.getMessage());
            }
        }
    }

    /**
     * 解析当前房间内所有用户
     */
    private void parseUserList(JSONArray jsonPlayerList) {
        if (jsonPlayerList == null || jsonPlayerList.length() == 0) {
            return;
        }
        for (int i = 0; i < jsonPlayerList.length(); i++) {
            String userId;
            try {
                JSONObject json = jsonPlayerList.getJSONObject(i);
                userId = json.optString("playerid");
                userList.add(userId);
            } catch (JSONException e) {
                Logging.e(TAG, "getUserList error: " + e.getMessage());
            }
        }
        // Counts every array entry, including any skipped by a JSON error: one entry gives true,
        // two or more give false. An empty array returned early above, which leaves the old value
        // in place.
        singlePlayer = jsonPlayerList.length() == 1;
    }

    /**
     * 解析该用户订阅的流
     */
    private void parseSubscribeList(JSONArray jsonSubscribeList) {
        if (jsonSubscribeList == null || jsonSubscribeList.length() == 0) {
            return;
        }
        for (int i = 0; i < jsonSubscribeList.length(); i++) {
            String streamId;
            String connId;
            try {
                JSONObject json = jsonSubscribeList.getJSONObject(i);
                streamId = json.optString("streamid");
                connId = json.optString("connid");
                // Records the connId of each stream already subscribed before a reconnect, so the
                // next sub reuses it.
                setStreamConnId(streamId, connId);
            } catch (JSONException e) {
                Logging.e(TAG, "getSubscribeList error: " + e.getMessage());
            }
        }
    }

    /**
     * 发送 Mute 流命令
     *
     * @param userId     用户 ID
     * @param muteAudio  是否停止发送音频
     * @param muteVideo  是否停止发送视频
     */
    private void sendMute(String userId, boolean muteAudio, boolean muteVideo) {
        if (!isAuthorized()) {
            return;
        }
        // Always the publish stream id, whatever userId is; userId only fills the playerid field.
        String streamId = publishStreamId;
        JSONObject jsonMessage = new JSONObject();
        JsonUtils.putJsonSafely(jsonMessage, "playerid", userId);
        JsonUtils.putJsonSafely(jsonMessage, "streamid", streamId);
        JsonUtils.putJsonSafely(jsonMessage, "mute-audio", muteAudio);
        JsonUtils.putJsonSafely(jsonMessage, "mute-video", muteVideo);
        sendMessage("mute-stream", jsonMessage);
    }

    /**
     * 判断当前用户状态不在离开[LEAVE]或者等待加入房间[REJOIN]中
     *
     * @return boolean
     */
    private synchronized boolean isActive() {
        // CLOSED, ERROR, NEW and AUTHORIZED all count as active, so a socket close in any of them
        // starts a rejoin.
        return (state != RoomState.LEAVE && state != RoomState.REJOIN);
    }

    /**
     * 重新加入房间
     *
     * @param needRejoin 重新加入时是否需要重新获取 accessToken 和 sessionId
     */
    private void rejoin(final boolean needRejoin) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // REJOIN makes isActive() false during the one-second wait, so another close does
                // not queue a second rejoin, and timeouts stay silent.
                state = RoomState.REJOIN;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (needRejoin) {
                            // Full path: the room token is parsed again and a new access token is
                            // fetched, with reconnectToken reset to 0.
                            joinRoom(roomToken);
                        } else {
                            // Short path: reuses signalingUrl, accessToken and the stored
                            // reconnectToken.
                            connectSignaling();
                        }
                    }
                }, 1000);
                // Called right away, before the delayed reconnect runs.
                listener.onReconnecting();
            }
        });
    }

    /**
     * 连接信令服务器并加入房间
     */
    private void connectSignaling() {
        Logging.d(TAG, "Rejoin the room");
        // Reuses the existing channel; only doJoin creates a new one.
        if (webSocket == null) {
            webSocket = new WebSocketChannel(handler, this);
        }
        // NEW lets the auth timeout fire if auth-res never arrives.
        state = RoomState.NEW;
        webSocket.connect(signalingUrl);
    }

    /**
     * 解析房间令牌
     */
    private RoomResult parseRoomToken(String roomToken) {
        if (roomToken == null) {
            String message = "parseRoomToken error: roomToken is null!";
            Logging.e(TAG, message);
            return new RoomResult(CODE_NULL_ROOM_TOKEN, message);
        }
        // Needs exactly three colon-separated parts, with the JSON payload in the third. For
        // example, "a:b:c" decodes "c", while "a:b" fails with CODE_ROOM_TOKEN.
        String[] parts = roomToken.split(":");
        if (parts.length != 3) {
            String message = "parseRoomToken error: roomToken does not match the rules that have been agreed!";
            Logging.e(TAG, message);
            return new RoomResult(CODE_ROOM_TOKEN, message);
        }
        String json = AssertUtils.decodeSegment(parts[2]);
        // A null decode result is reported as illegal characters.
        if (json == null) {
            String message = "parseRoomToken error: roomToken contain illegal characters!";
            Logging.e(TAG, message);
            return new RoomResult(CODE_ROOM_TOKEN, message);
        }
        try {
            JSONObject jsonRoomToken = new JSONObject(json);
            // optString turns missing fields into empty strings, so a payload without userId still
            // succeeds here.
            appId = jsonRoomToken.optString("appId");
            roomName = jsonRoomToken.optString("roomName");
            userId = jsonRoomToken.optString("userId");
            // Code 0 means success to both callers.
            return new RoomResult(0, null);
        } catch (JSONException e) {
            String message = "parseRoomToken error: " + e.getMessage();
            Logging.e(TAG, message);
            // A payload that is not JSON is reported with CODE_APP_TOKEN.
            return new RoomResult(CODE_APP_TOKEN, message);
        }
    }

    private RoomResult parseAccessToken(String accessToken) {
        if (accessToken == null) {
            String message = "parseAccessToken error: accessToken is null!";
            Logging.e(TAG, message);
            return new RoomResult(CODE_NULL_APP_TOKEN, message);
        }
        // Splits on a literal dot, which the regex must escape. It needs exactly three parts, with
        // the payload in the middle one.
        String[] parts = accessToken.split("\\.");
        if (parts.length != 3) {
            String message = "parseAccessToken error: accessToken does not match the rules that have been agreed!";
            Logging.e(TAG, message);
            // A wrong part count reports CODE_ROOM_TOKEN, the same code as a bad room token.
            return new RoomResult(CODE_ROOM_TOKEN, message);
        }
        String json = AssertUtils.decodeSegment(parts[1]);
        try {
            JSONObject jsonAppToken = new JSONObject(json);
            // Sets the WebSocket URL used by doJoin and connectSignaling; a missing field gives an
            // empty string.
            signalingUrl = jsonAppToken.optString("signalingurl");
            return new RoomResult(0, null);
        } catch (JSONException e) {
            String message = "parseAccessToken error: " + e.getMessage();
            Logging.e(TAG, message);
            return new RoomResult(CODE_APP_TOKEN, message);
        }
    }

    /**
     * Blocking HTTP GET. It runs on the worker thread through doJoin, so every other queued task
     * waits until it returns.
     */
    private RoomResult requestAccessToken(String appId, String roomName, String roomToken, String userId) {
        String url = "https://rtc-api.example/v3/apps/" + appId + "/rooms/" + roomName + "/auth" +
                "?user=" + userId + "&token=" + roomToken;
        HttpRequest request = new HttpRequest("GET", url, null);
        String result = request.execute(false);
        if (result == null) {
            // A null body turns the request's status code and error text into the result, which
            // doJoin passes to onError.
            return new RoomResult(request.getStatusCode(), request.getErrorMessage());
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Stored before parsing, so reportAuth in doJoin gets the access token even if parsing
            // then fails.
            accessToken = jsonObject.optString("accessToken");
            sessionId = jsonObject.optString("sessionId");
            return parseAccessToken(accessToken);
        } catch (JSONException e) {
            String message = "getAccessToken error: " + e.getMessage();
            Logging.e(TAG, message);
            return new RoomResult(CODE_APP_TOKEN, message);
        }
    }

    /**
     * 加入房间的真正实现
     */
    private void doJoin() {
        // Reset to NEW so the auth timeout can fire while the socket connects.
        state = RoomState.NEW;
        // 拆分房间令牌，获取 appId, roomName, userId 信息
        RoomResult result = parseRoomToken(roomToken);
        if (result.getCode() != 0) {
            listener.onError(result.getCode(), result.getMessage());
            return;
        }
        // Uses the ids just parsed from the room token.
        QosManager.getInstance().updateUserInfo(userId, roomName, appId);
        Logging.d(TAG, "Connect to room: " + roomName);

        // These timestamps surround only the HTTP request and go to reportAuth. joinTime is taken
        // after success and reported later, when auth-res arrives.
        long requestTime = System.currentTimeMillis();
        result = requestAccessToken(appId, roomName, roomToken, userId);
        long responseTime = System.currentTimeMillis();
        if (result.getCode() == 0) {
            joinTime = System.currentTimeMillis();
            // A new channel for each join replaces any earlier one; onWebSocketConnected then
            // sends auth.
            webSocket = new WebSocketChannel(handler, this);
            webSocket.connect(signalingUrl);
            QosManager.getInstance().initSession(sessionId);
        } else {
            listener.onError(result.getCode(), result.getMessage());
        }
        // Reported for success and failure alike.
        QosManager.getInstance().reportAuth(requestTime, responseTime, result.getCode(), result.getMessage(),
                roomToken, accessToken);
    }

    /**
     * 发送加入房间请求
     *
     * @param token          加入房间令牌 accessToken
     * @param playerData     用户id
     * @param reconnectToken 重连令牌
     */
    private void sendAuth(final String token, final String playerData, final int reconnectToken) {
        // Checked on the calling thread before posting; the message is built and sent on the
        // worker thread.
        if (webSocket == null) {
            Logging.e(TAG, "Error: WebSocketChannel is null!");
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonMessage = new JSONObject();
                JsonUtils.putJsonSafely(jsonMessage, "token", token);
                // reconntoken is left out while the token is 0, so a first join or full rejoin
                // authenticates fresh. For example, after an auth-res with reconntoken 5, a
                // socket-only reconnect sends 5.
                if (reconnectToken > 0) {
                    JsonUtils.putJsonSafely(jsonMessage, "reconntoken", reconnectToken);
                }
                JsonUtils.putJsonSafely(jsonMessage, "playerdata", playerData);
                String message = buildMessage("auth", jsonMessage);
                webSocket.sendNow(message);
                // Starts the wait that auth-res cancels; if it runs out while the state is still
                // NEW, listener gets CODE_TIMEOUT.
                startSignalTimeout("auth", null);
            }
        });
    }

    /**
     * 发布指定流
     *
     * @param audio 是否开启音频
     * @param video 是否开启视频
     */
    private void doPublish(boolean audio, boolean video) {
        if (!isAuthorized()) {
            return;
        }
        Logging.i(TAG, "Publish.");
        publishTime = System.currentTimeMillis();
        // Kept for the QosManager report made when pub-res arrives.
        publishAudio = audio;
        publishVideo = video;
        JSONObject jsonMessage = new JSONObject();
        // Includes the known stream id, for example one from my-pubs. Otherwise the id is left
        // out, and pub-res supplies the one that is stored.
        if (publishStreamId != null) {
            JsonUtils.putJsonSafely(jsonMessage, "streamid", publishStreamId);
        }
        JsonUtils.putJsonSafely(jsonMessage, "enable-audio", audio);
        JsonUtils.putJsonSafely(jsonMessage, "enable-video", video);
        sendMessage("pub", jsonMessage);
        startSignalTimeout("pub", null);
    }

    /**
     * 结束发布指定流
     *
     * @param streamId 流id
     */
    private void doUnpublish(String streamId) {
        if (!isAuthorized()) {
            return;
        }
        // Checks the field but sends the argument; unpublish() passes the field itself.
        if (publishStreamId == null || publishStreamId.isEmpty()) {
            Logging.e(TAG, "Error: steam id can't be empty!");
            return;
        }
        Logging.i(TAG, "Stop publish.");
        unpublishTime = System.currentTimeMillis();
        JSONObject jsonMessage = new JSONObject();
        JsonUtils.putJsonSafely(jsonMessage, "streamid", streamId);
        sendMessage("unpub", jsonMessage);
    }

    /**
     * 订阅指定流
     *
     * @param streamId 流id
     */
    private void doSubscribe(String streamId) {
        if (!isAuthorized()) {
            return;
        }
        StreamInfo stream = getPeerInfo(streamId);
        // An unknown stream id, including null from a failed user lookup, is logged and dropped.
        if (stream == null) {
            Logging.e(TAG, "The stream has been losted, so discarded! streamid = " + streamId);
            return;
        }
        if (stream.subscribed) {
            Logging.e(TAG, "The stream has been subscribed, so discarded! streamid = " + streamId);
            return;
        }
        // Set before sending, so a repeat request is dropped while one is pending. A sub-res
        // error, a timeout, unsubscribe or any ICE state message for the stream clears it.
        stream.subscribed = true;
        Logging.i(TAG, "Subscribe. streamId = " + streamId);
        subscribeTime = System.currentTimeMillis();
        JSONObject jsonMessage = new JSONObject();
        JsonUtils.putJsonSafely(jsonMessage, "streamid", streamId);
        String connId = getConnId(streamId);
        // connid is sent only when an earlier subscription recorded one.
        if (connId != null) {
            JsonUtils.putJsonSafely(jsonMessage, "connid", connId);
        }
        sendMessage("sub", jsonMessage);
        // The stream id travels in the timeout task's connId slot, so a timeout can clear the
        // subscribed flag.
        startSignalTimeout("sub", streamId);
    }

    /**
     * 结束指定流
     *
     * @param streamId 流id
     * @param connId   流id对应的connId
     */
    private void doUnsubscribe(String streamId, String connId) {
        if (!isAuthorized()) {
            return;
        }
        Logging.i(TAG, "Unsubscribe. streamId = " + streamId);
        unsubscribeTime = System.currentTimeMillis();
        JSONObject jsonMessage = new JSONObject();
        JsonUtils.putJsonSafely(jsonMessage, "streamid", streamId);
        JsonUtils.putJsonSafely(jsonMessage, "connid", connId);
        sendMessage("unsub", jsonMessage);
        // Cleared locally without waiting for unsub-res.
        setStreamSubscribed(streamId, false);
    }

    /**
     * 发送断开房间信息
     */
    private void disconnect() {
        Logging.i(TAG, "Disconnect. Room state: " + state);
        // CLOSED is set first, so the resulting socket close still rejoins unless the caller then
        // sets LEAVE, as leaveRoom does.
        state = RoomState.CLOSED;
        cancelSignalTimeout();
        if (webSocket != null) {
            JSONObject jsonMessage = new JSONObject();
            // The disconnect message carries code 0 and is built as "disconnect={...}".
            JsonUtils.putJsonSafely(jsonMessage, "code", 0);
            JsonUtils.putJsonSafely(jsonMessage, "error", "0");
            String message = buildMessage("disconnect", jsonMessage);
            webSocket.disconnect(message, true);
        }
    }

    /**
     * 将指定用户踢出房间
     *
     * @param userId 用户 ID
     */
    private void doKickOut(String userId) {
        if (!isAuthorized()) {
            return;
        }
        Logging.i(TAG, "kick out user: " + userId);
        // Kept for the report made when control-res confirms the kick.
        kickTime = System.currentTimeMillis();
        JSONObject jsonMessage = new JSONObject();
        JsonUtils.putJsonSafely(jsonMessage, "command", "kickplayer");
        JsonUtils.putJsonSafely(jsonMessage, "playerid", userId);
        sendMessage("control", jsonMessage);
        // The timeout is keyed by kickplayer; control-res cancels it.
        startSignalTimeout("kickplayer", userId);
    }

    /**
     * 创建混流配置信息
     *
     * @param config 混流参数配置
     */
    private void doCreateMergeJob(ConnectionConfig config) {
        if (!isAuthorized()) {
            return;
        }
        // A merge job needs a non-empty id; a null config or blank id is logged and not sent.
        if (config == null || TextUtils.isEmpty(config.getId())) {
            Logging.e(TAG, "merge job id is error!");
            return;
        }
        sendMessage("create-merge-job", config.toJson());
        Logging.i(TAG, "create merge job.");
    }

    /**
     * 添加混流合成流
     *
     * @param option 混流参数配置
     */
    private void doSetMergeOption(MergeOption option) {
        if (!isAuthorized()) {
            return;
        }
        if (option == null || TextUtils.isEmpty(option.getUserId())) {
            Logging.e(TAG, "User id is error!");
            return;
        }
        String userId = option.getUserId();
        String streamId;
        // The local user maps to the publish stream and others to their known stream; an unknown
        // user leaves streamid null.
        if (userId.equals(this.userId)) {
            streamId = publishStreamId;
        } else {
            streamId = getStreamIdByUser(userId);
        }
        JSONObject jsonObject = option.toJson();
        JsonUtils.putJsonSafely(jsonObject, "streamid", streamId);
        sendMessage("set-merge-opt", jsonObject);
        Logging.i(TAG, String.format("set merge option: %s, streamId = %s", option.toString(), streamId));
    }

    /**
     * 停止混流
     */
    private void doStopMerge(String id) {
        // Unlike the other commands, this does not check isAuthorized; only sendMessage's
        // null-socket check applies.
        JSONObject jsonMessage = new JSONObject();
        if (!TextUtils.isEmpty(id)) {
            JsonUtils.putJsonSafely(jsonMessage, "id", id);
        }
        sendMessage("stop-merge", jsonMessage);
        Logging.i(TAG, "stop merge stream.");
    }

    /**
     * 异常处理机制
     */
    private synchronized void reportError(final String message) {
        // Posted so that the state change and callback run on the worker thread. ERROR stops
        // timeouts but still counts as active for a rejoin.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Logging.e(TAG, message);
                state = RoomState.ERROR;
                listener.onError(CODE_UNKNOWN, message);
            }
        });
    }

    /**
     * candidate对象转json格式
     */
    private JSONObject candidateToJson(IceCandidate candidate) {
        JSONObject json = new JSONObject();
        // The same three keys are read back by jsonToCandidate.
        JsonUtils.putJsonSafely(json, "sdpMLineIndex", candidate.sdpMLineIndex);
        JsonUtils.putJsonSafely(json, "sdpMid", candidate.sdpMid);
        JsonUtils.putJsonSafely(json, "candidate", candidate.sdp);
        return json;
    }

    /**
     * json格式字符串转candidate对象
     *
     * @param json json格式字符串
     * @throws JSONException
     */
    private IceCandidate jsonToCandidate(JSONObject json) throws JSONException {
        // getString and getInt throw JSONException on missing fields, and handleMessage logs it.
        IceCandidate candidate = new IceCandidate(json.getString("sdpMid"),
                json.getInt("sdpMLineIndex"), json.getString("candidate"));
        return candidate;
    }

    /**
     * 构建消息对象
     *
     * @param type          消息类型
     * @param jsonMessage   消息内容
     */
    private String buildMessage(String type, JSONObject jsonMessage) {
        // Wire format is type=json, for example "pong={}".
        String message = type + "=" + jsonMessage.toString();
        // Keepalive replies are not logged.
        if (!type.equals("pong")) {
            Logging.d(TAG, "C->WSS: " + type);
        }
        return message;
    }

    /**
     * 消息发送到线程队列发送
     *
     * @param type          消息类型
     * @param jsonMessage   消息内容
     */
    private void sendMessage(String type, final JSONObject jsonMessage) {
        // A command made before any join, or before doJoin has created the channel, is logged and
        // dropped.
        if (webSocket == null) {
            Logging.e(TAG, "Error: WebSocket is null!");
            return;
        }
        String message = buildMessage(type, jsonMessage);
        webSocket.send(message);
    }

    /**
     * 发送pong保活包
     */
    private void sendPong() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Answers each ping with an empty body.
                sendMessage("pong", new JSONObject());
            }
        });
    }

    /**
     * 处理房间内推流信息
     */
    private void handleRoomInfo(JSONObject roomInfo) {
        String tag;
        // Both lists are rebuilt from scratch on every auth-res, including after a reconnect.
        userList.clear();
        streamList.clear();
        if (roomInfo.has("streams")) {
            tag = "streams";
            JSONArray streams = roomInfo.optJSONArray(tag);
            if (streams != null) {
                parsePublishList(streams);
            }
        }
        if (roomInfo.has("players")) {
            tag = "players";
            JSONArray players = roomInfo.optJSONArray(tag);
            if (players != null) {
                parseUserList(players);
            }
        }
        if (roomInfo.has("my-pubs")) {
            tag = "my-pubs";
            JSONArray myPubs = roomInfo.optJSONArray(tag);
            if (myPubs != null && myPubs.length() > 0) {
                try {
                    JSONObject json = myPubs.getJSONObject(0);
                    // Only the first my-pubs entry is used; a missing streamid sets the field to
                    // null.
                    publishStreamId = json.optString("streamid", null);
                } catch (JSONException e) {
                    Logging.e(TAG, "my-pubs error: " + e.getMessage());
                }
            }
        }
        if (roomInfo.has("my-subs")) {
            tag = "my-subs";
            JSONArray mySubs = roomInfo.optJSONArray(tag);
            if (mySubs != null) {
                parseSubscribeList(mySubs);
            }
        }
        if (roomInfo.has("stun-server-addr")) {
            // The STUN address is handed to RTCCore for later peer connections.
            RTCCore.addIceServer(roomInfo.optString("stun-server-addr"));
        }
        // Keeps the old token when the reply has none.
        reconnectToken = roomInfo.optInt("reconntoken", reconnectToken);
        QosManager.getInstance().reportAuthError(0, "", joinTime, accessToken);
    }

    /**
     * 处理控制指令的响应，回调通知上层方法
     */
    private void handleControl(JSONObject msg) {
        String command = msg.optString("command");
        // optString returns "" for a missing command, which is treated as an unknown message.
        if (command.isEmpty()) {
            Logging.e(TAG, "Error message: " + msg);
            SignalingListener roomListener = listener;
            if (roomListener != null) {
                roomListener.onError(CODE_MESSAGE, "unknown signal message!");
            }
            return;
        }
        if (command.equals("kickplayer")) {
            String playerId = msg.optString("playerid");
            Logging.i(TAG, "kick out user: " + playerId + ", done");
            SignalingListener roomListener = listener;
            if (roomListener != null) {
                roomListener.onUserRemoved(playerId);
            }
            // kickTime comes from doKickOut.
            QosManager.getInstance().reportUserEvent(playerId, kickTime);
        }
    }

    /**
     * message消息处理
     * 与信令服务器交互就是字符串形式的事件流
     * message 只有1个参数，就是指令 type=jsonMessage 的形式
     * jsonMessage则是json格式化string
     */
    private void handleMessage(String message) {
        // Strip is: type=jsonMessage
        int pos = message.indexOf("=");
        // -1 means there is no '=' and 0 means an empty type; both are dropped. For example,
        // "auth-res={...}" has '=' at index 8, giving type "auth-res" and the JSON after it.
        if (pos <= 0) {
            Logging.e(TAG, "vdn msg is error!");
            return;
        }
        String type = message.substring(0, pos);
        String jsonString = message.substring(pos + 1);
        String strPlayerId;// 用户ID
        String strStreamId;// 流ID
        String strConnId;// ConnID
        if (!type.equals("ping")) {
            Logging.d(TAG, "WSS->C: msg type = " + type);
        }
        try {
            JSONObject json = new JSONObject(jsonString);
            // Missing ids become empty strings, not null.
            strStreamId = json.optString("streamid");
            strConnId = json.optString("connid");
            strPlayerId = json.optString("playerid");
            // A nonzero code is handled before the type switch, whatever the message type, and
            // cancels the pending timeout.
            if (json.has("code")) {
                int code = json.optInt("code");
                String errorMsg = json.optString("error");
                if (code != 0) {
                    Logging.i(TAG, "error code = " + code + ", msg: " + errorMsg);
                    cancelSignalTimeout();
                    if (code == REFRESH_UPDATE_TOKEN || code == REFRESH_KICK_OUT) {
                        // 异常处理，允许重新加入房间
                        needRejoin = (code == REFRESH_KICK_OUT);
                        reconnectToken = 0;
                        publishStreamId = null;
                        disconnect();
                    } else {
                        // LEAVE stops any later close from starting a rejoin.
                        state = RoomState.LEAVE;
                        if (type.equals("sub-res")) {
                            // A failed subscribe releases the flag so that doSubscribe can try
                            // again.
                            setStreamSubscribed(strStreamId, false);
                        }
                        if (listener != null) {
                            listener.onError(code, errorMsg);
                        }
                    }
                    return;
                }
            }
            switch (type) {
                case "ping":
                    sendPong();
                    break;
                case "auth-res":
                    cancelSignalTimeout();
                    handleRoomInfo(json);
                    // Set only after handleRoomInfo has loaded the lists, so commands posted from
                    // onJoined see them.
                    state = RoomState.AUTHORIZED;
                    webSocket.onAuthorized();
                    listener.onConnected();
                    break;
                case "on-player-in":
                    if (listener != null) {
                        listener.onUserJoined(strPlayerId);
                    }
                    break;
                case "on-player-out":
                    // Removes the stream found for the leaving user; an unknown user gives null,
                    // which removes nothing.
                    strStreamId = getStreamIdByUser(strPlayerId);
                    removeStream(strStreamId);
                    if (listener != null) {
                        listener.onUserLeft(strPlayerId);
                    }
                    break;
                case "on-add-stream":
                    boolean audio = json.optBoolean("enable-audio", true);
                    boolean video = json.optBoolean("enable-video", true);
                    // Updates an existing entry or adds a new one, keeping its subscription state.
                    addOrUpdateStream(strStreamId, strPlayerId, audio, video);
                    if (listener != null) {
                        listener.onRemotePublished(strPlayerId, strStreamId, audio, video);
                    }
                    break;
                case "on-remove-stream":
                    removeStream(strStreamId);
                    if (listener != null) {
                        listener.onUserStreamRemoved(strPlayerId);
                    }
                    break;
                case "webrtc-answer":
                    SessionDescription answer = new SessionDescription(
                            SessionDescription.Type.fromCanonicalForm("answer"), json.getString("sdp"));
                    listener.onRemoteDescription(strStreamId, strConnId, answer);
                    break;
                case "webrtc-candidate":
                    String jCandidate = json.getString("candidate");
                    // The candidate arrives as a JSON string inside the message and is parsed a
                    // second time.
                    JSONObject j = new JSONObject(jCandidate);
                    IceCandidate candidate = jsonToCandidate(j);
                    listener.onRemoteIceCandidate(strStreamId, strConnId, candidate);
                    break;
                case "webrtc-icestate":
                    // All three keys must be present. has() is needed because optString would turn
                    // absent ids into empty strings.
                    if (!(json.has("streamid") && json.has("connid") && json.has("connected"))) {
                        Logging.e(TAG, "webrtc-icestate signal does not match the rules that have been agreed!");
                        return;
                    }
                    boolean connected = json.optBoolean("connected", true);
                    // The local publish stream is reported with the local user id. Remote streams
                    // are looked up and have subscribed cleared, so they can be subscribed again.
                    if (strStreamId.equals(publishStreamId)) {
                        listener.onRemoteIceStateChanged(userId, strStreamId, strConnId, connected);
                    } else {
                        StreamInfo streamInfo = getPeerInfo(strStreamId);
                        if (streamInfo != null && streamInfo.userId != null) {
                            streamInfo.subscribed = false;
                            listener.onRemoteIceStateChanged(streamInfo.userId, strStreamId, strConnId, connected);
                        }
                    }
                    break;
                case "pub-res":
                    cancelSignalTimeout();
                    // The stored id is used by later offers, candidates, mute, unpublish and merge
                    // options.
                    publishStreamId = strStreamId;
                    if (strStreamId != null) {
                        listener.onUserPublished(strStreamId);
                    }
                    QosManager.getInstance().reportPublish(strStreamId, publishTime, System.currentTimeMillis(), publishAudio, publishVideo);
                    break;
                case "unpub-res":
                    QosManager.getInstance().reportUnpublish(publishStreamId, unpublishTime);
                    break;
                case "sub-res":
                    cancelSignalTimeout();
                    // Records the connId, adding an entry if the stream was unknown.
                    setStreamConnId(strStreamId, strConnId);
                    setStreamSubscribed(strStreamId, true);
                    if (strStreamId != null && strConnId != null) {
                        listener.onStreamAdded(strStreamId, strConnId);
                    }
                    // subscribeTime comes from doSubscribe, so the report spans request to reply.
                    QosManager.getInstance().reportSubscribe(getPlayerId(strStreamId), strStreamId, strConnId,
                            subscribeTime, System.currentTimeMillis());
                    break;
                case "unsub-res":
                    QosManager.getInstance().reportUnsubscribe(strStreamId, strConnId, getPlayerId(strStreamId),
                            unsubscribeTime);
                    break;
                case "mute-stream":
                    boolean muteAudio = json.optBoolean("mute-audio");
                    boolean muteVideo = json.optBoolean("mute-video");
                    setStreamMute(strStreamId, muteAudio, muteVideo);
                    if (listener != null) {
                        listener.onRemoteTrackMuted(strPlayerId, muteAudio, muteVideo);
                    }
                    break;
                case "control-res":
                    cancelSignalTimeout();
                    handleControl(json);
                    break;
                case "create-merge-job-res":
                    cancelSignalTimeout();
                    String id = json.optString("id");
                    if (listener != null) {
                        listener.onCreateMergeJobSuccess(id);
                    }
                    break;
                default:
                    Logging.i(TAG, "unknown msg type: " + type);
                    break;
            }

        } catch (JSONException e) {
            Logging.e(TAG, "processMessage error: " + e.getMessage());
        }
    }

    /**
     * One task instance is reused: set() overwrites what any still-pending post will report, and
     * cancelSignalTimeout removes every pending post at once.
     */
    private synchronized void startSignalTimeout(String signal, String connId) {
        if (signalTimeoutTask == null) {
            signalTimeoutTask = new SignalTimeoutTask();
        }
        signalTimeoutTask.set(signal, connId);
        // Runs on the worker thread after SIGNAL_TIMEOUT milliseconds unless a reply cancels it
        // first.
        handler.postDelayed(signalTimeoutTask, SIGNAL_TIMEOUT);
    }

    private synchronized void cancelSignalTimeout() {
        if (signalTimeoutTask == null) {
            return;
        }
        handler.removeCallbacks(signalTimeoutTask);
    }

    // -----------------------------------------------------
    // SignalingCallbacks
    // WebSocket events trigger the callback below
    // -----------------------------------------------------
    @Override
    public void onSignalMessage(final String msg) {
        // Runs on the caller's thread. Messages are accepted only while the channel is CONNECTED
        // or AUTHORIZED, then handled in order on the worker thread.
        WebSocketChannel.ConnectionState state = webSocket.getState();
        if (state != WebSocketChannel.ConnectionState.CONNECTED && state != WebSocketChannel.ConnectionState.AUTHORIZED) {
            Logging.e(TAG, "Got WebSocket message in non authorized state.");
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                handleMessage(msg);
            }
        });
    }

    @Override
    public void onWebSocketConnected() {
        // Auth carries the access token, the user id as playerdata and the current reconnect
        // token.
        sendAuth(accessToken, userId, reconnectToken);
    }

    @Override
    public void onWebSocketClosed(int code, String reason) {
        cancelSignalTimeout();
        // Any close while not leaving or already rejoining drops the publish id and schedules a
        // rejoin.
        if (isActive()) {
            publishStreamId = null;
            rejoin(needRejoin);
        }
    }

    @Override
    public void onWebSocketError(String description) {
        cancelSignalTimeout();
        // The error is reported on the worker thread and moves the state to ERROR.
        reportError("WebSocket error: " + description);
    }

    private class SignalTimeoutTask implements Runnable {
        private String signal;
        private String connId;

        public void set(String signal, String connId) {
            this.signal = signal;
            this.connId = connId;
        }

        @Override
        public void run() {
            // Fires only while joining (NEW) or joined; after a leave, close, rejoin or error, a
            // stale timeout reports nothing.
            if (state != RoomState.NEW && state != RoomState.AUTHORIZED) {
                return;
            }
            // For sub, connId holds the stream id passed in by doSubscribe, so the flag cleared is
            // that stream's.
            if (signal.equals("sub") && !TextUtils.isEmpty(connId)) {
                setStreamSubscribed(connId, false);
            }
            if (listener != null) {
                listener.onError(CODE_TIMEOUT, "signal: " + signal + " timeout");
            }
        }
    }
}
