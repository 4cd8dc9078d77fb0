/*
 * Runs one real-time audio/video session by routing events between a signaling client, a
 * peer-connection core and the surface views that show local and remote video. App calls pass the
 * isInitialized() check and are then forwarded to signaling or peerCore. Signaling callbacks start
 * the publishing and subscribing connections. Peer callbacks send local SDP and ICE candidates
 * back through signaling, and ICE state changes are handled on a private handler thread. init must
 * run before any other call, and destroy must run last. Every room-state change is sent both to
 * the listener and to QosManager.
 */
package com.qiniu.droid.rtc.core;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.qiniu.droid.rtc.AudioSourceCallback;
import com.qiniu.droid.rtc.BeautySetting;
import com.qiniu.droid.rtc.CameraEventListener;
import com.qiniu.droid.rtc.LocalVideoCallback;
import com.qiniu.droid.rtc.QNLocalSurfaceView;
import com.qiniu.droid.rtc.QNRTCSetting;
import com.qiniu.droid.rtc.QNRemoteSurfaceView;
import com.qiniu.droid.rtc.QNRoomState;
import com.qiniu.droid.rtc.RemoteAudioListener;
import com.qiniu.droid.rtc.RemoteVideoCallback;
import com.qiniu.droid.rtc.RoomListener;
import com.qiniu.droid.rtc.RtcStats;
import com.qiniu.droid.rtc.c.QosManager;
import com.qiniu.droid.rtc.model.ConnectionConfig;
import com.qiniu.droid.rtc.model.MergeOption;
import com.qiniu.droid.rtc.model.QNAudioDevice;
import com.qiniu.droid.rtc.renderer.audio.AudioDeviceListener;
import com.qiniu.droid.rtc.renderer.audio.AudioDeviceManager;
import com.qiniu.droid.rtc.renderer.audio.RemoteAudioSink;
import com.qiniu.droid.rtc.renderer.video.FirstFrameCallback;
import com.qiniu.droid.rtc.renderer.video.VideoFrameListener;
import com.qiniu.droid.rtc.room.RoomManager;
import com.qiniu.droid.rtc.room.SignalClient;
import com.qiniu.droid.rtc.room.SignalingListener;
import com.qiniu.droid.rtc.util.AssertUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.RendererCommon;
import org.webrtc.SessionDescription;
import org.webrtc.VideoSink;
import org.webrtc.voiceengine.WebRtcAudioRecord;
import org.webrtc.voiceengine.WebRtcAudioTrack;

public class RTCManager implements PeerEventListener, SignalingListener, AudioDeviceListener {
    /**
     * One EGL context is shared by peerCore and by every view set up here, which lets switchWindow
     * move sinks between local and remote views. It is released only at the end of
     * releaseResources' background task, after all views.
     */
    private EglBase eglBase = EglBase.create();
    /**
     * Looper of the "RTCManagerCore" thread started in init. onIceStateChanged runs all ICE
     * handling here, and destroy quits this looper.
     */
    private Handler handler;

    /**
     * The view that normally shows the camera preview. After switchWindow, localRenderer's sink
     * can be a remote view instead.
     */
    private QNLocalSurfaceView localWindow;
    /**
     * Handed to peerCore in init, so local frames reach whichever sink is set here. switchWindow
     * and setLocalWindow change that sink.
     */
    private VideoFrameListener localRenderer = new VideoFrameListener();
    /**
     * Parallel to remoteRenderers: the renderer at index i feeds the view at index i.
     * addRemoteWindow keeps this by adding one of each, and onStreamAdded and switchWindow rely on
     * it through indexOf.
     */
    private List<QNRemoteSurfaceView> remoteViews = new ArrayList<>();
    private List<VideoFrameListener> remoteRenderers = new ArrayList<>();

    private RTCCore peerCore;
    private SignalClient signaling;

    private QNRTCSetting setting;

    private RoomListener roomListener;
    /**
     * Per-user audio listeners, read when a remote stream with audio arrives. joinRoom clears this
     * map, so only entries set after joining take effect.
     */
    private Map<String, RemoteAudioListener> userCallbacks = new HashMap<>();

    private AudioDeviceManager audioDeviceManager;

    /**
     * Guards the check and the nulling of signaling between destroy and code running on other
     * threads, such as isLocalPeer and onIceDisconnected.
     */
    private Object lock = new Object();
    /**
     * Connection start times, written when a connection is started. They are read together with
     * iceConnectedTimes to report connect and first-frame timing to QosManager.
     */
    private Map<String, Long> iceStartTimes = new HashMap<>();
    private Map<String, Long> iceConnectedTimes = new HashMap<>();

    /**
     * Volatile because it is read on the ICE handler thread and in signaling callbacks. unpublish
     * and leaveRoom assign it directly, which skips the listener and QoS update that updateRoomState
     * performs.
     */
    private volatile QNRoomState roomState;
    /**
     * Derived in updateRoomState. While it is true, onRemoteIceStateChanged ignores every report.
     */
    private boolean reconnecting;
    /**
     * Set as the last step of init and cleared as the first step of destroy. isInitialized
     * requires it.
     */
    private volatile boolean ready;

