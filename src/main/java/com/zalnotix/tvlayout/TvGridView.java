/*
 * GridView that scales each child's layout params through LayoutResizer before the child is
 * attached, covering both direct addView calls and adapter cells added during layout.
 */
package com.zalnotix.tvlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

/**
 * 支持屏幕分辨率的GridView布局
 */

public class TvGridView extends GridView {

	public TvGridView(Context context) {
		super(context);
	}

	public TvGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TvGridView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// The resize runs before super, so the child is attached with params that are already
		// scaled.
		LayoutResizer.resize(child, params);
		super.addView(child, index, params);
	}

	/**
	 * Cells supplied by the adapter are attached here during layout, so they are scaled here too.
	 */
	@Override
	protected boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params,
			boolean preventRequestLayout) {
		// Every call resizes; nothing here remembers which params have already been handled.
		LayoutResizer.resize(child, params);
		return super.addViewInLayout(child, index, params, preventRequestLayout);
	}

}
