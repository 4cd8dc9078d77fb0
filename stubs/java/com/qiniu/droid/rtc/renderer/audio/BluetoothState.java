// Stand-in for the RTC SDK's Bluetooth headset states (the SDK is not served).
package com.qiniu.droid.rtc.renderer.audio;

public enum BluetoothState {
    HEADSET_UNAVAILABLE, HEADSET_AVAILABLE, SCO_CONNECTING, SCO_CONNECTED, SCO_DISCONNECTING
}
