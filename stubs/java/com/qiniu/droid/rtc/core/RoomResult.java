// Stand-in for the RTC SDK's room step result (the SDK is not served): code 0 is success.
package com.qiniu.droid.rtc.core;

public class RoomResult {
    private final int code;
    private final String message;

    public RoomResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
