// Stand-in for the RTC SDK's camera-switch result callback (obfuscated class c; the SDK is not served).
package com.qiniu.droid.rtc;

public interface c_2 {
    void a(boolean isFrontCamera);

    void a(String errorMessage);
}
