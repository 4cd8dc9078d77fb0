package com.zalnotix.tvlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;

/**
 * 支持屏幕分辨率的Gallery布局
 */
public class TvGallery extends Gallery {

	public TvGallery(Context context) {
		super(context);
	}

	public TvGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TvGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		LayoutResizer.resize(child, params);
		super.addView(child, index, params);
	}

}
