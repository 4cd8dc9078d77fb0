/*
 * Gallery that scales each child's layout params through LayoutResizer as the child is added.
 * Children attached during layout pass through addViewInLayout, which resizes a given params
 * object at most once.
 */
package com.zalnotix.tvlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 支持屏幕分辨率的Gallery布局
 */
public class TvGallery extends Gallery {

	/**
	 * Records the params objects already resized; weak keys let a params object be
	 * garbage-collected once no view holds it.
	 */
	private final Set<ViewGroup.LayoutParams> mResizedParams = Collections
			.newSetFromMap(new WeakHashMap<ViewGroup.LayoutParams, Boolean>());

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
		super.addView(child, index, params);
		// Here the resize runs after the child has been added, not before.
		LayoutResizer.resize(child, params);
	}

	@Override
	protected boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params,
			boolean preventRequestLayout) {
		// add returns false for a params object already seen, so reused params are not scaled a
		// second time; null params are skipped.
		if (params != null && mResizedParams.add(params)) {
			LayoutResizer.resize(child, params);
		}
		return super.addViewInLayout(child, index, params, preventRequestLayout);
	}

}
