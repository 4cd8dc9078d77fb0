/*
 * Draws a horizontal row of equal dots, one of which can be painted in a caller-chosen color while
 * the rest stay light gray. setCircleNumber fills the dot list and setSelectedColor recolors
 * them. onDraw and onMeasure both read that list and dotRadius to place the dots and size the
 * view. Dots sit four radii apart center to center, so a gap of two radii separates neighbors.
 */
package com.edu.owlclass.mobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.edu.owlclass.mobile.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class SplashIndicator extends View {

    /**
     * Radius in dp; init converts it to pixels once, and every dot stores that pixel value.
     */
    private static final int   DOT_RADIUS_DP  = 4;
    private static final String INACTIVE_COLOR = "#e5e5e5";

    private Paint paint;
    private int inactiveColor;
    private int dotRadius;
    /**
     * Kept in index order; a dot's index fixes its x position in onDraw.
     */
    private List<IndicatorDot> dots = new ArrayList<>();

    public SplashIndicator(Context context) {
        super(context);
        init();
    }

    public SplashIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        inactiveColor = Color.parseColor(INACTIVE_COLOR);
        dotRadius = DensityUtils.dpToPx(getContext(), DOT_RADIUS_DP);
    }

    /**
     * Replaces the dots with count inactive ones, indexes 0 to count-1, and schedules a new
     * measure, as a wrapped size depends on the dots, and a redraw.
     */
    public void setCircleNumber(int count) {
        dots.clear();
        for (int i = 0; i < count; i++) {
            dots.add(new IndicatorDot(i, dotRadius, inactiveColor));
        }
        requestLayout();
        invalidate();
    }

    /**
     * Paints the dot at currentPos with color and resets every other dot to the inactive gray, so
     * a currentPos outside the list leaves all dots gray. With no dots nothing changes and no
     * redraw is requested.
     */
    public void setSelectedColor(int currentPos, int color) {
        if (dots.size() > 0) {
            for (int i = 0; i < dots.size(); i++) {
                IndicatorDot dot = dots.get(i);
                if (i == currentPos) {
                    dot.color = color;
                } else {
                    dot.color = inactiveColor;
                }
            }
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dots.size() > 0) {
            for (int j = 0; j < dots.size(); j++) {
                IndicatorDot dot = dots.get(j);
                // Centers step by four radii starting one radius in; with a radius of 8 px the
                // dots are centered at x = 8, 40 and 72.
                int centerX = dot.radius + dot.index * dot.radius * 4;
                // Every dot touches the top edge, so a view two radii tall holds the row exactly.
                int centerY = dot.radius;
                paint.setColor(dot.color);
                canvas.drawCircle(centerX, centerY, dot.radius, paint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int finalWidth = widthSize;
        int finalHeight = heightSize;
        if (widthMode != MeasureSpec.EXACTLY) {
            if (widthMode == MeasureSpec.AT_MOST) {
                // Spans from the first dot's left edge to the last dot's right edge: with 3 dots
                // and radius 8 px this is 8 + 64 + 8 = 80. An EXACTLY or UNSPECIFIED width keeps
                // the size from the spec.
                finalWidth = dotRadius + dotRadius * 4 * (dots.size() - 1) + dotRadius;
            }
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            if (heightMode == MeasureSpec.AT_MOST) {
                finalHeight = dotRadius * 2;
            }
        }
        setMeasuredDimension(finalWidth, finalHeight);
    }

    private static class IndicatorDot {
        int index;
        int radius;
        int color;

        IndicatorDot(int index, int radius, int color) {
            this.index = index;
            this.radius = radius;
            this.color = color;
        }
    }
}
