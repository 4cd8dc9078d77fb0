/*
 * Wraps raw NV21 byte arrays in VideoFrames and hands them to the object that a() creates and
 * links to this sink, so a() must run before a(byte[], …). Frames delivered to onFrame go to the
 * listener if one is set.
 */
package com.qiniu.droid.rtc.a.b;

import org.webrtc.Logging;
import org.webrtc.NV21Buffer;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

public class b implements VideoSink {
    private a_2 b;
    private com.qiniu.droid.rtc.renderer.b.b a;

    public void a(com.qiniu.droid.rtc.renderer.b.b listener) {
        a = listener;
    }

    public void a(byte[] frameData, int width, int height, int rotationDegree, long timeStamp) {
        if (null == frameData) {
            Logging.e("ExternalVideoManager", "inputVideoFrame error : frame data can't be null!");
            return;
        }
        NV21Buffer buffer = new NV21Buffer(frameData, width, height, null);
        VideoFrame videoFrame = new VideoFrame(buffer, rotationDegree, timeStamp);
        b.a(videoFrame);
    }

    public a_2 a() {
        b = new a_2();
        b.a(this);
        return b;
    }

    @Override
    public void onFrame(VideoFrame frame) {
        // The listener is read once into a local, so a concurrent a(listener) cannot make it null
        // between the check and the call.
        com.qiniu.droid.rtc.renderer.b.b listener = a;
        if (listener != null) {
            listener.onFrame(frame);
        }
    }
}
