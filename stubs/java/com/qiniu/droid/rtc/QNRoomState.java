// Stand-in for the RTC SDK's com.qiniu.droid.rtc.QNRoomState (the SDK is not served): room states.
package com.qiniu.droid.rtc;

public enum QNRoomState {
    IDLE, CONNECTING, CONNECTED, RECONNECTING
}
