// Stand-in for WebRTC's org.webrtc.Camera2Enumerator (google-webrtc is not served): the support check only.
package org.webrtc;

import android.content.Context;

public class Camera2Enumerator {
    public static boolean isSupported(Context context) {
        return false;
    }
}
