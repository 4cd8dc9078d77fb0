/*
 * Deprecated alias of the ui-package TvLinearLayout, offering only the one- and two-argument
 * constructors, both forwarding unchanged.
 */
package com.zalnotix.tvlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 功能：
 * 对LinearLayout进行尺寸缩放
 */
@Deprecated
public class TvLinearLayout extends com.zalnotix.ui.tvlayout.TvLinearLayout {

    public TvLinearLayout(Context context) {
        super(context);
    }

    public TvLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
