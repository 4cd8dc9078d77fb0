/*
 * Swaps the private mScroller field of a ScrollView or HorizontalScrollView for an OverScroller
 * the caller supplies, such as a ScaledScroller, so the view's scroll animations run on it. The
 * field is looked up on each framework class separately because each class declares it directly.
 */
package com.zalnotix.ui.tvlayout;

import android.widget.HorizontalScrollView;
import android.widget.OverScroller;
import android.widget.ScrollView;

import java.lang.reflect.Field;

/**
 * 反射OverScroller到ScrollView class对象中
 *
 */

@SuppressWarnings("WeakerAccess")
class ScrollerInjector {

    private ScrollerInjector() {
    }

    /**
     * replace ScrollView#OverScroller
     *
     * @param target    the ScrollView you want to handle.
     * @param overScroller the OverScroller you want to inject into ScrollView.
     */
    static void replaceScrollViewScroller(ScrollView target, OverScroller overScroller) {
        try {
            Field field = ScrollView.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            // A missing field or denied access is silently ignored, and the view keeps its own
            // scroller.
            field.set(target, overScroller);
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
        }
    }

    static void replaceHorizontalScrollViewScroller(HorizontalScrollView target, OverScroller overScroller) {
        try {
            Field field = HorizontalScrollView.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(target, overScroller);
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
        }
    }
}
