// Stand-in for the RTC SDK's audio route listener (the SDK is not served).
package com.qiniu.droid.rtc.renderer.audio;

import com.qiniu.droid.rtc.model.QNAudioDevice;

public interface AudioDeviceListener {
    void onAudioDeviceChanged(QNAudioDevice device);
}
