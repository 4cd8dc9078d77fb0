// Stand-in for WebRTC's org.webrtc.Logging (google-webrtc is not served): writes to android.util.Log.
package org.webrtc;

import android.util.Log;

public class Logging {
    public enum Severity { LS_SENSITIVE, LS_VERBOSE, LS_INFO, LS_WARNING, LS_ERROR, LS_NONE }

    private static volatile Severity level = Severity.LS_INFO;

    public static void enableLogToDebugOutput(Severity severity) {
        level = severity;
    }

    public static void d(String tag, String message) {
        if (level.ordinal() <= Severity.LS_VERBOSE.ordinal()) {
            Log.d(tag, message);
        }
    }

    public static void i(String tag, String message) {
        if (level.ordinal() <= Severity.LS_INFO.ordinal()) {
            Log.i(tag, message);
        }
    }

    public static void w(String tag, String message) {
        if (level.ordinal() <= Severity.LS_WARNING.ordinal()) {
            Log.w(tag, message);
        }
    }

    public static void e(String tag, String message) {
        if (level.ordinal() <= Severity.LS_ERROR.ordinal()) {
            Log.e(tag, message);
        }
    }
}
