/*
 * Top-level engine that ties the peer connection factory, the connection manager and the local
 * media manager together. initialize builds all three on a private handler thread and reports
 * onReady. Connecting, capture start, closing and release are posted to that same thread, so they
 * run in call order. Callers are expected to wait for onReady, start capture before connecting so
 * the local stream has a video source, and call release last, since most methods use the managers
 * without null checks.
 */
package com.qiniu.droid.rtc.core;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.qiniu.droid.rtc.CameraEventListener;
import com.qiniu.droid.rtc.LogConfig;
import com.qiniu.droid.rtc.QNRTCSetting;
import com.qiniu.droid.rtc.renderer.video.VideoFrameListener;

import java.util.Collection;
import java.util.LinkedList;

import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SessionDescription;
import org.webrtc.voiceengine.WebRtcAudioManager;
import org.webrtc.voiceengine.WebRtcAudioTrack;

public class RTCCore {

    /**
     * Static, so factory creation and release never overlap, even across instances;
     * PeerConnectionFactory.initialize works on process-wide state.
     */
    private static Object lock = new Object();

    private Context context;
    private PeerEventListener callback;
    private QNRTCSetting setting;

    private PeerConnectionFactory.Options factoryOptions = null;

    // PeerConnectionFactory
    private PeerConnectionFactory factory;

    // Peer Connection manager
    private PeerConnectionManager connectionManager;

    // MediaStream manager
    private MediaManagerCore mediaManager;

    // EglContext
    private EglBase.Context eglContext;

    // Renderer
    private VideoFrameListener localRenderer;

    // ICE servers shared by all connections
    private static LinkedList<PeerConnection.IceServer> iceServers;

    // Helper Handler
    private Handler handler;

    private boolean initialized = false;

    public RTCCore(Context context, final QNRTCSetting setting, VideoFrameListener localRenderer, PeerEventListener callback) {
        this.context = context;
        this.localRenderer = localRenderer;
        this.callback = callback;
        this.setting = setting;
        // The ICE server list is static and shared by every instance; addIceServer may fill it
        // before any RTCCore exists.
        if (iceServers == null) {
            iceServers = new LinkedList<PeerConnection.IceServer>();
        }
        HandlerThread handlerThread = new HandlerThread("RTCCore");
        handlerThread.start();

        handler = new Handler(handlerThread.getLooper());
    }

    /**
     * Returns at once; the factory and managers exist only after the posted task runs, which is
     * signalled by callback.onReady.
     */
    public synchronized void initialize(final EglBase.Context eglContext) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                RTCCore.this.eglContext = eglContext;

                createPeerConnectionFactory(context);


                RTCCore.this.connectionManager = new PeerConnectionManager(setting, factory);
                RTCCore.this.mediaManager = new MediaManagerCore(context, setting, factory);
                RTCCore.this.initialized = true;
                callback.onReady();