    /**
     * The most recent mute requests. They are reapplied and re-sent through setTrackState when the
     * local connection reports connected in onRemoteIceStateChanged.
     */
    private boolean audioMuted;
    private boolean videoMuted;

    // release related flags
    private volatile boolean leaving = false;
    /**
     * These flags are set only while leaving is true, by onLeft and onClosed. Whichever
     * event arrives second calls resetFlags, which clears both flags and returns the room to IDLE.
     */
    private volatile boolean signalingLeft = false;
    private volatile boolean peersClosed = false;

    /**
     * The order matters. peerCore needs localRenderer and the EGL context before the local view is
     * bound. ready is set last, so isInitialized keeps failing until the ICE handler exists. The
     * method is synchronized with the other lifecycle calls.
     */
    public synchronized void init(Context context, QNRTCSetting rtcSetting, QNLocalSurfaceView localSurfaceView) {
        updateRoomState(QNRoomState.IDLE);

        setting = rtcSetting;

        // 初始化RTC信令相关
        signaling = new RoomManager(this);

        // 初始化RTC连接核心类
        peerCore = new RTCCore(context, rtcSetting, localRenderer, this);
        // peerCore gets the same EGL context that the local and remote views use.
        peerCore.initialize(getEglContext());

        // 设置本地渲染图层
        setLocalWindow(localSurfaceView);

        // 设置外部音频输入
        WebRtcAudioRecord.setExternalAudioInputEnabled(rtcSetting.isExternalAudioInputEnabled());

        // 初始化渲染
        initAudioDeviceManager(context);

        // 用于处理ICE状态回调的handler
        HandlerThread thread = new HandlerThread("RTCManagerCore");
        // No reference to the thread is kept. destroy stops it by quitting the looper of handler.
        thread.start();
        handler = new Handler(thread.getLooper());

        ready = true;
    }

    // 设置并初始化本地渲染窗口
    public void setLocalWindow(QNLocalSurfaceView window) {
        if (window == null) {
            Logging.w("RTCManagerCore", "skip setLocalWindow, dummy param");
            return;
        }

        if (window == localWindow) {
            Logging.w("RTCManagerCore", "skip setLocalWindow, duplicated");
            return;
        }

        if (localWindow != null) {
            localWindow.release();
        }
        localWindow = window;
        localWindow.init(getEglContext(), null);
        // 初始为 ScalingType.SCALE_ASPECT_FILL 模式
        localWindow.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
        localWindow.setBeauty(null);
        localRenderer.setSink(localWindow);
    }

    // 添加远端渲染窗口
    public void addRemoteWindow(QNRemoteSurfaceView window) {
        // 初始化SurfaceView
        window.init(getEglContext(), null);
        window.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
        remoteViews.add(window);

        // 创建相对应的渲染监听器
        remoteRenderers.add(new VideoFrameListener());
    }

    // 设置回调
    public void setUserCallback(String userId, RemoteAudioListener callback) {
        if (callback == null) {
            Logging.w("RTCManagerCore", "Error: callback is null!");
            return;
        }

        if (TextUtils.isEmpty(userId)) {
            Logging.e("RTCManagerCore", "Error: userId is null!");
            return;
        }

        userCallbacks.put(userId, callback);
    }

    // 设置RoomListener
    public void setRoomListener(RoomListener listener) {
        roomListener = listener;
    }

    // 获取房间状态
    public QNRoomState getRoomState() {
        return roomState;
    }

    // 加入话话室
    public synchronized void joinRoom(String token) {
        if (!isInitialized()) {
            return;
        }

        // check if has already connect to room
        if (getRoomState() == QNRoomState.CONNECTED) {
            Logging.i("RTCManagerCore", "Already in room!");
            return;
        }

        updateRoomState(QNRoomState.CONNECTING);
        signaling.joinRoom(token);
        // 清空回调
        userCallbacks.clear();
    }

    /**
     * Returns null before init and after destroy, because signaling is null then.
     */
    public ArrayList<String> getUserIds() {
        if (signaling != null) {
            return signaling.getUserIds();
        }
        return null;
    }

    public boolean isSinglePlayer() {
        return signaling != null && signaling.isSinglePlayer();
    }

    /**
     * Collects the userId field of every entry in signaling.getPeers(), in that order. Returns
     * null when not initialized.
     */
    public ArrayList<String> getStreamIds() {
        if (!isInitialized()) {
            return null;
        }

        ArrayList<String> ids = new ArrayList<>();
        for (StreamInfo stream : signaling.getPeers()) {
            ids.add(stream.userId);
        }
        return ids;
    }

    public void createMergeJob(ConnectionConfig connectionConfig) {
        if (!isInitialized()) {
            return;
        }

        signaling.createMergeJob(connectionConfig);
    }

    public void setMergeOption(MergeOption mergeOption) {
        if (!isInitialized()) {
            return;
        }

        signaling.setMergeOption(mergeOption);
    }

