// Stand-in for the RTC SDK's com.qiniu.droid.rtc.QNLocalSurfaceView (the SDK is not served): the local preview window; no renderer, draws nothing.
package com.qiniu.droid.rtc;

import android.content.Context;
import android.util.AttributeSet;

public class QNLocalSurfaceView extends VideoSurfaceView {
    public QNLocalSurfaceView(Context context) {
        super(context, null);
    }

    public QNLocalSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMirror(boolean mirror) {
        setScaleX(mirror ? -1f : 1f);
    }

    public LocalVideoCallback getLocalVideoCallback() {
        return localVideoCallback;
    }

    public void setRemoteVideoCallback(RemoteVideoCallback callback) {
        remoteVideoCallback = callback;
    }
}
