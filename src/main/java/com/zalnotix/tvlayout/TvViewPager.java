/*
 * ViewPager that passes each page or child's layout params through LayoutResizer before the child
 * is attached.
 */
package com.zalnotix.tvlayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 支持屏幕分辨率的ViewPager布局
 */

public class TvViewPager extends ViewPager {

	public TvViewPager(Context context) {
		super(context);
	}

	public TvViewPager(Context context, AttributeSet attrs) {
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
