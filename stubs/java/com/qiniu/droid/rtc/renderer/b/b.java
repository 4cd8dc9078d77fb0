// Stand-in for the RTC SDK's frame tap interface (obfuscated renderer.b.b; the SDK is not served).
package com.qiniu.droid.rtc.renderer.b;

import org.webrtc.VideoFrame;

public interface b {
    void onFrame(VideoFrame frame);
}
