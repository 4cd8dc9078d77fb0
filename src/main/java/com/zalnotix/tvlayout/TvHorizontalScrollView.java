/*
 * Deprecated alias of the ui-package TvHorizontalScrollView; its constructors only forward their
 * arguments, so all behaviour comes from that superclass.
 */
package com.zalnotix.tvlayout;

import android.content.Context;
import android.util.AttributeSet;

@Deprecated
public class TvHorizontalScrollView extends com.zalnotix.ui.tvlayout.TvHorizontalScrollView {

    public TvHorizontalScrollView(Context context) {
        super(context);
    }

    public TvHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TvHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
