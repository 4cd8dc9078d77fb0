package com.edu.owlclass.mobile.business.home.live.room.rtc;

import android.content.Context;
import android.text.TextUtils;

import com.lordara.base.debug.logger.d;
import com.qiniu.droid.rtc.QNRTCSetting;
import com.qiniu.droid.rtc.QNRemoteSurfaceView;
import com.qiniu.droid.rtc.QNRoomState;
import com.qiniu.droid.rtc.i;
import com.qiniu.droid.rtc.l;
import com.qiniu.droid.rtc.model.QNAudioDevice;
import com.qiniu.droid.rtc.n;
import com.qiniu.droid.rtc.p;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public class RtcManager {

    public interface RtcListener {

        void onRtcReady();

        void onRtcError();

    }

    RtcListener listener;

    Context context;
    String roomToken;
    String userId;
    ArrayList<String> tutorIdList;
    QNRemoteSurfaceView userSurfaceView;
    QNRemoteSurfaceView otherSurfaceView;

    i rtcEngine;

    boolean started;
    boolean joinedRoom = false;
    boolean subscribed = false;

    /**
     * Media-overlay Z order draws both remote surfaces above other non-overlay SurfaceViews in the
     * window.
     */
    public RtcManager(Context context, QNRemoteSurfaceView userView, QNRemoteSurfaceView otherView) {
        this.context = context;
        this.userSurfaceView = userView;
        this.otherSurfaceView = otherView;
        // Both views must be non-null when the manager is constructed.
        userSurfaceView.setZOrderMediaOverlay(true);
        otherSurfaceView.setZOrderMediaOverlay(true);
    }

    public void setListener(RtcListener listener) {
        this.listener = listener;
    }

    public void joinRoom(String roomToken, String userId, ArrayList<String> tutorIds, RtcListener listener) {
        // A second joinRoom is ignored until release resets started, including its token, ids and
        // listener.
        if (!started) {
            this.roomToken = roomToken;
            this.userId = userId;
            this.tutorIdList = tutorIds;
            this.listener = listener;

            rtcEngine = new i();
            QNRTCSetting rtcSetting = new QNRTCSetting();

            rtcSetting.b(false).a(QNRTCSetting.CAMERA_FACING_ID.FRONT) // 指定前置摄像头
                    .a(false)
                    .d(false)
                    .b(new p(520, 320, 20))
                    .a(new p(520, 320, 20));

            rtcSetting.a(100000);
            rtcSetting.b(600000);
            rtcSetting.a(0, 700000);
            // The event listener and both surfaces are registered before the engine is initialised
            // and the room is joined, so early callbacks have somewhere to go.
            rtcEngine.a(createEventListener());

            rtcEngine.a(userSurfaceView);
            rtcEngine.a(otherSurfaceView);
            rtcEngine.a(context, rtcSetting);
            rtcEngine.a(roomToken);
            started = true;
        }
    }

    public void release() {
        // The engine may be null if joinRoom never ran.
        if (rtcEngine != null) {
            rtcEngine.h();
            rtcEngine.k();
            rtcEngine = null;
        }
        userSurfaceView = null;
        // joinedRoom and subscribed keep their old values after release.
        started = false;
    }

    public void subscribeIfReady() {
        // Before the room is joined this does nothing. The join callback subscribes on its own.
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
        // Unlike subscribe, this sends every id, empty ones included.
        rtcEngine.d(userId);
        if (tutorIdList != null) {
            for (String tutorId : tutorIdList) {
                rtcEngine.d(tutorId);
            }
        }
        subscribed = false;
    }

    private void subscribeAll() {
        subscribe(userId);
        if (tutorIdList != null) {
            for (String tutorId : tutorIdList) {
                subscribe(tutorId);
            }
        }
        subscribed = true;
    }

    private void subscribe(String remoteUserId) {
        // Null or empty ids are skipped, so a missing userId or tutor id costs no engine call.
        if (!TextUtils.isEmpty(remoteUserId)) {
            rtcEngine.c(remoteUserId);

            // Registers the remote audio callback for each subscribed user. The handler below only
            // logs.
            rtcEngine.a(remoteUserId, (s, byteBuffer, size, bitsPerSample, sampleRate, channels) -> onRemoteAudio(s, byteBuffer, size, bitsPerSample, sampleRate, channels));
        }
    }

    private void onRemoteAudio(String userId, ByteBuffer byteBuffer,
                               int size, int bitsPerSample, int sampleRate, int channels) {
        if (d.a()) {
            logDebug("UserId = " + userId + " ; addRemoteAudioCallback !");
        }
    }

    private l createEventListener() {
        return new l() {
            @Override
            public void a() {
                if (d.a()) {
                    logDebug("onJoinedRoom ");
                }
                // joinedRoom is set before subscribing so that subscribeIfReady and
                // unsubscribeIfReady work from here on.
                joinedRoom = true;
                subscribeAll();
            }

            @Override
            public void b() {
                if (d.a()) {
                    logDebug("onLocalPublished ");
                }
            }

            @Override
            public void a(String s) {
                if (d.a()) {
                    logDebug("onSubscribed userId " + s);
                }
                // Fires once for each subscribed user, not once per room.
                if (listener != null) {
                    listener.onRtcReady();
                }
            }

            @Override
            public void a(String s, boolean hasAudio, boolean hasVideo) {
                if (d.a()) {
                    logDebug("onRemotePublished userId " + s);
                }
                // Resubscribes every known id whenever any remote user publishes, whatever the
                // subscribed flag says.
                subscribeAll();
            }

            @Override
            public QNRemoteSurfaceView a(String s, boolean hasAudio, boolean hasVideo, boolean audioMuted, boolean isScreen) {
                if (d.a()) {
                    logDebug("onRemoteStreamAdded s =  " + s);
                }
                // The stream whose id equals userId goes to the user view. All other streams,
                // tutors included, share the other view.
                return s.equals(userId) ? userSurfaceView : otherSurfaceView;
            }

            @Override
            public void b(String s) {
                if (d.a()) {
                    logDebug("onRemoteStreamRemoved s =  " + s);
                }
            }

            @Override
            public void c(String s) {
                if (d.a()) {
                    logDebug("onRemoteUserJoined userId =  " + s);
                }
            }

            @Override
            public void d(String s) {
                if (d.a()) {
                    logDebug("onRemoteUserLeaved userId =  " + s);
                }
            }

            @Override
            public void e(String s) {
                if (d.a()) {
                    logDebug("onRemoteUnpublished s =  " + s);
                }
            }

            @Override
            public void b(String s, boolean audioMuted, boolean videoMuted) {
                if (d.a()) {
                    logDebug("onRemoteMute s =  " + s);
                }
            }

            @Override
            public void a(QNRoomState qnRoomState) {
                if (d.a()) {
                    logDebug("onStateChanged s =  " + qnRoomState.name());
                }
            }

            @Override
            public void a(int i, String s) {
                if (d.a()) {
                    logDebug("onError s =  " + s + " ; i = " + i);
                }
                // Only this error code reaches the listener. Other errors are only logged.
                if (i == 20107 && listener != null) {
                    listener.onRtcError();
                }
            }

            @Override
            public void a(n statsData) {
                if (d.a()) {
                    logDebug("onStatisticsUpdated userId =  " + statsData.toString());
                }
            }

            @Override
            public void f(String s) {
                if (d.a()) {
                    logDebug("onUserKickedOut s =  " + s);
                }
            }

            @Override
            public void a(QNAudioDevice device) {
                if (d.a()) {
                    logDebug("onAudioRouteChanged s =  " + device.name());
                }
            }

            @Override
            public void g(String s) {
                if (d.a()) {
                    logDebug("onCreateMergeJobSuccess s =  " + s);
                }
            }

        };
    }

    private void logDebug(String msg) {
        d.b("OwlRTCManager", msg);
    }

}
