/*
 * RecyclerView with a vertical single-column staggered layout that asks an OnLoadMoreListener for
 * more data. When scrolling settles and the last visible item is within LOAD_THRESHOLD of the end,
 * it calls onLoadMore(). It does so only if the listener reports canLoadMore() and not
 * isLoading(). The listener owns paging state; this view only detects the position.
 */
package com.edu.owlclass.mobile.widget.recycleview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

public class LoadMoreRecycleView extends RecyclerView {

    public static final String TAG = LoadMoreRecycleView.class.getSimpleName();

    private static final int LOAD_THRESHOLD = 3;    // 加载的阈值，距离底部这么多个分类时就开始加载

    private OnLoadMoreListener callBack;

    public LoadMoreRecycleView(Context context) {
        this(context, null);
    }

    public LoadMoreRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initLayout();
    }

    private void initLayout() {
        setLayoutManager(new StaggeredGridLayoutManager(1, RecyclerView.VERTICAL));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Checking isLoading() first keeps repeated idle scrolls near the bottom from
                // starting overlapping loads.
                if (callBack != null && callBack.canLoadMore() && !callBack.isLoading()) {
                    if (recyclerView.getAdapter().getItemCount() <= 0) {
                        return;
                    }

                    int totalItemCount;

                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                        // Each span reports its own last visible position; findMax picks the
                        // furthest one.
                        int[] into = manager.findLastVisibleItemPositions(new int[manager.getSpanCount()]);
                        int lastVisibleItem = findMax(into);
                        totalItemCount = manager.getItemCount();

                        // For 10 items, load starts when the last visible position is 7 or higher.
                        if (lastVisibleItem >= totalItemCount - LOAD_THRESHOLD) {
                            callBack.onLoadMore();
                        }
                    }
                }
            }
        });
    }

    public void setCallBack(OnLoadMoreListener callBack) {
        this.callBack = callBack;
    }

    /**
     * Returns Integer.MIN_VALUE for an empty array, which never passes the threshold test.
     */
    private int findMax(int[] lastPositions) {
        int max = Integer.MIN_VALUE;
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    public interface OnLoadMoreListener {

        boolean canLoadMore();

        boolean isLoading();

        void onLoadMore();
    }

}