    /**
     * A width or height of zero or less counts as audio-only and sets both hide flags. For
     * example, width 0 with height 720 gives hideVideo = true and hideAudio = true.
     */
    public void setStreamParams(String streamId, int fps, int minBitrate, int maxBitrate, int width, int height) {
        if (!isInitialized()) {
            return;
        }

        boolean isOnlyAudio = width <= 0 || height <= 0;
        setStreamParamsWithFlags(streamId, fps, minBitrate, maxBitrate, width, height, isOnlyAudio, isOnlyAudio);
    }

    public void setStreamParamsWithFlags(String streamId, int fps, int minBitrate, int maxBitrate, int width, int height, boolean hideVideo, boolean hideAudio) {
        if (!isInitialized()) {
            return;
        }

        // The MergeOption built here goes out through the same signaling call that setMergeOption
        // uses.
        MergeOption mergeOption = new MergeOption();
        mergeOption.setUserId(streamId);
        mergeOption.setFps(fps);
        mergeOption.setMinBitrate(minBitrate);
        mergeOption.setMaxBitrate(maxBitrate);
        mergeOption.setWidth(width);
        mergeOption.setHeight(height);
        mergeOption.setHideVideo(hideVideo);
        mergeOption.setHideAudio(hideAudio);

        signaling.setMergeOption(mergeOption);
    }

    public void kickOutUser(String userId) {
        if (!isInitialized()) {
            return;
        }

        signaling.kickOutUser(userId);
    }

    /**
     * Also called when the local connection drops, from onIceDisconnected and
     * onRemoteIceStateChanged. It passes the configured audio and video enablement to signaling.
     */
    public synchronized void publish() {
        if (!isInitialized()) {
            return;
        }

        signaling.publish(setting.isAudioEnabled(), setting.isVideoEnabled());
    }

    /**
     * The state is set without notifying the listener or QosManager, and then the signaling call
     * runs.
     */
    public synchronized void unpublish() {
        if (!isInitialized()) {
            return;
        }

        roomState = QNRoomState.IDLE;
        signaling.unpublish();
    }

    /**
     * An existing connection for userId counts as a second subscribe and is ignored.
     * onRemoteIceStateChanged calls closePeer first, so its resubscribe passes this check.
     */
    public synchronized void subscribe(String userId) {
        if (!isInitialized()) {
            return;
        }

        if (peerCore.hasConnection(userId)) {
            Logging.e("RTCManagerCore", "subscribe twice to the same userId : " + userId + ", just ignore it!");
            return;
        }

        signaling.subscribe(userId);
    }

    public synchronized void unsubscribe(String userId) {
        if (!isInitialized()) {
            return;
        }

        signaling.unsubscribe(userId);
    }

    /**
     * leaving is set before closing. Any ICE disconnects that follow therefore skip closePeer, and
     * onClosed and onLeft start recording readiness flags.
     */
    public synchronized void leaveRoom() {
        if (!isInitialized()) {
            return;
        }

        leaving = true;
        roomState = QNRoomState.IDLE;
        signaling.leaveRoom();
        peerCore.closeAllConnections();
    }

    /**
     * ready is cleared first, so isInitialized fails for every later call and callback while
     * teardown runs. A second destroy returns at once.
     */
    public synchronized void destroy() {
        if (!ready) {
            return;
        }

        Logging.i("RTCManagerCore", "destroy +");
        ready = false;

        // signaling is nulled under lock so that isLocalPeer and onIceDisconnected, which run on
        // the ICE handler thread, never use it halfway through.
        synchronized (lock) {
            if (signaling != null) {
                signaling.leaveRoom(true);
                signaling = null;
            }
        }

        if (roomListener != null) {
            roomListener = null;
        }

        // 释放相关资源
        releaseResources();
        releaseAudioDeviceManager();

        QosManager.getInstance().saveFeatures();

        // After the quit, queued ICE runnables are discarded and any further handler.post calls
        // fail. This is standard Android Looper behavior.
        handler.getLooper().quit();

        Logging.i("RTCManagerCore", "destroy -");
    }

    public void setCameraEventListener(CameraEventListener cameraEventListener) {
        if (!isInitialized()) {
            return;
        }

        peerCore.setCameraListener(cameraEventListener);
    }

    public boolean isFlashOn() {
        if (!isInitialized()) {
            return false;
        }

        return peerCore.isFlashOn();
    }

    public boolean isFocusSupported() {
        if (!isInitialized()) {
            return false;
        }

        return peerCore.isFocusSupported();
    }

    public void setCameraMirror(boolean mirror) {
        if (!isInitialized()) {
            return;
        }

        peerCore.setMirror(mirror);
    }

    public void setMirror(boolean mirror) {
        if (!isInitialized()) {
            return;
        }

        if (localWindow != null) {
            localWindow.setMirror(mirror);
        }
    }

    /**
     * Recorded as a feature for QoS after the focus request.
     */
    public void setManualFocus(float x, float y, int width, int height) {
        if (!isInitialized()) {
            return;
        }

        peerCore.manualFocus(x, y, width, height);
        QosManager.getInstance().setFeature("manual_focus");
    }

    /**
     * Static WebRTC audio call that does not depend on init or on the room state.
     */
    public void setSpeakerMuted(boolean mute) {
        WebRtcAudioTrack.setSpeakerMute(mute);
    }