                Logging.i("RTCCore", "RTCCore initialized!");
            }
        });
    }

    /**
     * Called on the handler thread by ConnectTask. An id that is already registered returns the
     * existing wrapper unchanged, so the stream is attached only to a newly created connection.
     */
    public PeerConnectionWrapper createConnection(String connectionId, boolean shouldAddStream, boolean audioMuted, boolean videoMuted) {
        if (connectionId == null) {
            Logging.e("RTCCore", "error: connection id is null!");
            return null;
        }

        // Constraints are rebuilt only while no local stream exists, so the constraints used for
        // later connections stay those of the first one.
        if (RTCCore.this.mediaManager.getLocalStream() == null) {
            RTCCore.this.mediaManager.createConstraints(audioMuted, videoMuted);
        }

        if (shouldAddStream) {
            createLocalStream();
        }

        // A null result from the manager here would make setListener throw; it returns null only
        // for null constraints or id.
        PeerConnectionWrapper newConnection = connectionManager.getConnection(connectionId);
        if (newConnection == null) {
            newConnection = connectionManager.createConnection(iceServers, mediaManager.getVideoConstraints(), connectionId);
            newConnection.setListener(callback);
            if (shouldAddStream) {
                newConnection.addLocalStream(mediaManager.getLocalStream());
            }
        }

        return newConnection;
    }

    /**
     * Matches on the user id set by ConnectTask, not on the connection id used as the map key.
     */
    public PeerConnectionWrapper findConnection(String targetId) {
        // The connection manager is null before initialization and after release().
        if (connectionManager == null) {
            return null;
        }

        PeerConnectionWrapper connection = null;
        Collection<PeerConnectionWrapper> values = connectionManager.getConnections();
        if (values == null) {
            return null;
        }

        // Returns the first match; if two connections share a user id, which one is returned
        // depends on the map's iteration order.
        for (PeerConnectionWrapper wrapper : values) {
            if (wrapper != null && wrapper.getUserId() != null && wrapper.getUserId().equals(targetId)) {
                connection = wrapper;
                break;
            }
        }
        return connection;
    }

    public boolean hasConnection(String targetId) {
        return findConnection(targetId) != null;
    }

    /**
     * Posted, so an earlier startCapture call has already built the video source when this
     * connection adds the local stream.
     */
    public void connectAsync(String targetId, String connectionId, boolean shouldAddStream, boolean audioMuted, boolean videoMuted) {
        handler.post(new ConnectTask(targetId, connectionId, shouldAddStream, audioMuted, videoMuted));
    }

    /**
     * A missing connection is reported through onError, with a null wrapper as the second
     * argument.
     */
    public void handleAnswer(SessionDescription answer, String connectionId) {
        PeerConnectionWrapper connection = connectionManager.getConnection(connectionId);
        if (connection != null) {
            connection.setRemoteDescription(answer);
        } else {
            callback.onError("processAnswer: Connection for id " + connectionId + " cannot be found!", connection);
        }
    }

    /**
     * Unlike handleAnswer, a candidate for an unknown id is dropped without any report.
     */
    public void addIceCandidate(IceCandidate candidate, String peerId) {
        PeerConnectionWrapper connection = connectionManager.getConnection(peerId);
        if (connection != null) {
            connection.addCandidate(candidate);
        }
    }

    /**
     * Returns true only to say the task was queued; initialization failures inside initVideoSource
     * are only logged.
     */
    public boolean startCapture() {
        boolean result = false;
        if (this.mediaManager != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    startMediaCapture();
                }
            });
            result = true;
        }

        return result;
    }

    public void setCameraListener(CameraEventListener listener) {
        mediaManager.setCameraListener(listener);
    }

    public boolean isFlashOn() {
        return mediaManager.isFlashOn();
    }

    public boolean isFocusSupported() {
        return mediaManager.isFocusSupported();
    }

    public void manualFocus(float x, float y, int mViewWidth, int mViewHeight) {
        mediaManager.manualFocus(x, y, mViewWidth, mViewHeight);
    }

    public void setMirror(boolean isMirror) {
        mediaManager.setMirror(isMirror);
    }

    public void muteVideo(boolean muted) {
        this.mediaManager.muteVideo(muted);
    }

    public void muteAudio(boolean muted) {
        this.mediaManager.muteAudio(muted);
    }

    /**
     * Checks that the id exists first, because removeConnection closes the removed entry without a
     * null check.
     */
    public synchronized void closeConnection(String connId) {
        PeerConnectionWrapper connection = connectionManager.getConnection(connId);
        if (connection == null) {
            return;
        }

        connectionManager.removeConnection(connId);
    }

    public synchronized void closeAllConnections() {
        if (connectionManager == null) {
            return;
        }

        this.handler.post(new Runnable() {
            @Override
            public void run() {
                connectionManager.closeAll();
                // Clearing the shared static list means addIceServer must be called again before
                // the next connection.
                iceServers.clear();
                callback.onClosed();
            }
        });
    }

    /**
     * Also holds the static lock so teardown cannot interleave with another instance creating its
     * factory.
     */
    public synchronized void release() {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    Logging.i("RTCCore", "RTCCore closing...");

                    // Quitting first drops any tasks queued after this one, while this task still
                    // runs to the end. Connections close before the media they send is disposed,
                    // and the factory is disposed last.
                    handler.getLooper().quit();
                    connectionManager.closeAll();
                    mediaManager.dispose();
                    factory.dispose();

                    connectionManager = null;
                    mediaManager = null;
                    factory = null;

                    PeerConnectionFactory.stopInternalTracingCapture();
                    PeerConnectionFactory.shutdownInternalTracer();

                    Logging.i("RTCCore", "RTCCore closed");
                }
            }
        });
    }

    public void pushExternalFrame(byte[] buffer, int width, int height, int rotation, long timestamp) {
        mediaManager.pushExternalFrame(buffer, width, height, rotation, timestamp);
    }

    /**
     * Adds to the list shared by all instances; each server is a single URL with no credentials.
     */
    public static void addIceServer(String server) {
        if (iceServers == null) {
            iceServers = new LinkedList<PeerConnection.IceServer>();
        }
        iceServers.add(new PeerConnection.IceServer(server));
    }

    // helper methods
    private boolean startMediaCapture() {
        boolean result = false;
        if (this.mediaManager != null) {
            mediaManager.initVideoSource(eglContext, localRenderer);
            mediaManager.startCapturing();
            result = true;
        }
        return result;
    }

    /**
     * Returns true only when it built the tracks; an existing local stream is left as is and gives
     * false.
     */
    private boolean createLocalStream() {
        boolean result = false;
        if ((this.mediaManager != null)) {
            if (this.mediaManager.getLocalStream() == null) {
                this.mediaManager.createLocalTracks();
                result = true;
            }
        }
        return result;
    }

    /**
     * Runs on the handler thread: it creates or reuses the connection, tags it with the user id
     * that findConnection matches on, then starts the offer.
     */
    private class ConnectTask implements Runnable {
        private String userId;
        private String connectionId;
        private boolean attachLocalStream;
        private boolean audioEnabled;
        private boolean videoEnabled;

        private ConnectTask(String userId, String connectionId, boolean attachStream, boolean audioEnabled, boolean videoEnabled) {
            this.connectionId = connectionId;
            this.userId = userId;
            this.attachLocalStream = attachStream;
            this.audioEnabled = audioEnabled;
            this.videoEnabled = videoEnabled;
        }

        @Override
        public void run() {
            PeerConnectionWrapper connection;
            connection = createConnection(connectionId, attachLocalStream, audioEnabled, videoEnabled);
            if (connection != null) {
                connection.setUserId(userId);
                connection.createOffer(mediaManager.createOfferConstraints(audioEnabled, videoEnabled));
            }
        }
    }

    /**
     * Called only on the handler thread from initialize. The process-wide initialization must come
     * before the builder creates the factory.
     */
    private void createPeerConnectionFactory(Context context) {
        synchronized (lock) {
            Logging.i("RTCCore", "Peer connection factory creating...");

            // Field trials use the "Name/Group/" form; one trial is enabled here.
            String fieldTrials = "";
            fieldTrials += "VideoFrameEmit/Enabled/";

            // This makes WebRTC use the Java audio path instead of OpenSL ES, with the speaker
            // unmuted.
            WebRtcAudioManager.setBlacklistDeviceForOpenSLESUsage(true);
            WebRtcAudioTrack.setSpeakerMute(false);

            // Initialize field trials + internal tracer
            PeerConnectionFactory.InitializationOptions initializationOptions =
                    PeerConnectionFactory.InitializationOptions.builder(context)
                            .setEnableInternalTracer(false)
                            .setFieldTrials(fieldTrials)
                            .setEnableVideoHwAcceleration(setting.isHWCodecEnabled())
                            .createInitializationOptions();
            PeerConnectionFactory.initialize(initializationOptions);

            PeerConnectionFactory.Builder builder = PeerConnectionFactory.builder();
            // factoryOptions is never assigned, so the builder gets null and the factory uses its
            // defaults.
            builder.setOptions(factoryOptions);
            factory = builder.createPeerConnectionFactory();
            Logging.i("RTCCore", "Peer connection factory created.");

            // The log level is mapped to a Severity by position, so LogConfig's level enum must
            // not have more constants than Severity or the index throws.
            Logging.enableLogToDebugOutput(Logging.Severity.values()[LogConfig.getLogLevel().ordinal()]);
        }
    }
}
