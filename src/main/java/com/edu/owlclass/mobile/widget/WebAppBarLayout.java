/*
 * Behaves the same as AppBarLayout but writes a log line naming each scroll, over-scroll,
 * nested-scroll and fling callback as it arrives. Each override logs first and then hands its
 * arguments unchanged to the superclass. Any boolean result comes straight from the superclass, so
 * logging never changes which view consumes a scroll or a fling.
 */
package com.edu.owlclass.mobile.widget;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.util.AttributeSet;
import android.view.View;

import com.edu.owlclass.mobile.utils.LogUtils;

public class WebAppBarLayout extends AppBarLayout {

    private static final String TAG = "WebAppBarLayout";

    public WebAppBarLayout(Context context) {
        super(context);
    }

    /**
     * Only the context and attribute-set constructors exist, and the two-argument form is the one
     * layout inflation uses.
     */
    public WebAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        LogUtils.logInfo(TAG, "onOverScrolled");
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        LogUtils.logInfo(TAG, "onScrollChanged");
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * The superclass fills in the consumed array; this override only adds the log line before it
     * does.
     */
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        LogUtils.logInfo(TAG, "onNestedPreScroll");
        super.onNestedPreScroll(target, dx, dy, consumed);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        LogUtils.logInfo(TAG, "onStartNestedScroll");
        return super.onStartNestedScroll(child, target, nestedScrollAxes);
    }

    @Override
    public void onStopNestedScroll(View target) {
        LogUtils.logInfo(TAG, "onStopNestedScroll");
        super.onStopNestedScroll(target);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        LogUtils.logInfo(TAG, "onNestedScroll");
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    /**
     * The consumed flag and the returned result pass through untouched, so parent views see the
     * same fling handling as without this subclass.
     */
    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        LogUtils.logInfo(TAG, "dispatchNestedFling");
        return super.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        LogUtils.logInfo(TAG, "dispatchNestedPreFling");
        return super.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        LogUtils.logInfo(TAG, "onNestedFling");
        return super.onNestedFling(target, velocityX, velocityY, consumed);
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        LogUtils.logInfo(TAG, "onNestedPreFling");
        return super.onNestedPreFling(target, velocityX, velocityY);
    }
}
