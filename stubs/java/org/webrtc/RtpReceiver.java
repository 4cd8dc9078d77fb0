// Stand-in for WebRTC's org.webrtc.RtpReceiver (google-webrtc is not served): the type only.
package org.webrtc;

public class RtpReceiver {
}
