// Stand-in for the RTC SDK's Bluetooth SCO manager (the SDK is not served): a device is not rebuilt, no headset is ever found.
package com.qiniu.droid.rtc.renderer.audio;

import android.content.Context;

public class RTCBluetoothManager {
    private final AudioDeviceManager audioManager;

    private RTCBluetoothManager(AudioDeviceManager audioManager) {
        this.audioManager = audioManager;
    }

    public static RTCBluetoothManager create(Context context, AudioDeviceManager audioManager) {
        return new RTCBluetoothManager(audioManager);
    }

    public void start() {
    }

    public void stop() {
    }

    public BluetoothState getState() {
        return BluetoothState.HEADSET_UNAVAILABLE;
    }

    public void updateDevice() {
    }

    public boolean startScoAudio() {
        return false;
    }

    public void stopScoAudio() {
    }
}
