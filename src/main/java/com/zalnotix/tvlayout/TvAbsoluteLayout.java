/*
 * Deprecated alias that adds nothing to TvFrameLayout2; its constructors only forward their
 * arguments, so all behaviour comes from that superclass.
 */
package com.zalnotix.tvlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.zalnotix.ui.tvlayout.TvFrameLayout2;

@Deprecated
public class TvAbsoluteLayout extends TvFrameLayout2 {


    public TvAbsoluteLayout(Context context) {
        super(context);
    }

    public TvAbsoluteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TvAbsoluteLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
