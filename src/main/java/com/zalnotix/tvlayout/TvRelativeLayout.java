/*
 * Deprecated alias of the ui-package TvRelativeLayout; each constructor forwards its arguments
 * unchanged, so decorations, focus search and child handling come from the superclass.
 */
package com.zalnotix.tvlayout;

import android.content.Context;
import android.util.AttributeSet;

@Deprecated
public class TvRelativeLayout extends com.zalnotix.ui.tvlayout.TvRelativeLayout {



    public TvRelativeLayout(Context context) {
        super(context);
    }

    public TvRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TvRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }



}
