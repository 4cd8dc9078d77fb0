// Stand-in for what the RTC SDK's two video windows (QNLocalSurfaceView, QNRemoteSurfaceView) share: no renderer, draws nothing.
package com.qiniu.droid.rtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import org.webrtc.EglBase;
import org.webrtc.RendererCommon;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

abstract class VideoSurfaceView extends SurfaceView implements VideoSink {
    private BeautySetting beautySetting;
    private boolean beautyEnabled;
    private RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FIT;
    private VideoSink videoSink;
    private boolean videoSinkShared;
    LocalVideoCallback localVideoCallback;
    RemoteVideoCallback remoteVideoCallback;
    private boolean initialized;

    VideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        initialized = true;
    }

    public void release() {
        initialized = false;
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
        this.scalingType = scalingType;
    }

    public void setBeauty(BeautySetting setting) {
        beautySetting = setting;
    }

    public BeautySetting getBeautySetting() {
        return beautySetting;
    }

    public void setBeautyEnabled(boolean enabled) {
        beautyEnabled = enabled;
    }

    public void setVideoSink(VideoSink sink, boolean shared) {
        videoSink = sink;
        videoSinkShared = shared;
    }

    /** Drops a frame tap set for a swapped window. */
    public void resetSink() {
        videoSink = null;
        videoSinkShared = false;
    }

    /** No renderer: frames go only to a tap that was set. */
    @Override
    public void onFrame(VideoFrame frame) {
        VideoSink sink = videoSink;
        if (initialized && sink != null) {
            sink.onFrame(frame);
        }
    }
}
