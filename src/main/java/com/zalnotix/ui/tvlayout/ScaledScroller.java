package com.zalnotix.ui.tvlayout;

import android.content.Context;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

/**
 * 可调整速度的滚动器，多用于ScrollView自动滚动。
 * 速度会按照屏幕适配库的平均缩放比例进行缩放。
 */

@SuppressWarnings("unused")
public class ScaledScroller extends OverScroller {

    private static final float DEFAULT_SPEED = 1f;
    private static final int DEFAULT_DURATION = 250;

    private float speedFactor = DEFAULT_SPEED;
    private int duration = DEFAULT_DURATION;

    /**
     * Create a Scroller with the specified interpolator. If the interpolator is
     * null, the default (viscous) interpolator will be used.
     *
     * @param context     The context we are associated with.
     * @param speedFactor the speed factor.
     * @param duration    the maximum scroll duration.
     * @param interpolator The interpolator to be used by this Scroller.
     */
    public ScaledScroller(Context context, float speedFactor, int duration, Interpolator interpolator) {
        // A null interpolator falls back to OverScroller's default interpolation.
        super(context, interpolator);
        if (speedFactor <= 0) {
            throw new IllegalArgumentException("speed must be positive!");
        }
        // The positive check runs on the raw factor; the stored value is multiplied by the current
        // average ratio, so it reflects whatever ScreenAdapter held at construction time.
        this.speedFactor = ScreenAdapter.scaleAverageFloat(speedFactor);
        this.duration = duration;
    }

    public ScaledScroller(Context context) {
        this(context, DEFAULT_SPEED);
    }

    public ScaledScroller(Context context, float speed) {
        this(context, speed, new AccelerateDecelerateInterpolator());
    }

    public ScaledScroller(Context context, Interpolator interpolator) {
        this(context, DEFAULT_SPEED, interpolator);
    }

    public ScaledScroller(Context context, float speedFactor, Interpolator interpolator) {
        this(context, speedFactor, DEFAULT_DURATION, interpolator);
    }

    public ScaledScroller(Context context, float speedFactor, int duration) {
        this(context, speedFactor, duration, new AccelerateDecelerateInterpolator());
    }

    /**
     * Same as the primary constructor with the arguments in a different order; kept only for
     * existing callers.
     */
    @Deprecated
    public ScaledScroller(float speedFactor, int duration, Context context, Interpolator interpolator) {
        this(context, speedFactor, duration, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        float maxDistance = Math.max(Math.abs(dx), Math.abs(dy));
        startScroll(startX, startY, dx, dy, (int) Math.min(duration, maxDistance / speedFactor));
    }

}
