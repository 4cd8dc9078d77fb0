// Stand-in for the RTC SDK's com.qiniu.droid.rtc.RemoteVideoCallback (the SDK is not served): remote frame tap.
package com.qiniu.droid.rtc;

public interface RemoteVideoCallback {
}
