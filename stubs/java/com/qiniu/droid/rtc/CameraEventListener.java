// Stand-in for the RTC SDK's com.qiniu.droid.rtc.CameraEventListener (the SDK is not served): camera events.
package com.qiniu.droid.rtc;

public interface CameraEventListener {
}
