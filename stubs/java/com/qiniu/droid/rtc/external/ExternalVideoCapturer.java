// Stand-in for the RTC SDK's external video input (the SDK is not served): the SDK's own a.b.b under its caller's names.
package com.qiniu.droid.rtc.external;

import com.qiniu.droid.rtc.a.b.b;
import com.qiniu.droid.rtc.renderer.video.VideoFrameListener;

import org.webrtc.VideoCapturer;

public class ExternalVideoCapturer extends b {
    public VideoCapturer createVideoCapturer() {
        return a();
    }

    public void setLocalRenderer(VideoFrameListener renderer) {
        a(renderer);
    }

    public void inputFrame(byte[] frameData, int width, int height, int rotation, long timestamp) {
        a(frameData, width, height, rotation, timestamp);
    }
}
