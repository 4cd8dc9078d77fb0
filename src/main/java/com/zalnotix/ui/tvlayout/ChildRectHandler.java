/*
 * Computes how far a ScrollView or HorizontalScrollView must scroll when focus moves to a child,
 * keeping the child's center between two lines measured from the viewport's leading edge. If the
 * center passes bigLine, the view scrolls forward until the center sits on bigLine; if it falls
 * short of smallLine, the view scrolls back until it sits on smallLine. The vertical and
 * horizontal paths run the same algorithm on height/top/bottom or width/left/right. Results are
 * clamped so the scroll never runs past the end of the first child or below zero, and any other
 * parent type yields 0.
 */
package com.zalnotix.ui.tvlayout;

import android.graphics.Rect;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

/**
 * Layout的ScrollView移动算法代理类
 */

public class ChildRectHandler implements ChildRectOnScreenHandler {

    private static final String TAG = "UISDK:ChildRectHandler";

    /**
     * Package-private and not final so CenterChildRectHandler can rewrite both lines per call.
     */
    int bigLine;
    int smallLine;

    public ChildRectHandler(int oneSideHeight) {
        this(oneSideHeight, oneSideHeight);
    }

    /**
     * 倒三角数值
     *
     * @param smallLine 小三角
     * @param bigLine   大三角
     */
    public ChildRectHandler(int smallLine, int bigLine) {
        this.smallLine = smallLine;
        this.bigLine = bigLine;

        // Rejects smallLine <= 0 or bigLine < smallLine; for example, (0, 5) and (8, 4) both
        // throw.
        if (this.bigLine < this.smallLine || this.smallLine <= 0) {
            throw new IllegalArgumentException("smallLine(" + smallLine + ") and bigLine(" + bigLine + ")"
                    + " must > 0"
                    + " and bigLine(" + bigLine + ") must >= smallLine(" + smallLine + ")");
        }
    }

    /**
     * 每次Focus发生变化后，控制parent移动
     *
     * @param parent          focus在parent的一级子view内搜索下个focus对象
     * @param childRectInSelf focus移动后的目标对象的坐标区域
     * @return parent的移动目标
     */
    @Override
    public int computeScrollDelta(ViewGroup parent, Rect childRectInSelf) {
        if (parent instanceof ScrollView) {
            return computeVerticalDelta(parent, childRectInSelf);
        } else if (parent instanceof HorizontalScrollView) {
            return computeHorizontalDelta(parent, childRectInSelf);
        } else {
            Log.w(TAG, "VSandwichChildRectOnScreenHandler仅用于ScrollView和HorizontalScrollView");
            return 0;
        }
    }

    /**
     * 垂直滚动值计算
     *
     * @param parent   滚动视图
     * @param childRect 候选焦点View在滚动视图子View中的位置
     * @return ScrollView移动的偏移值，即Delta
     */
    private int computeVerticalDelta(ViewGroup parent, Rect childRect) {
        final int childCount = parent.getChildCount();
        if (childCount == 0) {
            return 0;
        }

        final int parentHeight = parent.getHeight();
        // 当前控件的滚轴值Y
        final int scrollYValue = parent.getScrollY();
        // 当前滚动范围，顶部为0
        final int parentBottomValue = parentHeight + scrollYValue;

        int maxSmallLine = smallLine;
        int maxBigLine = bigLine;
        // Lines deeper than the viewport fall back to half its height. If that leaves small above
        // big, both are set to half the viewport plus half the child: height 1000, small 600, big
        // 1200 gives big 500, so both become 500 + h/2.
        if (maxSmallLine > parentHeight) {
            maxSmallLine = parentHeight / 2;
        }
        if (maxBigLine > parentHeight) {
            maxBigLine = parentHeight / 2;
        }
        if (maxSmallLine > maxBigLine) {
            maxBigLine = maxSmallLine = parentHeight / 2 + childRect.height() / 2;
        }

        // minScrollLine is where the child's top would be with its center on bigLine, and
        // maxScrollLine is where its bottom would be with its center on smallLine; both are
        // shifted into content coordinates by scrollY.
        final int minScrollLine = maxBigLine - childRect.height() / 2 + scrollYValue;
        final int maxScrollLine = maxSmallLine + childRect.height() / 2 + scrollYValue;

        // Compute the direction to scroll and maximum scroll offset
        int scrollDelta = 0;
        if (childRect.top > minScrollLine) {
            scrollDelta += childRect.top - minScrollLine;
            scrollDelta = Math.min(scrollDelta, parent.getChildAt(0).getBottom() - parentBottomValue);
        } else if (childRect.bottom < maxScrollLine) {
            scrollDelta -= (maxScrollLine - childRect.bottom);
            scrollDelta = Math.max(scrollDelta, -parent.getScrollY());
        }
        return scrollDelta;
    }

    /**
     * 水平滚动值计算
     *
     * @param parent   滚动视图
     * @param childRect 候选焦点View在滚动视图子View中的位置
     * @return HorizontalScrollView移动的偏移值，即Delta
     */
    private int computeHorizontalDelta(ViewGroup parent, Rect childRect) {
        final int childCount = parent.getChildCount();
        if (childCount == 0) {
            return 0;
        }

        final int parentWidth = parent.getWidth();
        // 当前控件的滚轴值X
        final int scrollXValue = parent.getScrollX();
        // 当前滚动范围
        final int parentRightValue = parentWidth + scrollXValue;

        int maxSmallLine = smallLine;
        int maxBigLine = bigLine;
        if (maxSmallLine > parentWidth) {
            maxSmallLine = parentWidth / 2;
        }
        if (maxBigLine > parentWidth) {
            maxBigLine = parentWidth / 2;
        }
        if (maxSmallLine > maxBigLine) {
            maxBigLine = maxSmallLine = parentWidth / 2 + childRect.width() / 2;
        }

        final int minScrollLine = maxBigLine - childRect.width() / 2 + scrollXValue;
        final int maxScrollLine = maxSmallLine + childRect.width() / 2 + scrollXValue;

        // Compute the direction to scroll and maximum scroll offset
        int scrollDelta = 0;
        // Same as the vertical case along x, with the first child's right edge limiting forward
        // scroll.
        if (childRect.left > minScrollLine) {
            scrollDelta += childRect.left - minScrollLine;
            scrollDelta = Math.min(scrollDelta, parent.getChildAt(0).getRight() - parentRightValue);
        } else if (childRect.right < maxScrollLine) {
            scrollDelta -= (maxScrollLine - childRect.right);
            scrollDelta = Math.max(scrollDelta, -parent.getScrollX());
        }
        return scrollDelta;
    }
}
