/*
 * Strategy that TvScrollView consults for the scroll delta that brings a child rectangle onscreen.
 */
package com.zalnotix.ui.tvlayout;

import android.graphics.Rect;
import android.view.ViewGroup;

/**
 * 功能：
 * 该接口用来进行子控件处于屏幕上的矩形区域进行设定，使其可控
 *
 */

public interface ChildRectOnScreenHandler {

    int computeScrollDelta(ViewGroup parent, Rect rect);
}
