/*
 * Wraps a vertical single-column RecyclerView in a pull-to-refresh layout and drives a
 * WidgetAdapter from two triggers. When scrolling stops with the last visible item within
 * LOAD_THRESHOLD of the end, it calls adapter.refresh(). A pull gesture only subscribes
 * refreshObserver to the adapter's LiveData, so the spinner shows while the status is LOADING. The
 * adapter may be supplied after construction; setAdapter attaches its underlying list adapter to
 * the inner RecyclerView.
 */
package com.edu.owlclass.mobile.widget.recycleview;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.edu.owlclass.mobile.data.Resource;

/**
 * 通用RecycleView，在接近底部前将会自动刷新
 */
public class CommonRecycleView extends SwipeRefreshLayout implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * With 20 items the trigger fires once the last visible position reaches 17 (20 - 3) or more.
     */
    private static final int LOAD_THRESHOLD = 3;    // 加载的阈值，距离底部这么多个分类时就开始加载

    private RecyclerView recycleView;
    private WidgetAdapter adapter;

    /**
     * Shared across pulls and removed before each re-registration, so one instance is never
     * observed twice.
     */
    private final Observer<Resource<Integer>> refreshObserver = new Observer<Resource<Integer>>() {
        @Override
        public void onChanged(Resource<Integer> integerResource) {
            // 仅在加载中时显示刷新动画
            setRefreshing(integerResource.getStatus() == Resource.Status.LOADING);
        }
    };

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            try {
                // If no adapter is attached yet, getAdapter() is null and the resulting exception
                // is caught below.
                if (recyclerView.getAdapter().getItemCount() <= 0) {
                    return;
                }

                StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // A staggered grid reports one last-visible position per span; the largest is
                    // the furthest item shown.
                    int[] into = manager.findLastVisibleItemPositions(new int[manager.getSpanCount()]);
                    int lastVisibleItem = findMax(into);
                    int totalItemCount = manager.getItemCount();

                    if (adapter != null) {
                        // This can fire again on every idle scroll near the bottom; repeated calls
                        // are left to the adapter's refresh().
                        if (lastVisibleItem >= totalItemCount - LOAD_THRESHOLD) {
                            adapter.refresh();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public CommonRecycleView(Context context) {
        this(context, null);
    }

    public CommonRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void setAdapter(WidgetAdapter adapter) {
        this.adapter = adapter;
        // recycleView is created in the constructor, so this attaches the new adapter's base
        // adapter unless it is already attached.
        setRecycleViewAdapter(recycleView != null);
    }

    private void initView() {
        recycleView = new RecyclerView(getContext());
        recycleView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        bindListeners();
        // During construction the adapter field is still null, so nothing is attached here;
        // setAdapter does that later.
        setRecycleViewAdapter(adapter != null);
        addView(recycleView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void setRecycleViewAdapter(boolean hasAdapter) {
        // Comparing instances avoids re-setting the same adapter, which would make the
        // RecyclerView rebind its items.
        if (hasAdapter && recycleView.getAdapter() != adapter.getBaseAdapter()) {
            recycleView.setAdapter(adapter.getBaseAdapter());
        }
    }

    private void bindListeners() {
        recycleView.setOnScrollListener(scrollListener);
        setOnRefreshListener(this);
    }

    private int findMax(int[] lastPositions) {
        // An empty array would return Integer.MIN_VALUE; the span count here is at least one.
        int max = Integer.MIN_VALUE;
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    @Override
    public void onRefresh() {
        if (adapter != null) {
            // observeForever is not tied to a lifecycle, so the observer stays registered until
            // removed; removing first keeps repeated pulls from stacking it.
            adapter.getResourceLiveData().removeObserver(refreshObserver);
            adapter.getResourceLiveData().observeForever(refreshObserver);
        }
    }

    public WidgetAdapter getWidgetAdapter() {
        return adapter;
    }
}
