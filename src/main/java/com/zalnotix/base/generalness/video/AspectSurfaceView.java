/*
 * A SurfaceView that keeps the video's width-to-height ratio when its aspect mode is 1 or more,
 * and otherwise takes whatever size the parent's measure specs give. onMeasure chooses between the
 * two paths. The video width and height come from the setters and are read only in measureAspect,
 * so new values change the size on the next measure pass.
 */
package com.zalnotix.base.generalness.video;

import android.content.Context;
import android.view.SurfaceView;

class AspectSurfaceView extends SurfaceView {
    private int videoWidth;
    private int videoHeight;
    /**
     * Values below 1 select plain spec sizing in onMeasure; 1 or more keeps the video ratio.
     */
    private int aspectMode;

    public AspectSurfaceView(Context context) {
        super(context);
    }

    public AspectSurfaceView(Context context, int aspectMode) {
        this(context);
        this.aspectMode = aspectMode;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectMode < 1) {
            measureDefault(widthMeasureSpec, heightMeasureSpec);
        } else {
            measureAspect(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private void measureDefault(int widthMeasureSpec, int heightMeasureSpec) {
        // With EXACTLY or AT_MOST specs, getDefaultSize returns the spec size, so the view fills
        // whatever room the parent offers.
        setMeasuredDimension(getDefaultSize(-1, widthMeasureSpec),
                getDefaultSize(-1, heightMeasureSpec));
    }

    private void measureAspect(int widthMeasureSpec, int heightMeasureSpec) {
        // These sizes are kept only while either video dimension is zero or less; the check below
        // also keeps every division from seeing a zero divisor.
        int originW = getDefaultSize(videoWidth, widthMeasureSpec);
        int originH = getDefaultSize(videoHeight, heightMeasureSpec);
        int width = originW;
        int height = originH;

        if ((videoWidth > 0) && (videoHeight > 0)) {

            int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
            width = MeasureSpec.getSize(widthMeasureSpec);
            int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
            height = MeasureSpec.getSize(heightMeasureSpec);

            if (widthSpecMode == MeasureSpec.EXACTLY
                    && heightSpecMode == MeasureSpec.EXACTLY) {
                int widthSpecSize = width;
                int heightSpecSize = height;

                // The ratios are compared by cross-multiplying in integers. For a 1920x1080 box
                // and a 640x480 video, 691200 < 921600, so width shrinks to 1080*640/480 = 1440
                // and height stays 1080.
                if (videoWidth * heightSpecSize < widthSpecSize * videoHeight) {
                    width = heightSpecSize * videoWidth / videoHeight;
                } else if (videoWidth * heightSpecSize > widthSpecSize
                        * videoHeight) {
                    height = widthSpecSize * videoHeight / videoWidth;
                }
            } else if (widthSpecMode == MeasureSpec.EXACTLY) {
                int widthSpecSize = width;
                int h = widthSpecSize * videoHeight / videoWidth;
                // Height follows the ratio but is capped when the parent gives a smaller AT_MOST
                // bound, and in that case the ratio is not kept.
                height = (heightSpecMode != MeasureSpec.AT_MOST || h <= height) ? h : height;
            } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                int heightSpecSize = height;
                int w = heightSpecSize * videoWidth / videoHeight;
                width = (widthSpecMode != MeasureSpec.AT_MOST || w <= width) ? w : width;
            } else {
                int wDef = videoWidth;
                int hDef = videoHeight;

                // Starts from the video's own size and shrinks it first to an AT_MOST height, then
                // to an AT_MOST width, keeping the ratio at each step.
                if (heightSpecMode == MeasureSpec.AT_MOST && hDef > height) {
                    wDef = height * videoWidth / videoHeight;
                    hDef = height;
                }

                if (widthSpecMode == MeasureSpec.AT_MOST && wDef > width) {
                    hDef = width * videoHeight / videoWidth;
                    wDef = width;
                }

                width = wDef;
                height = hDef;
            }
        }
        setMeasuredDimension(width, height);
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public int setAspectMode(int aspectMode) {
        return this.aspectMode = aspectMode;
    }
}
