/*
 * Handles the Android permission flow for screen recording and creates a WebRTC screen capturer
 * from it. startScreenCapture opens the system consent dialog, handleActivityResult stores the
 * granted intent in static fields, and createCapturer uses it, returning null until permission was
 * granted.
 */
package com.qiniu.droid.rtc.screencapture;

import android.app.Activity;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;

import org.webrtc.Logging;
import org.webrtc.ScreenCapturerAndroid;
import org.webrtc.VideoCapturer;

public final class ScreenCaptureHelper {

    // Saves the permission result for using screen capture.
    private static Intent screenCaptureIntent = null;
    /**
     * Static, so one grant serves every later capturer in the process.
     */
    private static boolean approved = false;

    public static void startScreenCapture(android.app.Activity activity) {
        MediaProjectionManager mediaProjectionManager =
                (MediaProjectionManager)
                        activity.getApplication().getSystemService(
                                android.content.Context.MEDIA_PROJECTION_SERVICE);
        // The result arrives in the activity's onActivityResult, which must pass it on to
        // handleActivityResult with the same request code.
        activity.startActivityForResult(
                mediaProjectionManager.createScreenCaptureIntent(), 8000);
    }

    /**
     * Results for other request codes leave the earlier state unchanged and return it. A denial
     * clears approval but keeps any earlier intent, which createCapturer then ignores.
     */
    public static boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 8000) {
            approved = resultCode == android.app.Activity.RESULT_OK;
            if (approved) {
                screenCaptureIntent = data;
            }
        }

        return approved;
    }

    /**
     * A null return makes MediaManagerCore.initVideoSource log an error and build no video source.
     */
    public static VideoCapturer createCapturer() {
        if (!approved) {
            Logging.e("ScreenCapture", "User didn't approve permission to screen capture.");
            return null;
        }

        return new ScreenCapturerAndroid(
                screenCaptureIntent, new MediaProjection.Callback() {
            @Override
            public void onStop() {
                Logging.i("ScreenCapture", "Screen capture stopped.");
            }
        });
    }
}