    public void setAudioMuted(boolean mute) {
        if (!isInitialized()) {
            return;
        }

        peerCore.muteVideo(mute);
        audioMuted = mute;
        signaling.setTrackState(signaling.getUserId(), audioMuted, videoMuted);
        QosManager.getInstance().reportAudioMute(mute);
    }

    public void setVideoMuted(boolean mute) {
        if (!isInitialized()) {
            return;
        }

        videoMuted = mute;
        peerCore.muteAudio(videoMuted);
        signaling.setTrackState(signaling.getUserId(), audioMuted, videoMuted);
        QosManager.getInstance().reportVideoMute(mute);
    }

    public void setPreviewEnabled(boolean enabled) {
        if (!isInitialized()) {
            return;
        }

        localRenderer.setEnabled(enabled);
    }

    public void setDefaultSpeakerphone(boolean on) {
        if (audioDeviceManager != null) {
            audioDeviceManager.setDefaultSpeakerphone(on);
        }
    }

    public void setSpeakerphoneOn(boolean on) {
        if (audioDeviceManager != null) {
            audioDeviceManager.setSpeakerphoneOn(on);
        }
    }

    /**
     * Applies to whichever view currently receives local frames. After switchWindow that is a
     * remote view, which is why the cast is needed.
     */
    public void setBeauty(BeautySetting setting) {
        if (!isInitialized()) {
            return;
        }

        VideoSink sink = localRenderer.getSink();

        if (sink == null) {
            Logging.w("RTCManagerCore", "skip setBeauty, because no preview window");
            return;
        }

        if (sink == localWindow) {
            localWindow.setBeauty(setting);
        } else {
            // try remote view
            ((QNRemoteSurfaceView) sink).setBeauty(setting);
        }
    }

    public void setAudioSourceCallback(AudioSourceCallback callback) {
        WebRtcAudioRecord.setAudioSourceCallback(callback);
    }

    /**
     * Configures stats on the matching connection if there is one. The period is reported to QoS
     * even when no connection exists. onStats passes stats to the listener only while they are
     * enabled here.
     */
    public void setStatsEnabled(String userId, boolean enabled, int period) {
        if (!isInitialized()) {
            return;
        }

        PeerConnectionWrapper peer = peerCore.findConnection(userId);
        if (peer != null) {
            peer.setStatsConfig(enabled, period);
        }

        QosManager.getInstance().reportPeriod(period);
    }

    public void stopMerge(String id) {
        if (!isInitialized()) {
            return;
        }

        signaling.stopMerge(id);
        QosManager.getInstance().setFeature("kickout_user");
    }

    /**
     * Works as a toggle. The first call for a view shows local frames in that view and its remote
     * frames in localWindow. A second call with the same view swaps them back. For example, the
     * first call leaves localRenderer→view and listener→localWindow, and the second restores
     * localRenderer→localWindow and listener→view.
     */
    public void switchWindow(QNRemoteSurfaceView view) {
        if (!isInitialized()) {
            return;
        }

        // 找到该远端渲染窗口
        int index = remoteViews.indexOf(view);
        // Only views registered through addRemoteWindow can be swapped.
        if (index == -1) {
            Logging.w("RTCManagerCore", "cannot find this remote view: " + view + " in added remote window list.");
            return;
        }

        // 找到该远端渲染窗口对应的监听器
        VideoFrameListener listener = remoteRenderers.get(index);
        if (listener == null) {
            Logging.e("RTCManagerCore", "cannot find corresponding renderer of this remote view: " + view);
            return;
        }

        VideoSink sink = localRenderer.getSink();
        if (sink == null) {
            Logging.w("RTCManagerCore", "skip switchWindow, because no preview window");
            return;
        }

        // 本地预览仍在本地渲染窗口中
        if (sink == localWindow) {
            // Both sinks are detached before any callbacks or beauty state move, so neither
            // renderer draws into a view while it is being reconfigured.
            localRenderer.setSink(null);
            listener.setSink(null);

            // Each side's callbacks are read before anything is changed, because the setters below
            // overwrite them.
            LocalVideoCallback localVideoCallback = localWindow.getLocalVideoCallback();
            BeautySetting beautySetting = localWindow.getBeautySetting();
            RemoteVideoCallback remoteVideoCallback = view.getRemoteVideoCallback();
            localWindow.setVideoSink(null, false);
            localWindow.setRemoteVideoCallback(remoteVideoCallback);
            // Beauty follows the local frames: it is turned off on localWindow and turned on, with
            // the same setting, on the view that now shows the preview.
            localWindow.setBeautyEnabled(false);

            view.setLocalVideoCallback(localVideoCallback);
            view.setVideoSink(null, false);
            view.setBeautyEnabled(true);
            view.setBeauty(beautySetting);

            localRenderer.setSink(view);
            listener.setSink(localWindow);
            // 远端渲染窗口同本地渲染窗口交换位置
        } else if (sink == view) {
            localRenderer.setSink(null);
            listener.setSink(null);

            // Takes back any beauty setting applied through setBeauty while the preview was
            // swapped.
            BeautySetting beautySetting = ((QNRemoteSurfaceView) sink).getBeautySetting();
            localWindow.setBeauty(beautySetting);

            // just restore these not-shared stuff
            localWindow.resetSink();
            view.resetSink();

            localRenderer.setSink(localWindow);
            listener.setSink(view);
        } else {
            Logging.e("RTCManagerCore", "the remote view trying to restore is not the one switched before.");
        }
    }

