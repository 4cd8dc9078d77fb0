/*
 * Pairs a list adapter with a refresh action and the LiveData that reports that refresh's status,
 * so CommonRecycleView can load more and stop its spinner.
 */
package com.edu.owlclass.mobile.widget.recycleview;

import android.arch.lifecycle.MutableLiveData;

import com.edu.owlclass.mobile.base.adapter.ListAdapter;
import com.edu.owlclass.mobile.data.Resource;

public abstract class WidgetAdapter {

    /**
     * Set once in the constructor; CommonRecycleView attaches this instance to its RecyclerView.
     */
    private ListAdapter baseAdapter;

    public WidgetAdapter(ListAdapter baseAdapter) {
        this.baseAdapter = baseAdapter;
    }

    /**
     * @return 底层的adapter
     */
    public ListAdapter getBaseAdapter() {
        return baseAdapter;
    }

    /**
     * 刷新接口
     */
    public abstract void refresh();

    /**
     * @return 返回请求的ResourceLiveData， 方便{@link CommonRecycleView}取消动画
     */
    public abstract MutableLiveData<Resource<Integer>> getResourceLiveData();

}
