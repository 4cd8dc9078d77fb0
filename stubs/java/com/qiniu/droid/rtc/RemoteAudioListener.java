// Stand-in for the RTC SDK's com.qiniu.droid.rtc.RemoteAudioListener (the SDK is not served): remote PCM callback.
package com.qiniu.droid.rtc;

import java.nio.ByteBuffer;

public interface RemoteAudioListener {
    void onRemoteAudioAvailable(String userId, ByteBuffer audioData, int size, int bitsPerSample, int sampleRate, int numberOfChannels);
}
