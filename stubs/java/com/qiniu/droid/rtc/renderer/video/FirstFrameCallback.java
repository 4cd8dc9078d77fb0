// Stand-in for the RTC SDK's first-frame callback (the SDK is not served).
package com.qiniu.droid.rtc.renderer.video;

public interface FirstFrameCallback {
    void onFirstFrame();
}
