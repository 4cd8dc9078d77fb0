/*
 * Scrolls a ScrollView or HorizontalScrollView so the focused child's center lands on the
 * viewport's center line. Before each delta computation it overwrites the base class's two lines
 * with half the viewport height or width.
 */
package com.zalnotix.ui.tvlayout;

import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

/**
 * 将控件的中心线，当做ScrollView的绝对中心
 */

public class CenterChildRectHandler extends ChildRectHandler {

    public CenterChildRectHandler() {
        // The value 1 only passes the base constructor's positive-line check; the real lines are
        // set on every call.
        super(1);
    }

    @Override
    public int computeScrollDelta(ViewGroup parent, Rect childRectInSelf) {
        int line;
        if (parent instanceof ScrollView) {
            line = parent.getHeight() / 2;
        } else if (parent instanceof HorizontalScrollView) {
            line = parent.getWidth() / 2;
        } else {
            line = -1;
        }
        // A zero-sized or non-scroll parent keeps the previous lines; for example, a 1080-high
        // ScrollView sets both lines to 540.
        if (line > 0) {
            smallLine = line;
            bigLine = line;
        }
        return super.computeScrollDelta(parent, childRectInSelf);
    }
}
