/*
 * Deprecated alias of the ui-package TvFrameLayout; its three constructors only forward arguments,
 * so decoration, focus and child handling come from the superclass.
 */
package com.zalnotix.tvlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 功能：
 * 对FrameLayout进行尺寸缩放
 */
@Deprecated
public class TvFrameLayout extends com.zalnotix.ui.tvlayout.TvFrameLayout {

    public TvFrameLayout(Context context) {
        super(context);
    }

    public TvFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TvFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
