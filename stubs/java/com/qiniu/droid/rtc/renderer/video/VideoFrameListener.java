// Stand-in for the RTC SDK's switchable frame forwarder (the SDK is not served).
package com.qiniu.droid.rtc.renderer.video;

import com.qiniu.droid.rtc.renderer.b.b;

import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

public class VideoFrameListener implements VideoSink, b {
    private volatile VideoSink sink;
    private volatile boolean enabled = true;
    private volatile FirstFrameCallback firstFrameCallback;

    public void setSink(VideoSink sink) {
        this.sink = sink;
    }

    public VideoSink getSink() {
        return sink;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Called once, on the next frame that reaches a sink. */
    public void setFirstFrameCallback(FirstFrameCallback callback) {
        firstFrameCallback = callback;
    }

    @Override
    public void onFrame(VideoFrame frame) {
        VideoSink target = sink;
        if (!enabled || target == null) {
            return;
        }
        FirstFrameCallback callback = firstFrameCallback;
        if (callback != null) {
            firstFrameCallback = null;
            callback.onFirstFrame();
        }
        target.onFrame(frame);
    }
}
