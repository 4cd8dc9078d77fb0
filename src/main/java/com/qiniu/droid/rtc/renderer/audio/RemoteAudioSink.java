/*
 * Passes remote audio for one peer to a RemoteAudioListener, tagged with the peer id and the
 * buffer size in bytes. With a null listener the data is dropped.
 */
package com.qiniu.droid.rtc.renderer.audio;

import com.qiniu.droid.rtc.RemoteAudioListener;

import java.nio.ByteBuffer;

import org.webrtc.AudioSink;

public class RemoteAudioSink implements AudioSink {
  RemoteAudioListener listener;
  private String peerId;

  public RemoteAudioSink(String peerId, RemoteAudioListener listener) {
    this.peerId = peerId;
    this.listener = listener;
  }

  @Override
  public void onData(ByteBuffer audioData, long bitsPerSample, long sampleRate, long numberOfChannels, long numberOfFrames) {
    if (null != listener) {
      int bps = (int) bitsPerSample;
      int sr = (int) sampleRate;
      int channels = (int) numberOfChannels;
      int nos = (int) numberOfFrames;
      // bytes = frames × channels × bits / 8. For example, 480 frames with 2 channels at 16 bits
      // gives 480 × 2 × 16 / 8 = 1920.
      int bytes = nos * channels * bps / 8;
      listener.onRemoteAudioAvailable(peerId, audioData, bytes, bps, sr, channels);
    }
  }
}
