/*
 * Deprecated alias of the ui-package TvScrollView; its constructors only forward, so key
 * throttling, focus steering and decorations all come from that superclass.
 */
package com.zalnotix.tvlayout;

import android.content.Context;
import android.util.AttributeSet;

@Deprecated
public class TvScrollView extends com.zalnotix.ui.tvlayout.TvScrollView {

    public TvScrollView(Context context) {
        super(context);
    }

    public TvScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TvScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
