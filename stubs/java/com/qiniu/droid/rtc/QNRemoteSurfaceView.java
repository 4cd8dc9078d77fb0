// Stand-in for the RTC SDK's com.qiniu.droid.rtc.QNRemoteSurfaceView (the SDK is not served): a remote video window; no renderer, draws nothing.
package com.qiniu.droid.rtc;

import android.content.Context;
import android.util.AttributeSet;

public class QNRemoteSurfaceView extends VideoSurfaceView {
    public QNRemoteSurfaceView(Context context) {
        super(context, null);
    }

    public QNRemoteSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RemoteVideoCallback getRemoteVideoCallback() {
        return remoteVideoCallback;
    }

    public void setLocalVideoCallback(LocalVideoCallback callback) {
        localVideoCallback = callback;
    }
}
