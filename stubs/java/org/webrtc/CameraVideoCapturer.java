// Stand-in for the org.webrtc.CameraVideoCapturer of the RTC SDK's WebRTC build (not served).
package org.webrtc;

public interface CameraVideoCapturer extends VideoCapturer {
    interface CameraSwitchHandler {
        void onCameraSwitchDone(boolean isFrontCamera);

        void onCameraSwitchError(String errorDescription);
    }

    interface CameraEventsHandler {
        void onCameraError(String errorDescription);
    }

    void switchCamera(CameraSwitchHandler switchEventsHandler);

    void setCaptureListener(CapturerObserver observer);

    CapturerObserver getCapturerObserver();

    boolean turnLight(boolean on);

    void manualFocus(float x, float y, int viewWidth, int viewHeight);

    void setMirror(boolean mirror);
}
