/*
 * RadioGroup that passes each child's layout params through LayoutResizer as the child is added.
 */
package com.zalnotix.tvlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

/**
 * 支持屏幕分辨率的RadioGroup布局
 */
public class TvRadioGroup extends RadioGroup {
    public TvRadioGroup(Context context) {
        super(context);
    }

    public TvRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The resize runs before super, so the child is attached with params that are already
        // scaled.
        LayoutResizer.resize(child, params);
        super.addView(child, index, params);
    }
}
