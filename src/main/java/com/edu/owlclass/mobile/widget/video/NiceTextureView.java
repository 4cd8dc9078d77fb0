/*
 * Sizes a TextureView so the video frame keeps its aspect ratio inside the bounds the parent
 * offers. setVideoSize stores the frame size and setRotation changes rotation, and both request a
 * new layout. onMeasure then swaps the width and height specs for a quarter-turn and fits the
 * stored frame into them, shrinking one axis to match the frame's shape.
 */
package com.edu.owlclass.mobile.widget.video;

import android.content.Context;
import android.view.TextureView;

public class NiceTextureView extends TextureView {
    /**
     * Holds the height argument of setVideoSize; onMeasure treats it as the vertical extent of the
     * frame.
     */
    private int videoWidth;
    /**
     * Holds the width argument of setVideoSize and serves as the horizontal extent in onMeasure.
     */
    private int videoHeight;

    public NiceTextureView(Context context) {
        super(context);
    }

    public void setVideoSize(int width, int height) {
        if (videoHeight != width || videoWidth != height) {
            videoHeight = width;
            videoWidth = height;
            requestLayout();
        }
    }

    @Override
    public void setRotation(float rotation) {
        if (rotation != getRotation()) {
            super.setRotation(rotation);
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float rotation = getRotation();
        if (rotation == 90 || rotation == 270) {
            // XOR swap of the two specs, so a view turned 90 or 270 degrees fits the frame's width
            // into the parent's height bound and the reverse.
            widthMeasureSpec = widthMeasureSpec ^ heightMeasureSpec;
            heightMeasureSpec = widthMeasureSpec ^ heightMeasureSpec;
            widthMeasureSpec = widthMeasureSpec ^ heightMeasureSpec;
        }
        int widthMode;
        int heightMode;
        int width = getDefaultSize(videoHeight, widthMeasureSpec);
        int height = getDefaultSize(videoWidth, heightMeasureSpec);
        if (videoHeight > 0 && videoWidth > 0) {
            widthMode = MeasureSpec.getMode(widthMeasureSpec);
            width = MeasureSpec.getSize(widthMeasureSpec);
            heightMode = MeasureSpec.getMode(heightMeasureSpec);
            height = MeasureSpec.getSize(heightMeasureSpec);
            if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
                // Compares aspect ratios by cross-multiplying instead of dividing; for bounds 1080
                // by 1080 and a 1920 by 1080 frame, 1920*1080 exceeds 1080*1080, so height becomes
                // 1080*1080/1920 = 607 and width stays 1080.
                if (videoHeight * height < width * videoWidth) {
                    width = height * videoHeight / videoWidth;
                } else if (videoHeight * height > width * videoWidth) {
                    height = width * videoWidth / videoHeight;
                }
            } else if (widthMode == MeasureSpec.EXACTLY) {
                // Width is fixed and height follows the ratio, unless an AT_MOST height is
                // smaller, in which case the width shrinks to fit that height instead.
                int h = width * videoWidth / videoHeight;
                if (heightMode == MeasureSpec.AT_MOST && h > height) {
                    width = height * videoHeight / videoWidth;
                } else {
                    height = h;
                }
            } else if (heightMode == MeasureSpec.EXACTLY) {
                int w = height * videoHeight / videoWidth;
                if (widthMode == MeasureSpec.AT_MOST && w > width) {
                    height = width * videoWidth / videoHeight;
                } else {
                    width = w;
                }
            } else {
                // With no exact bound the frame's own size is the start, then scaled down to an
                // AT_MOST height and afterwards to an AT_MOST width, keeping the ratio each time.
                int w = videoHeight;
                int h = videoWidth;
                if (heightMode == MeasureSpec.AT_MOST && h > height) {
                    w = height * videoHeight / videoWidth;
                    h = height;
                }
                if (widthMode == MeasureSpec.AT_MOST && w > width) {
                    h = width * videoWidth / videoHeight;
                    w = width;
                }
                width = w;
                height = h;
            }
        }
        setMeasuredDimension(width, height);
    }
}
