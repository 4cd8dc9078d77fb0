// Stand-in for WebRTC's org.webrtc.DataChannel (google-webrtc is not served): the type only.
package org.webrtc;

public class DataChannel {
}
