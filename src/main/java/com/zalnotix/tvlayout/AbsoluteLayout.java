package com.zalnotix.tvlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 功能：
 * 以一种绝对定位的方式进行布局
 */
@Deprecated
public class AbsoluteLayout extends FrameLayout {


    public AbsoluteLayout(Context context) {
        super(context);
    }

    public AbsoluteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsoluteLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }




    /**
     * These are plain FrameLayout params with left and top mapped onto the margins.
     */
    @Deprecated
    public static class LayoutParams extends FrameLayout.LayoutParams {



        /**
         * Creates a new set of layout parameters with the specified width,
         * height and location.
         *
         * @param width  the width, either {@link android.view.ViewGroup.LayoutParams#MATCH_PARENT},
         *               {@link android.view.ViewGroup.LayoutParams#WRAP_CONTENT} or a fixed size in pixels
         * @param height the height, either {@link android.view.ViewGroup.LayoutParams#MATCH_PARENT},
         *               {@link android.view.ViewGroup.LayoutParams#WRAP_CONTENT} or a fixed size in pixels
         * @param left   the left location, in pixels
         * @param top    the top location, in pixels
         */
        public LayoutParams(int width, int height, int left, int top) {
            // Only the margins are set, so the position holds because the FrameLayout parent
            // places children by their left and top margins.
            super(width, height);
            // The left position is stored as the left margin, so a later change to leftMargin
            // moves the child.
            this.leftMargin = left;
            // The top position is stored as the top margin.
            this.topMargin = top;
        }
    }

}
