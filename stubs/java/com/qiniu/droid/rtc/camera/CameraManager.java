// Stand-in for the RTC SDK's camera manager (the SDK is not served): the SDK's own camera code a.a.a_2 under its caller's names.
package com.qiniu.droid.rtc.camera;

import android.content.Context;

import com.qiniu.droid.rtc.CameraEventListener;
import com.qiniu.droid.rtc.QNRTCSetting;
import com.qiniu.droid.rtc.a.a.a_2;
import com.qiniu.droid.rtc.renderer.video.VideoFrameListener;

import org.webrtc.VideoCapturer;

public class CameraManager extends a_2 {
    private CameraEventListener cameraEventListener;

    public CameraManager(Context context, VideoCapturer capturer, QNRTCSetting setting) {
        super(context, capturer, setting);
    }

    public VideoCapturer createVideoCapturer() {
        return a();
    }

    public void setLocalRenderer(VideoFrameListener renderer) {
        a(renderer);
    }

    public void setCameraEventListener(CameraEventListener listener) {
        cameraEventListener = listener;
    }

    /** Nothing in the SDK copy turns the torch on. */
    public boolean isFlashOn() {
        return false;
    }

    public boolean isFocusSupported() {
        return false;
    }

    public void manualFocus(float x, float y, int viewWidth, int viewHeight) {
        a(x, y, viewWidth, viewHeight);
    }

    public void setMirror(boolean mirror) {
        a(mirror);
    }
}
