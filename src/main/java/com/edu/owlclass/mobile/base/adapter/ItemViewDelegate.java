package com.edu.owlclass.mobile.base.adapter;

/**
 * One row type of a {@link BaseListAdapter} bound through a plain {@link BaseViewHolder}. The
 * layout is named getItemViewLayoutId or getLayoutId; each default calls the other.
 */
public interface ItemViewDelegate<T> {

    boolean isForViewType(T item, int position);

    void convert(BaseViewHolder holder, T item, int position);

    default int getItemViewLayoutId() {
        return getLayoutId();
    }

    default int getLayoutId() {
        return getItemViewLayoutId();
    }
}
