// Stand-in for WebRTC's org.webrtc.VideoSource (google-webrtc is not served): no frames are produced.
package org.webrtc;

public class VideoSource {
    private int width;
    private int height;
    private int fps;

    public void adaptOutputFormat(int width, int height, int fps) {
        this.width = width;
        this.height = height;
        this.fps = fps;
    }

    public void dispose() {
    }
}
