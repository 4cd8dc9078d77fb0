// Stand-in for WebRTC's org.webrtc.VideoCapturer of the RTC SDK's build (not served).
package org.webrtc;

public interface VideoCapturer {
    interface CapturerObserver {
        void onCapturerStarted(boolean success);

        void onCapturerStopped();

        void onByteBufferFrameCaptured(byte[] data, int width, int height, int rotation, long timeStamp);

        void onTextureFrameCaptured(int width, int height, int oesTextureId, float[] transformMatrix, int rotation, long timestamp);

        void onFrameCaptured(VideoFrame frame);
    }

    void startCapture(int width, int height, int framerate);

    void stopCapture() throws InterruptedException;

    void dispose();
}
