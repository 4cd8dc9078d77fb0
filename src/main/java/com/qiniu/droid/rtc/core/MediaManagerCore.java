/*
 * Builds and owns the local media side of a call: the capturer, the video and audio sources, their
 * tracks and the one local stream that holds them. The constructor picks a camera manager or an
 * external capturer from the settings, and initVideoSource later picks the capturer actually used.
 * The expected order is initVideoSource, then createLocalTracks and startCapturing, then dispose.
 * Capture start, muting and the camera listener run on a private handler thread, while the flash,
 * focus and mirror calls run on the caller's thread.
 */
package com.qiniu.droid.rtc.core;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.qiniu.droid.rtc.CameraEventListener;
import com.qiniu.droid.rtc.QNRTCSetting;
import com.qiniu.droid.rtc.VideoFormat;
import com.qiniu.droid.rtc.camera.CameraManager;
import com.qiniu.droid.rtc.external.ExternalVideoCapturer;
import com.qiniu.droid.rtc.renderer.video.VideoFrameListener;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.EglBase;
import org.webrtc.Logging;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

final class MediaManagerCore {

    private QNRTCSetting setting;
    /**
     * Set only by initVideoSource, from the screen, external or camera source; it stays null until
     * then or when that source returns null.
     */
    private VideoCapturer videoCapturer;
    private CameraManager cameraController;
    private ExternalVideoCapturer externalCapturer;
    private PeerConnectionFactory factory;
    private MediaStream localStream;
    private VideoSource videoSource;
    private AudioSource audioSource;
    private AudioTrack audioTrack;
    private VideoTrack videoTrack;
    private MediaConstraints audioConstraints;
    private MediaConstraints videoConstraints;
    /**
     * True once stopVideoCapture has stopped the capturer, so a second stop does nothing;
     * startVideoCapture sets it back to false.
     */
    private boolean capturePaused;
    /**
     * Serial queue on the "MediaManagerCore" thread; posted capture and mute tasks run there one
     * at a time in the order they were posted.
     */
    private Handler handler;

    public MediaManagerCore(Context context, QNRTCSetting setting, PeerConnectionFactory factory) {
        this.setting = setting;
        localStream = null;
        this.factory = factory;

        // The camera manager is built only when neither screen capture nor external input is
        // enabled, and the external capturer only when external input is enabled; otherwise both
        // stay null and the camera helpers below just log or return false.
        if (!setting.isScreenCaptureEnabled() && !setting.isExternalVideoInputEnabled()) {
            cameraController = new CameraManager(context, videoCapturer, setting);
        } else if (setting.isExternalVideoInputEnabled()) {
            externalCapturer = new ExternalVideoCapturer();
        }

        // The thread lives until dispose quits its looper.
        HandlerThread handlerThread = new HandlerThread("MediaManagerCore");
        handlerThread.start();

        handler = new Handler(handlerThread.getLooper());
    }

    public void createConstraints(boolean receiveAudio, boolean receiveVideo) {
        videoConstraints = new MediaConstraints();
        audioConstraints = new MediaConstraints();
    }

    public MediaConstraints getVideoConstraints() {
        return videoConstraints;
    }

