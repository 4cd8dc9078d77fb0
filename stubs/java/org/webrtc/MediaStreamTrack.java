// Stand-in for WebRTC's org.webrtc.MediaStreamTrack (google-webrtc is not served): no media flows.
package org.webrtc;

public class MediaStreamTrack {
    private final String id;
    private boolean enabled = true;

    protected MediaStreamTrack(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }

    public boolean enabled() {
        return enabled;
    }

    public boolean setEnabled(boolean enable) {
        enabled = enable;
        return true;
    }

    public void dispose() {
    }
}
