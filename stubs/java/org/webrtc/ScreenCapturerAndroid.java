// Stand-in for WebRTC's org.webrtc.ScreenCapturerAndroid (not served): captures nothing (no media engine).
package org.webrtc;

import android.content.Intent;
import android.media.projection.MediaProjection;

public class ScreenCapturerAndroid implements VideoCapturer {
    private final Intent permissionData;
    private final MediaProjection.Callback callback;

    public ScreenCapturerAndroid(Intent permissionData, MediaProjection.Callback callback) {
        this.permissionData = permissionData;
        this.callback = callback;
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
    }

    @Override
    public void stopCapture() {
    }

    @Override
    public void dispose() {
    }
}
