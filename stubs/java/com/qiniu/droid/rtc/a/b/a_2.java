// Stand-in for the RTC SDK's external-frame capturer (obfuscated a.b.a; the SDK is not served): hands pushed frames to its sink.
package com.qiniu.droid.rtc.a.b;

import org.webrtc.VideoCapturer;
import org.webrtc.VideoFrame;

public class a_2 implements VideoCapturer {
    private b sink;
    private boolean capturing;

    public void a(b sink) {
        this.sink = sink;
    }

    public void a(VideoFrame frame) {
        b target = sink;
        if (capturing && target != null) {
            target.onFrame(frame);
        }
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
        capturing = true;
    }

    @Override
    public void stopCapture() {
        capturing = false;
    }

    @Override
    public void dispose() {
        capturing = false;
        sink = null;
    }
}
