/*
 * A ListView that passes each child and its layout params to the deprecated LayoutResizer.resize
 * before attaching it. It does this on the public addView path and also on the addViewInLayout
 * path that adapter rows take.
 */
package com.zalnotix.tvlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * 功能：
 * 对ListView进行尺寸缩放
 */
@Deprecated
public class TvListView extends ListView {

    public TvListView(Context context) {
        super(context);
    }

    public TvListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TvListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The params are adjusted before super runs, so the child is attached with the adjusted
        // values.
        LayoutResizer.resize(child, params);
        super.addView(child, index, params);
    }

    /**
     * Rows supplied by the adapter are attached here during layout, so they are scaled here too.
     */
    @Override
    protected boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params,
                                      boolean preventRequestLayout) {
        LayoutResizer.resize(child, params);
        return super.addViewInLayout(child, index, params, preventRequestLayout);
    }
}