    /**
     * Logs an error on every failed check. Most public methods return silently on this result.
     */
    private boolean isInitialized() {
        boolean uninitialized = !ready || signaling == null || peerCore == null;
        if (uninitialized) {
            Logging.e("RTCManagerCore", "Error: Something is null! please initialize first!");
        }

        return !uninitialized;
    }

    private EglBase.Context getEglContext() {
        return eglBase.getEglBaseContext();
    }

    /**
     * Capture always starts on the main thread, whichever thread delivers onReady.
     */
    private void startCaptureOnMainThread(final QNLocalSurfaceView view) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                peerCore.startCapture();
            }
        });
    }

    // 释放资源
    private void releaseResources() {
        localRenderer.setSink(null);
        for (VideoFrameListener listener : remoteRenderers) {
            listener.setSink(null);
        }
        remoteRenderers.clear();

        if (peerCore != null) {
            Logging.i("RTCManagerCore", "stop RTCPeerCore +");
            peerCore.release();
            peerCore = null;
            Logging.i("RTCManagerCore", "stop RTCPeerCore -");
        }

        // A new thread is created for each release, and the task below ends by quitting its own
        // looper.
        HandlerThread thread = new HandlerThread("RTCManagerCore");
        thread.start();
        final Handler releaseHandler = new Handler(thread.getLooper());
        releaseHandler.post(new Runnable() {
            @Override
            public void run() {
                if (localWindow != null) {
                    localWindow.release();
                }

                Logging.i("RTCManagerCore", "stop remote render +");
                for (QNRemoteSurfaceView remoteView : remoteViews) {
                    remoteView.release();
                }
                remoteViews.clear();
                Logging.i("RTCManagerCore", "stop remote render -");

                // Runs after every view release, because all views were initialized with this
                // context.
                eglBase.release();
                releaseHandler.getLooper().quit();
            }
        });
    }

    /**
     * Relies on setting being assigned earlier in init. Device-change events come back through
     * onAudioDeviceChanged.
     */
    private void initAudioDeviceManager(Context context) {
        audioDeviceManager = AudioDeviceManager.create(context);
        audioDeviceManager.setDefaultSpeakerphone(this.setting.isDefaultSpeakerphoneOn());
        audioDeviceManager.setListener(this);
        audioDeviceManager.start();
    }

    /**
     * stop runs later on the main thread, and audioDeviceManager becomes null only then. Calls to
     * setDefaultSpeakerphone or setSpeakerphoneOn made in between still reach it.
     */
    private void releaseAudioDeviceManager() {
        if (audioDeviceManager != null) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    audioDeviceManager.stop();
                    audioDeviceManager = null;
                }
            });
        }
    }

    /**
     * Clearing leaving stops later close events from counting toward resetFlags. onJoined fires
     * only when no connection exists for the local user id, so a rejoin with a live publish
     * connection does not repeat it.
     */
    private void onRoomConnected() {
        updateRoomState(QNRoomState.CONNECTED);
        leaving = false;
        if (roomListener != null && !peerCore.hasConnection(signaling.getUserId())) {
            roomListener.onJoined();
        }
    }

    /**
     * Called once both onClosed and onLeft have arrived during a leave.
     */
    private void resetFlags() {
        peersClosed = signalingLeft = false;
        updateRoomState(QNRoomState.IDLE);
    }

    // 更新房间状态
    private void updateRoomState(QNRoomState roomState) {
        this.roomState = roomState;
        this.reconnecting = (roomState == QNRoomState.RECONNECTING);
        if (roomListener != null) {
            roomListener.onRoomStateChanged(this.roomState);
        }
        QosManager.getInstance().setRoomState(roomState.ordinal());
    }

    /**
     * The first-frame callback reports timing only when a start time exists. If the remote ICE
     * report has not arrived yet, the first frame also records the connected time.
     */
    private void bindRemoteRenderer(VideoFrameListener listener, QNRemoteSurfaceView view, final StreamInfo info) {
        if (!isInitialized()) {
            return;
        }

        Logging.i("RTCManagerCore", "setRenderTarget: streamid = " + info.streamId);
        listener.setSink(view);
        // 第一帧到达时，回调
        listener.setFirstFrameCallback(new FirstFrameCallback() {
            @Override
            public void onFirstFrame() {
                Logging.i("RTCManagerCore", "first frame rendering, remote userid = " + info.userId);
                // hasn't build ice connection, ignore first frame rendering
                if (!iceStartTimes.containsKey(info.streamId)) {
                    return;
                }

                if (!iceConnectedTimes.containsKey(info.streamId)) {
                    iceConnectedTimes.put(info.streamId, System.currentTimeMillis());
                }

                QosManager.getInstance().reportFirstPlay(info.userId, info.streamId, info.connId,
                        PeerConnection.IceConnectionState.CONNECTED.ordinal(),
                        iceStartTimes.get(info.streamId),
                        iceConnectedTimes.get(info.streamId));
            }
        });
    }

    /**
     * A peer is local when its user id is the signaling session id. After destroy this is always
     * false.
     */
    private boolean isLocalPeer (PeerConnectionWrapper peer) {
        synchronized (lock) {
            return signaling != null && TextUtils.equals(peer.getUserId(), signaling.getUserId());
        }
    }

    private void onIceConnected(PeerConnectionWrapper peer) {
        if (!isInitialized()) {
            return;
        }

        Logging.d("RTCManagerCore", "ICE connected, user = " + peer.getUserId());
    }

    /**
     * Error disconnects are reported with code 20200. The peer is closed unless a leave is
     * underway, because leaveRoom has already closed every connection. A local drop while in a room
     * triggers publish. Any other drop is handled as a remote stream: its view is detached,
     * swapping the preview back if it was there.
     */
    private void onIceDisconnected(PeerConnectionWrapper peer, boolean isError) {
        if (!isInitialized()) {
            return;
        }

        String userid = peer.getUserId();

        if (isError) {
            String msg = "ICE connection failed, userid = " + userid;
            Logging.e("RTCManagerCore", msg);
            QosManager.getInstance().reportError(20200, msg);
        }

        if (!leaving) {
            closePeer(userid);
        }

        // 发布流ICE连接出错后进行重连
        if (isLocalPeer(peer) && roomState != QNRoomState.IDLE) {
            // if the local peer disconnects, reconnect
            publish();
        } else {
            // 拉流ICE连接失败后解绑相关资源
            detachRemoteView(userid);

            synchronized (lock) {
                if (signaling != null) {
                    signaling.setSubscribed(userid, false);
                }
            }

            Logging.i("RTCManagerCore", "this is a subscribed stream, doesn't have to deal with it here.");
        }
    }

    // PeerConnect关闭回调,目前只处理远端用户流状态
    private void onPeerClosed(PeerConnectionWrapper peer) {
        if (!isInitialized()) {
            return;
        }

        if (roomListener != null && !isLocalPeer(peer)) {
            roomListener.onUserDisconnected(peer.getUserId());
        }
    }

    // 解绑Render桥梁,内外部Render、Render加到相应视图的绑定
    private void detachRemoteView(String userId) {
        VideoSink curWindow = localRenderer.getSink();
        for (QNRemoteSurfaceView view : this.remoteViews) {
            if (view.getTag() != null && view.getTag().toString().equals(userId)) {
                if (curWindow == view) {
                    switchWindow(view);
                }
                view.setTag(null);
                break;
            }
        }
    }

    // 关闭PeerConnectionWrapper
    private void closePeer(String userid) {
        if (!isInitialized()) {
            return;
        }

        PeerConnectionWrapper peer = peerCore.findConnection(userid);
        if (peer != null) {
            Logging.d("RTCManagerCore", "close peerconnection: userid = " + userid);
            peerCore.closeConnection(peer.getConnectionId());
        }
    }

    @Override
    public void onReady() {
        startCaptureOnMainThread(this.localWindow);
    }

    @Override
    public void onSdpSet(SessionDescription sdp, PeerConnectionWrapper peer) {
        if (!isInitialized()) {
            return;
        }
        signaling.sendSessionDescription(peer.getUserId(), sdp);
    }

    @Override
    public void onLocalCandidate(IceCandidate candidate, PeerConnectionWrapper peer) {
        if (!isInitialized()) {
            return;
        }
        signaling.sendIceCandidate(peer.getUserId(), candidate);
    }

    @Override
    public void onIceStateChanged(final PeerConnection.IceConnectionState state, final PeerConnectionWrapper peer) {
        if (!isInitialized()) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                Logging.d("RTCManagerCore", "IceConnectionState: " + state + ", id = "
                        + peer.getConnectionId() + ", user = " + peer.getUserId() );

                switch (state) {
                    // 连接成功
                    case CONNECTED:
                        onIceConnected(peer);
                        break;
                    // 连接失败,这分支是重连
                    case DISCONNECTED:
                        onIceDisconnected(peer, false);
                        break;
                    // Peer关闭
                    case CLOSED:
                        onPeerClosed(peer);
                        break;
                    // 连接失败
                    case FAILED:
                        onIceDisconnected(peer, true);
                        break;
                }
            }
        });
    }

    // 收到远端流
    @Override
    public void onStreamAdded(MediaStream stream, PeerConnectionWrapper peer) {
        Logging.i("RTCManagerCore", "onRemoteStreamAdded from RTCPeerConnection: " + peer.getConnectionId());
        if (!isInitialized() || isLocalPeer(peer)) {
            return;
        }

        StreamInfo streamInfo = null;
        for (StreamInfo s : signaling.getPeers()) {
            if (s.userId.equals(peer.getUserId())) {
                streamInfo = s;
                break;
            }
        }
        if (streamInfo == null) {
            Logging.d("RTCManagerCore", "no RTCStreamInfo !!!");
            return;
        }

        String userId = peer.getUserId();
        if (stream.videoTracks.size() == 0) {
            Logging.d("RTCManagerCore", "no video track: user = " + userId);
            if (roomListener != null) {
                roomListener.onRemoteStreamAdded(peer.getUserId(), streamInfo.audioEnabled,
                        streamInfo.videoEnabled, streamInfo.audioMuted, streamInfo.videoMuted);
            }
            return;
        }

        // 拉流添加音频回调
        if (stream.audioTracks.size() > 0 && userCallbacks.containsKey(userId)) {
            RemoteAudioListener callback = userCallbacks.get(userId);
            if (callback != null) {
                // Only the first audio track receives the user's callback.
                stream.audioTracks.get(0).addSink(new RemoteAudioSink(userId, callback));
            }
        }

        if (roomListener != null) {
            // 通知上层远端流加入
            QNRemoteSurfaceView remoteView = roomListener.onRemoteStreamAdded(peer.getUserId(), streamInfo.audioEnabled,
                    streamInfo.videoEnabled, streamInfo.audioMuted, streamInfo.videoMuted);

            if (remoteView == null) {
                Logging.d("RTCManagerCore", "surface view is null !!!");
                return;
            }

            // Precondition: the view returned by the listener must have been added with
            // addRemoteWindow. Otherwise indexOf returns -1 and get throws
            // IndexOutOfBoundsException.
            VideoFrameListener remoteRenderer = remoteRenderers.get(remoteViews.indexOf(remoteView));
            // 绑定流跟显示View
            stream.videoTracks.get(0).addSink(remoteRenderer);
            bindRemoteRenderer(remoteRenderer, remoteView, streamInfo);
            // 绑定用户id
            remoteView.setTag(peer.getUserId());
        }
    }

    // 远端流移除
    @Override
    public void onStreamRemoved(MediaStream stream, PeerConnectionWrapper peer) {
        Logging.i("RTCManagerCore", "onRemoteStreamRemoved from RTCPeerConnection: " + peer.getConnectionId());
    }

    /**
     * Peer errors always use code 20300, for both the listener and QoS, with the user and
     * connection ids appended when a peer is given.
     */
    @Override
    public void onError(String desc, PeerConnectionWrapper peer) {
        if (peer != null) {
            desc += ", userId = " + peer.getUserId() + ", id = " + peer.getConnectionId();
        }
        if (roomListener != null) {
            roomListener.onError(20300, desc);
        }
        QosManager.getInstance().reportError(20300, desc);
    }

    /**
     * The listener receives stats only for peers enabled through setStatsEnabled. QoS
     * receives every non-null report.
     */
    @Override
    public void onStats(RtcStats stats, PeerConnectionWrapper peer) {
        if (!isInitialized()) {
            return;
        }

        if (stats != null) {
            if (roomListener != null && peer.isStatsEnabled()) {
                roomListener.onStats(stats);
            }

            // report Qos log
            QosManager.getInstance().reportStats(stats, peer, signaling.getUserId());
        }
    }

    @Override
    public void onCandidatesRemoved(IceCandidate[] candidates, PeerConnectionWrapper peer) {

    }

    /**
     * Counts toward a leave only while leaving is true. The first of this event and onLeft
     * sets its flag, and the second resets the room.
     */
    @Override
    public void onClosed() {
        if (leaving) {
            peersClosed = true;

            if (signalingLeft) {
                resetFlags();
            }
        }
    }

    // 信令连接成功
    @Override
    public void onConnected() {
        onRoomConnected();
    }

    // 用户加入房间回调
    @Override
    public void onUserJoined(String userId) {
        if (peerCore.hasConnection(signaling.getUserId())) {
            Logging.i("RTCManagerCore", "stream has already existed.");
            return;
        }

        iceStartTimes.put(userId, System.currentTimeMillis());
        // 发起建立 PeerConnect 的流程
        peerCore.connectAsync(signaling.getUserId(), AssertUtils.buildConnectionId(userId, ""), true,
                setting.isAudioEnabled(), setting.isVideoEnabled());
    }

    // 加入流回调
    @Override
    public void onStreamAdded(String userId, String streamId) {
        if (signaling != null) {
            StreamInfo streamInfo = signaling.getPeerInfo(userId);
            if (peerCore.hasConnection(streamInfo.userId)) {
                Logging.i("RTCManagerCore", "stream has already existed.");
                return;
            }

            // Signaling passes the stream id as userId (and the connId as streamId), so the start
            // time is keyed by stream id, as the first-frame and ICE lookups expect.
            iceStartTimes.put(userId, System.currentTimeMillis());
            // 发起建立subscribe PeerConnect 的流程
            peerCore.connectAsync(streamInfo.userId, AssertUtils.buildConnectionId(userId, streamId), false,
                    streamInfo.audioEnabled, streamInfo.videoEnabled);
        }
    }

    @Override
    public void onRemotePublished(String userId, String streamId, boolean audioMuted, boolean videoMuted) {
        if (roomListener != null) {
            roomListener.onRemotePublished(userId, audioMuted, videoMuted);
        }
    }

    @Override
    public void onRemoteDescription(String userId, String streamId, SessionDescription sdp) {
        // 处理Answer
        peerCore.handleAnswer(sdp, AssertUtils.buildConnectionId(userId, streamId));
    }

    @Override
    public void onRemoteIceCandidate(String userId, String streamId, IceCandidate candidate) {
        // Only a null peerCore is checked here, not ready.
        if (peerCore == null) {
            Logging.e("RTCManagerCore", "Received ICE candidate for a non-initialized peer connection.");
            return;
        }

        peerCore.addIceCandidate(candidate, AssertUtils.buildConnectionId(userId, streamId));
    }

    @Override
    public void onRemoteIceStateChanged(String userId, String streamId, String connectionId, boolean connected) {
        Logging.i("RTCManagerCore", "remote ice state: userId = " + userId + ", streamId = " + streamId
                + ", connId = " + connectionId + ", isConnected = " + connected);
        if (!isInitialized() || reconnecting) {
            return;
        }

        if (TextUtils.isEmpty(userId)) {
            Logging.e("RTCManagerCore", "userId is null!");
            return;
        }

        if (TextUtils.isEmpty(streamId)) {
            Logging.e("RTCManagerCore", "streamId is null!");
            return;
        }

        boolean isLocal = userId.equals(signaling.getUserId());

        iceConnectedTimes.put(streamId, System.currentTimeMillis());

        long iceStartMs = 0;
        try {
            iceStartMs = iceStartTimes.get(streamId);
        } catch (Exception e) {
            Logging.e("RTCManagerCore", "Can't find iceStartMs for streamId : " + streamId);
        }

        // The mute flags stored by setAudioMuted and setVideoMuted are applied again here because
        // the new connection does not carry them.
        if (connected) {
            if (isLocal) {
                peerCore.muteVideo(audioMuted);
                peerCore.muteAudio(videoMuted);
                signaling.setTrackState(userId, audioMuted, videoMuted);
                QosManager.getInstance().reportPublishConfig(streamId, PeerConnection.IceConnectionState.CONNECTED.ordinal(),
                        iceStartMs, iceConnectedTimes.get(streamId), setting);
            }
            if (roomListener != null) {
                if (isLocal) {
                    roomListener.onLocalConnected();
                } else {
                    roomListener.onRemoteConnected(userId);
                }
            }
        } else {
            closePeer(userId);
            int connState = PeerConnection.IceConnectionState.DISCONNECTED.ordinal();
            if (isLocal) {
                publish();
                QosManager.getInstance().reportPublishConfig(streamId, connState, iceStartMs,
                        iceConnectedTimes.get(streamId), setting);
            } else {
                subscribe(userId);
                QosManager.getInstance().reportFirstPlay(userId, streamId, connectionId,
                        connState, iceStartMs, iceConnectedTimes.get(streamId));
            }
        }
    }

    @Override
    public void onUserPublished(String userId) {
        if (roomListener != null) {
            roomListener.onUserPublished(userId);
        }
    }

    // 远端用户离开房间回调
    @Override
    public void onUserLeft(String userId) {
        // The view is detached before the peer is closed, so the preview is moved back before its
        // remote renderer stops getting frames.
        detachRemoteView(userId);
        closePeer(userId);
        if (roomListener != null) {
            roomListener.onUserLeft(userId);
        }
    }

    @Override
    public void onUserRemoved(String userId) {
        detachRemoteView(userId);
        closePeer(userId);
        if (roomListener != null) {
            roomListener.onUserRemoved(userId);
        }
    }

    @Override
    public void onRemoteTrackMuted(String userId, boolean audio, boolean video) {
        if (roomListener != null) {
            roomListener.onRemoteTrackMuted(userId, audio, video);
        }
    }

    @Override
    public void onCreateMergeJobSuccess(String jobId) {
        if (roomListener != null) {
            roomListener.onCreateMergeJobSuccess(jobId);
        }
    }

    @Override
    public void onReconnecting() {
        updateRoomState(QNRoomState.RECONNECTING);
    }

    @Override
    public void onUserStreamRemoved(String userId) {
        if (roomListener != null) {
            roomListener.onUserStreamRemoved(userId);
        }
    }

    @Override
    public void onError(int code, String desc) {
        if (roomListener != null) {
            roomListener.onError(code, desc);
        }
        QosManager.getInstance().reportError(code, desc);
    }

    @Override
    public void onLeft() {
        if (leaving) {
            signalingLeft = true;

            if (peersClosed) {
                resetFlags();
            }
        }
    }

    @Override
    public void onAudioDeviceChanged(QNAudioDevice device) {
        if (roomListener != null) {
            roomListener.onAudioDeviceChanged(device);
        }
    }

    /**
     * There is no isInitialized check, and peerCore is null before init and after destroy.
     */
    public void inputVideoFrame(byte[] data, int width, int height, int rotation, long timestamp) {
        peerCore.pushExternalFrame(data, width, height, rotation, timestamp);
    }

    /**
     * Goes straight to the static WebRTC recorder. It matters when external audio input was
     * enabled in init.
     */
    public void inputAudioFrame(byte[] data) {
        WebRtcAudioRecord.inputAudioFrame(data);
    }
}
