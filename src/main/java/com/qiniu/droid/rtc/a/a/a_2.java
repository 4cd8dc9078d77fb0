/*
 * Wraps a camera capturer and sits between it and the capturer's own observer. a() enumerates
 * cameras with a Camera1Enumerator, keeps the first device whose facing matches the setting (any
 * device when only one exists), registers this object as its capture listener and saves its
 * observer in b. Frames then arrive in onFrameCaptured and go to the optional listener e; unless a
 * frame is marked for callback, it is also passed on to b. The torch, focus and switch methods
 * need a() to have produced a capturer, and otherwise they log and do nothing. The mirror flag g
 * can be set at any time and is reapplied when capture starts.
 */
package com.qiniu.droid.rtc.a.a;

import android.content.Context;

import com.qiniu.droid.rtc.QNRTCSetting;
import com.qiniu.droid.rtc.c_2;
import com.qiniu.droid.rtc.renderer.b.b;

import org.webrtc.Camera1Enumerator;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.Logging;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoFrame;

public class a_2 implements VideoCapturer.CapturerObserver {
    private CameraVideoCapturer a;
    private Context d;
    private VideoCapturer.CapturerObserver b;
    private boolean g = false;
    /**
     * Camera count from the last enumeration: a switch needs at least two, and a count of one lets
     * any device be picked.
     */
    private int c;
    private QNRTCSetting f;
    private b e;

    public a_2(Context context, VideoCapturer capturer, QNRTCSetting setting) {
        this.d = context;
        // The cast throws ClassCastException if the capturer is not a CameraVideoCapturer; a()
        // later replaces this value.
        this.a = (CameraVideoCapturer) capturer;
        this.f = setting;
    }

    public void a(b listener) {
        this.e = listener;
    }

    public CameraVideoCapturer a() {
        Logging.i("CameraManager", "Creating capture using camera2: " + d());
        Camera1Enumerator enumerator = new Camera1Enumerator(true);
        enumerator.setNeedPreviewCallback(true);
        // Overwrites the capturer from the constructor even when enumeration finds nothing, which
        // leaves it null.
        a = a(enumerator);

        if (a == null) {
            Logging.e("CameraManager", "Failed to open camera");
            return null;
        }
        a.setCaptureListener(this);
        b = a.getCapturerObserver();
        return a;
    }

    // Switches the camera and reports the result to the given listener
    public void a(c_2 listener) {
        b(listener);
    }

    public boolean b() {
        if (a == null) {
            Logging.e("CameraManager", "turnLightOn Error: video capture is null");
            return false;
        }
        return a.turnLight(true);
    }

    public boolean c() {
        if (a == null) {
            Logging.e("CameraManager", "turnLightOff Error: video capture is null");
            return false;
        }
        return a.turnLight(false);
    }

    public void a(float x, float y, int displayWidth, int displayHeight) {
        if (a == null) {
            Logging.e("CameraManager", "manualFocus Error: video capture is null");
            return;
        }
        a.manualFocus(x, y, displayWidth, displayHeight);
    }

    public void a(boolean mirror) {
        this.g = mirror;
        if (a != null) {
            a.setMirror(this.g);
        }
    }

    private boolean d() {
        return Camera2Enumerator.isSupported(d);
    }


    private void b(final c_2 listener) {
        if (a == null) {
            Logging.e("CameraManager", "Failed to switch camera. video capture is null");
            return;
        }

        // With one camera, c is 1 and this returns before the listener is called, so the caller
        // gets no callback in this case.
        if (c < 2) {
            Logging.e("CameraManager", "Failed to switch camera. The number of camera is less than 2");
            return;
        }

        Logging.i("CameraManager", "Switch camera");
        a.switchCamera(new CameraVideoCapturer.CameraSwitchHandler() {
            @Override
            public void onCameraSwitchDone(boolean isFrontCamera) {
                if (listener != null) {
                    listener.a(isFrontCamera);
                }
            }

            @Override
            public void onCameraSwitchError(String errorDescription) {
                if (listener != null) {
                    listener.a(errorDescription);
                }
            }
        });
    }

    // With a single camera any device is accepted; otherwise it must match the configured facing
    private boolean a(CameraEnumerator deviceEnum, String deviceName) {
        if (c == 1) {
            return true;
        }

        // E.g. with two cameras and a FRONT setting, only the front-facing one passes; any other
        // setting picks non-front devices.
        if (f.getCameraID() == QNRTCSetting.CAMERA_FACING_ID.FRONT) {
            return deviceEnum.isFrontFacing(deviceName);
        } else {
            return !deviceEnum.isFrontFacing(deviceName);
        }
    }

    private CameraVideoCapturer a(CameraEnumerator enumerator) {
        final String[] deviceNames = enumerator.getDeviceNames();
        c = deviceNames.length;
        if (c == 0) {
            Logging.e("CameraManager", "Error: no camera!");
            return null;
        }
        Logging.d("CameraManager", "Looking for cameras.");
        for (String deviceName : deviceNames) {
            if (a(enumerator, deviceName)) {
                Logging.i("CameraManager", "Creating camera capturer.");
                // A null capturer moves the loop on to the next matching device; null is returned
                // when none match or all of them fail.
                CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);
                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }
        return null;
    }


    @Override
    public void onCapturerStarted(boolean success) {
        // Reapplies the mirror flag stored by a(boolean), which covers a call made before the
        // capturer existed.
        a(g);
        if (null == b) {
            b = a.getCapturerObserver();
        }
        b.onCapturerStarted(success);
    }

    @Override
    public void onCapturerStopped() {

    }

    @Override
    public void onByteBufferFrameCaptured(byte[] data, int width, int height, int rotation, long timeStamp) {

    }

    @Override
    public void onTextureFrameCaptured(int width, int height, int oesTextureId, float[] transformMatrix, int rotation, long timestamp) {

    }

    @Override
    public void onFrameCaptured(VideoFrame frame) {
        if (e != null) {
            e.onFrame(frame);
        }
        // Every frame goes to e first; frames flagged for callback stop there and never reach the
        // capturer's observer.
        if (!frame.isForCallback()) {
            if (null == b) {
                b = a.getCapturerObserver();
            }
            b.onFrameCaptured(frame);
        }
    }
}