    /**
     * Each flag becomes the string "true" or "false"; for example audioMuted = true and videoMuted
     * = false give OfferToReceiveAudio "true" and OfferToReceiveVideo "false". DTLS-SRTP is only
     * requested as an optional constraint.
     */
    public MediaConstraints createOfferConstraints(boolean audioMuted, boolean videoMuted) {
        Logging.d("MediaManagerCore", "sdp: audio = " + audioMuted + ", video = " + videoMuted);

        MediaConstraints constraints = new MediaConstraints();
        String audio = audioMuted ? "true" : "false";
        String video = videoMuted ? "true" : "false";

        constraints.mandatory.add(
                new MediaConstraints.KeyValuePair("OfferToReceiveAudio", audio));

        constraints.mandatory.add(
                new MediaConstraints.KeyValuePair("OfferToReceiveVideo", video));

        constraints.optional.add(
                new MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"));

        return constraints;
    }

    public MediaStream getLocalStream() {
        return localStream;
    }

    /**
     * Runs asynchronously, so the capturer set by initVideoSource must exist by the time the
     * posted task runs, or the task does nothing.
     */
    public void startCapturing() {
        // make videoCapture work on the handler's thread
        handler.post(new Runnable() {
            @Override
            public void run() {
                startVideoCapture();
            }
        });
    }

    /**
     * Must run before createLocalTracks, which needs videoCapturer and videoSource. Screen capture
     * takes priority over external input, and external input over the camera. Nothing is built
     * when video is disabled.
     */
    public void initVideoSource(Object eglContext, VideoFrameListener localRenderer) {
        if (factory == null) {
            Logging.e("MediaManagerCore", "Peerconnection mFactory is not created");
            return;
        }

        if (setting.isVideoEnabled()) {
            // The argument must really be an EglBase.Context or the cast throws; the same context
            // is used for hardware encoding and decoding.
            factory.setVideoHwAccelerationOptions((EglBase.Context) eglContext, (EglBase.Context) eglContext);
        }

        if (setting.isVideoEnabled()) {
            if (setting.isScreenCaptureEnabled()) {
                videoCapturer = com.qiniu.droid.rtc.screencapture.ScreenCaptureHelper.createCapturer();
            } else if (setting.isExternalVideoInputEnabled()) {
                videoCapturer = externalCapturer.createVideoCapturer();
                externalCapturer.setLocalRenderer(localRenderer);
            } else {
                videoCapturer = cameraController.createVideoCapturer();
                cameraController.setLocalRenderer(localRenderer);
            }

            // A null capturer, for example screen capture before the user approved it, leaves
            // videoSource unset and later makes createLocalTracks return without a stream.
            if (videoCapturer == null) {
                Logging.e("MediaManagerCore", "Error while opening camera");
                return;
            }

            // The source scales and drops frames to the encode format, while the capturer itself
            // is started at the capture format in startVideoCapture, so the two formats can
            // differ.
            VideoFormat format = setting.getVideoEncodeFormat();
            videoSource = factory.createVideoSource(videoCapturer);
            videoSource.adaptOutputFormat(format.width, format.height, format.fps);
        }
    }

    /**
     * Builds the local stream once. It adds a video track when video is enabled and an audio track
     * when audio is enabled, and leaves localStream null if the factory or a needed capturer is
     * missing.
     */
    public void createLocalTracks() {
        if (factory == null) {
            Logging.e("MediaManagerCore", "Peerconnection mFactory is not created");
            return;
        }

        if (videoCapturer == null && setting.isVideoEnabled()) {
            Logging.e("MediaManagerCore", "Error while opening camera");
            return;
        }

        localStream = factory.createLocalMediaStream("ARDAMS");

        if (setting.isVideoEnabled()) {
            videoTrack = factory.createVideoTrack("ARDAMSv0", videoSource);
            videoTrack.setEnabled(setting.isVideoEnabled());
            localStream.addTrack(videoTrack);
        }

        if (setting.isAudioEnabled()) {
            audioSource = factory.createAudioSource(audioConstraints);
            audioTrack = factory.createAudioTrack("ARDAMSa0", audioSource);
            localStream.addTrack(audioTrack);
        }
    }

    /**
     * Posted to the media thread so mute changes keep their order relative to capture start.
     */
    public void muteVideo(final boolean muted) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                applyVideoMute(muted);
            }
        });
    }

    public void muteAudio(final boolean muted) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                applyAudioMute(muted);
            }
        });
    }

    public void setCameraListener(final CameraEventListener listener) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                if (cameraController != null) {
                    cameraController.setCameraEventListener(listener);
                }
            }
        });
    }

    /**
     * Unlike the mute calls, this reads the camera state directly on the caller's thread.
     */
    public boolean isFlashOn() {
        if (cameraController == null) {
            return false;
        }
        return cameraController.isFlashOn();
    }

    public boolean isFocusSupported() {
        if (cameraController == null) {
            return false;
        }
        return cameraController.isFocusSupported();
    }

    public void manualFocus(float x, float y, int mViewWidth, int mViewHeight) {
        if (cameraController == null) {
            Logging.w("MediaManagerCore", "manualFocus error: mCameraManager is null, please initialize first!");
            return;
        }
        cameraController.manualFocus(x, y, mViewWidth, mViewHeight);
    }

    public void setMirror(boolean isMirror) {
        if (cameraController == null) {
            Logging.w("MediaManagerCore", "setMirror error: mCameraManager is null, please initialize first!");
            return;
        }
        cameraController.setMirror(isMirror);
    }

    /**
     * Quitting the looper drops any capture or mute tasks still queued. Joining the thread, unless
     * dispose is already on it, makes sure no posted task is still touching the capturer or tracks
     * while they are torn down below.
     */
    public void dispose() {
        handler.getLooper().quit();
        Thread mediaThread = handler.getLooper().getThread();
        if (Thread.currentThread() != mediaThread) {
            try {
                mediaThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // Disposing the stream comes before its sources, and capture is stopped before the
        // capturer and its video source are released.
        if (localStream != null) {
            localStream.dispose();
            localStream = null;
            Logging.i("MediaManagerCore", "MediaStream closed");
        }

        if (audioSource != null) {
            audioSource.dispose();
            audioSource = null;
            Logging.i("MediaManagerCore", "AudioSource closed");
        }

        if (videoCapturer != null) {
            stopVideoCapture();
            videoCapturer.dispose();
            videoCapturer = null;
            Logging.i("MediaManagerCore", "VideoCapturer closed");
        }

        if (videoSource != null) {
            videoSource.dispose();
            videoSource = null;
            Logging.i("MediaManagerCore", "VideoSource closed");
        }
    }

    /**
     * Starts the capturer at the capture format, not the encode format; it does nothing while
     * initVideoSource has not set a capturer.
     */
    private void startVideoCapture() {
        if (videoSource != null && capturePaused) {
            capturePaused = false;
        }

        if ((videoCapturer != null) && (setting != null)) {
            Logging.i("MediaManagerCore", "Start video capture.");
            VideoFormat format = setting.getVideoCaptureFormat();
            videoCapturer.startCapture(format.width, format.height, format.fps);
            capturePaused = false;
        }
    }

    /**
     * Blocks until the capturer stops; it runs only when capture is not already marked as stopped.
     */
    private void stopVideoCapture() {
        if ((videoCapturer != null) && !capturePaused) {
            Logging.i("MediaManagerCore", "Stop video capture.");
            try {
                videoCapturer.stopCapture();
            } catch (InterruptedException e) {
            }
            capturePaused = true;
        }
    }

    /**
     * A disabled track stays in the stream but stops sending media; the call does nothing before
     * createLocalTracks has made the track.
     */
    private void applyVideoMute(final boolean muted) {
        if (videoTrack != null) {
            videoTrack.setEnabled(!muted);
        }
    }

    private void applyAudioMute(final boolean muted) {
        if (audioTrack != null) {
            audioTrack.setEnabled(!muted);
        }
    }

    /**
     * Frames are forwarded only when external input was enabled at construction; otherwise they
     * are dropped without notice.
     */
    public void pushExternalFrame(byte[] buffer, int width, int height, int rotation, long timestamp) {
        if (externalCapturer != null) {
            externalCapturer.inputFrame(buffer, width, height, rotation, timestamp);
        }
    }
}
