// Stand-in for the RTC SDK's signalling socket callbacks (the SDK is not served).
package com.qiniu.droid.rtc.room;

public interface SignalingCallbacks {
    void onWebSocketConnected();

    void onWebSocketClosed(int code, String reason);

    void onSignalMessage(String message);

    void onWebSocketError(String description);
}
