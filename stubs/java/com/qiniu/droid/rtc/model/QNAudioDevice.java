// Stand-in for the RTC SDK's com.qiniu.droid.rtc.model.QNAudioDevice (the SDK is not served): audio routes.
package com.qiniu.droid.rtc.model;

public enum QNAudioDevice {
    SPEAKER_PHONE, WIRED_HEADSET, EARPIECE, BLUETOOTH, NONE
}
