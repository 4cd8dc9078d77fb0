// Stand-in for the org.webrtc.AudioSink of the RTC SDK's WebRTC build (not served): remote PCM tap.
package org.webrtc;

import java.nio.ByteBuffer;

public interface AudioSink {
    void onData(ByteBuffer audioData, long bitsPerSample, long sampleRate, long numberOfChannels, long numberOfFrames);
}
