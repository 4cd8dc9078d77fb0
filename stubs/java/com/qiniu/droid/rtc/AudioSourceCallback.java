// Stand-in for the RTC SDK's com.qiniu.droid.rtc.AudioSourceCallback (the SDK is not served): external audio source.
package com.qiniu.droid.rtc;

public interface AudioSourceCallback {
}
