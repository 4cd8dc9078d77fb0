// Stand-in for the RTC SDK's com.qiniu.droid.rtc.LocalVideoCallback (the SDK is not served): local frame tap.
package com.qiniu.droid.rtc;

public interface LocalVideoCallback {
}
