/*
 * Wraps the RTC engine for a live room. joinRoom builds the engine with fixed settings, attaches
 * two remote surface views and joins with the token. Once the room listener sees the join, it
 * subscribes to the user id and every tutor id, and it does so again whenever a remote user
 * publishes. It routes each remote stream to one of the two views by id and reports connections
 * and one error code to RtcListener. The started, joinedRoom and subscribed flags decide whether
 * joinRoom, subscribeIfReady and unsubscribeIfReady act, and release tears the engine down and
 * lets joinRoom run again.
 */
package com.edu.owlclass.mobile.business.home.live.room.rtc;

import android.content.Context;
import android.text.TextUtils;

import com.lordara.base.debug.logger.Logger;
import com.qiniu.droid.rtc.QNRTCSetting;
import com.qiniu.droid.rtc.QNRemoteSurfaceView;
import com.qiniu.droid.rtc.QNRoomState;
import com.qiniu.droid.rtc.RoomListener;
import com.qiniu.droid.rtc.RtcStats;
import com.qiniu.droid.rtc.VideoFormat;
import com.qiniu.droid.rtc.core.RTCManager;
import com.qiniu.droid.rtc.model.QNAudioDevice;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public class RtcManager {

    /**
     * onRtcReady fires once per remote connection, and onRtcError fires only for engine error code
     * 20107.
     */
    public interface RtcListener {

        void onRtcReady();

        void onRtcError();

    }

    /**
     * Overwritten by joinRoom's listener argument, so a listener set earlier through setListener
     * is replaced.
     */
    RtcListener listener;

    Context context;
    String roomToken;
    String userId;
    /**
     * May be null, and the subscribe loops then cover only userId.
     */
    ArrayList<String> tutorIdList;
    QNRemoteSurfaceView userSurfaceView;
    QNRemoteSurfaceView otherSurfaceView;

    /**
     * Null before joinRoom and after release.
     */
    RTCManager rtcEngine;

    /**
     * While true, joinRoom ignores its call, arguments included; release sets it back to false.
     */
    boolean started;
    /**
     * Set by onJoined and not reset by release; subscribeIfReady and unsubscribeIfReady act only
     * after it is true.
     */
    boolean joinedRoom = false;
    /**
     * Tracks whether subscribeAll or unsubscribeAll ran last, so the IfReady methods skip a
     * repeated call.
     */
    boolean subscribed = false;

    /**
     * setZOrderMediaOverlay(true) places each view's surface above other surface views in the
     * window, while it still stays behind the window itself.
     */
    public RtcManager(Context context, QNRemoteSurfaceView userView, QNRemoteSurfaceView otherView) {
        this.context = context;
        this.userSurfaceView = userView;
        this.otherSurfaceView = otherView;
        userSurfaceView.setZOrderMediaOverlay(true);
        otherSurfaceView.setZOrderMediaOverlay(true);
    }

    public void setListener(RtcListener listener) {
        this.listener = listener;
    }

    public void joinRoom(String roomToken, String userId, ArrayList<String> tutorIds, RtcListener listener) {
        if (!started) {
            this.roomToken = roomToken;
            this.userId = userId;
            this.tutorIdList = tutorIds;
            this.listener = listener;

            rtcEngine = new RTCManager();
            QNRTCSetting rtcSetting = new QNRTCSetting();

            // Hardware codecs, screen capture and external video input are turned off, the front
            // camera is chosen, and preview and encode share the same VideoFormat(520, 320, 20).
            rtcSetting.setHWCodecEnabled(false).setCameraID(QNRTCSetting.CAMERA_FACING_ID.FRONT) // 指定前置摄像头
                    .setScreenCaptureEnabled(false)
                    .setExternalVideoInputEnabled(false)
                    .setVideoPreviewFormat(new VideoFormat(520, 320, 20))
                    .setVideoEncodeFormat(new VideoFormat(520, 320, 20));

            rtcSetting.setAudioBitrate(100000);
            rtcSetting.setVideoBitrate(600000);
            rtcSetting.setBitrateRange(0, 700000);
            // The room listener is set before init and joinRoom, so the join events come back
            // through it.
            rtcEngine.setRoomListener(createEventListener());

            // Both remote windows are registered before joining, so onRemoteStreamAdded can return
            // one of them.
            rtcEngine.addRemoteWindow(userSurfaceView);
            rtcEngine.addRemoteWindow(otherSurfaceView);
            rtcEngine.init(context, rtcSetting, null);
            rtcEngine.joinRoom(roomToken);
            // started is set only after the engine has been created and asked to join.
            started = true;
        }
    }

    public void release() {
        if (rtcEngine != null) {
            // The engine is unpublished before it is destroyed, and then dropped so a later
            // joinRoom builds a new one.
            rtcEngine.unpublish();
            rtcEngine.destroy();
            rtcEngine = null;
        }
        // Reset even when no engine existed, so joinRoom can run again.
        started = false;
    }

    public void subscribeIfReady() {
        // Does nothing before the room is joined or while the ids are already subscribed.
        if (joinedRoom && !subscribed) {
            subscribeAll();
        }
    }

    public void unsubscribeIfReady() {
        if (joinedRoom && subscribed) {
            unsubscribeAll();
        }
    }

    private void unsubscribeAll() {
        // Unsubscribes the user id and every tutor id, then marks the set as unsubscribed.
        rtcEngine.unsubscribe(userId);
        if (tutorIdList != null) {
            for (String tutorId : tutorIdList) {
                rtcEngine.unsubscribe(tutorId);
            }
        }
        subscribed = false;
    }

    private void subscribeAll() {
        // Subscribes the user id first and then each tutor id; with userId "u1" and tutors ["t1",
        // "t2"] this makes three subscribe calls. subscribed becomes true even when every id was
        // empty and skipped.
        subscribe(userId);
        if (tutorIdList != null) {
            for (String tutorId : tutorIdList) {
                subscribe(tutorId);
            }
        }
        subscribed = true;
    }

    private void subscribe(String remoteUserId) {
        // Null or empty ids are skipped, so a missing userId does not reach the engine.
        if (!TextUtils.isEmpty(remoteUserId)) {
            rtcEngine.subscribe(remoteUserId);

            // Each subscribed user gets an audio callback, and that callback only logs.
            rtcEngine.setUserCallback(remoteUserId, (s, byteBuffer, size, bitsPerSample, sampleRate, channels) -> onRemoteAudio(s, byteBuffer, size, bitsPerSample, sampleRate, channels));
        }
    }

    private void onRemoteAudio(String userId, ByteBuffer byteBuffer,
                               int size, int bitsPerSample, int sampleRate, int channels) {
        if (Logger.isEnabled()) {
            logDebug("UserId = " + userId + " ; addRemoteAudioCallback !");
        }
    }

    private RoomListener createEventListener() {
        return new RoomListener() {
            @Override
            public void onJoined() {
                if (Logger.isEnabled()) {
                    logDebug("onJoinedRoom ");
                }
                // joinedRoom is set before subscribing, so later subscribeIfReady and
                // unsubscribeIfReady calls see the room as joined.
                joinedRoom = true;
                subscribeAll();
            }

            @Override
            public void onLocalConnected() {
                if (Logger.isEnabled()) {
                    logDebug("onLocalPublished ");
                }
            }

            @Override
            public void onRemoteConnected(String s) {
                if (Logger.isEnabled()) {
                    logDebug("onSubscribed userId " + s);
                }
                // Fires for every remote connection, so the listener can be called several times
                // in one session.
                if (listener != null) {
                    listener.onRtcReady();
                }
            }

            @Override
            public void onRemotePublished(String s, boolean hasAudio, boolean hasVideo) {
                if (Logger.isEnabled()) {
                    logDebug("onRemotePublished userId " + s);
                }
                // Re-subscribes every id whatever the subscribed flag says, so a remote publish
                // undoes an earlier unsubscribeIfReady.
                subscribeAll();
            }

            @Override
            public QNRemoteSurfaceView onRemoteStreamAdded(String s, boolean hasAudio, boolean hasVideo, boolean audioMuted, boolean isScreen) {
                if (Logger.isEnabled()) {
                    logDebug("onRemoteStreamAdded s =  " + s);
                }
                // The stream whose id equals userId goes to userSurfaceView, and any other id, a
                // tutor's or not, goes to otherSurfaceView; with userId "u1", stream "t1" goes to
                // the other view.
                return s.equals(userId) ? userSurfaceView : otherSurfaceView;
            }

            @Override
            public void onUserDisconnected(String s) {
                if (Logger.isEnabled()) {
                    logDebug("onRemoteStreamRemoved s =  " + s);
                }
            }

            @Override
            public void onUserPublished(String s) {
                if (Logger.isEnabled()) {
                    logDebug("onRemoteUserJoined userId =  " + s);
                }
            }

            @Override
            public void onUserLeft(String s) {
                if (Logger.isEnabled()) {
                    logDebug("onRemoteUserLeaved userId =  " + s);
                }
            }

            @Override
            public void onUserStreamRemoved(String s) {
                if (Logger.isEnabled()) {
                    logDebug("onRemoteUnpublished s =  " + s);
                }
            }

            @Override
            public void onRemoteTrackMuted(String s, boolean audioMuted, boolean videoMuted) {
                if (Logger.isEnabled()) {
                    logDebug("onRemoteMute s =  " + s);
                }
            }

            @Override
            public void onRoomStateChanged(QNRoomState qnRoomState) {
                if (Logger.isEnabled()) {
                    logDebug("onStateChanged s =  " + qnRoomState.name());
                }
            }

            @Override
            public void onError(int i, String s) {
                if (Logger.isEnabled()) {
                    logDebug("onError s =  " + s + " ; i = " + i);
                }
                // Only code 20107 is forwarded, and every other error is only logged.
                if (i == 20107 && listener != null) {
                    listener.onRtcError();
                }
            }

            @Override
            public void onStats(RtcStats statsData) {
                if (Logger.isEnabled()) {
                    logDebug("onStatisticsUpdated userId =  " + statsData.toString());
                }
            }

            @Override
            public void onUserRemoved(String s) {
                if (Logger.isEnabled()) {
                    logDebug("onUserKickedOut s =  " + s);
                }
            }

            @Override
            public void onAudioDeviceChanged(QNAudioDevice device) {
                if (Logger.isEnabled()) {
                    logDebug("onAudioRouteChanged s =  " + device.name());
                }
            }

            @Override
            public void onCreateMergeJobSuccess(String s) {
                if (Logger.isEnabled()) {
                    logDebug("onCreateMergeJobSuccess s =  " + s);
                }
            }

        };
    }

    /**
     * All RTC logs use the tag OwlRTCManager.
     */
    private void logDebug(String msg) {
        Logger.debug("OwlRTCManager", msg);
    }

}
