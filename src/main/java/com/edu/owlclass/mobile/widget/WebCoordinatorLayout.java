/*
 * Behaves exactly like CoordinatorLayout but first logs the name of each scroll, nested-scroll and
 * fling callback, then passes the same arguments to the superclass and returns its result
 * unchanged. It covers both roles. The parent callbacks, from onStartNestedScroll through
 * onStopNestedScroll and the fling pair, are driven by children. The child-side calls
 * (startNestedScroll, dispatchNestedPreFling, dispatchNestedFling) are ones this layout makes
 * toward an outer parent. The logs show only the order of events; no state is kept.
 */
package com.edu.owlclass.mobile.widget;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import com.edu.owlclass.mobile.utils.LogUtils;

public class WebCoordinatorLayout extends CoordinatorLayout {

    private static final String TAG = "WebCoordinatorLayout";

    /**
     * Both shorter constructors chain to the three-argument one with null attributes and a zero
     * default style.
     */
    public WebCoordinatorLayout(Context context) {
        this(context, null);
    }

    public WebCoordinatorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        LogUtils.logInfo(TAG, "startNestedScroll");
        return super.startNestedScroll(axes);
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
     * Runs before the child scrolls; super may fill consumed so the child scrolls only the
     * remainder. It is logged on every move step, so entries can be frequent.
     */
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        LogUtils.logInfo(TAG, "onNestedPreScroll");
        super.onNestedPreScroll(target, dx, dy, consumed);
    }

    /**
     * A false result from super means the child sends this layout no further nested callbacks for
     * that gesture.
     */
    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        LogUtils.logInfo(TAG, "onStartNestedScroll");
        return super.onStartNestedScroll(child, target, axes);
    }

    @Override
    public void onStopNestedScroll(View child) {
        LogUtils.logInfo(TAG, "onStopNestedScroll");
        super.onStopNestedScroll(child);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        LogUtils.logInfo(TAG, "onNestedScroll");
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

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

    /**
     * Called before the child flings; a true result from super tells the child the fling was
     * consumed here.
     */
    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        LogUtils.logInfo(TAG, "onNestedPreFling");
        return super.onNestedPreFling(target, velocityX, velocityY);
    }
}
