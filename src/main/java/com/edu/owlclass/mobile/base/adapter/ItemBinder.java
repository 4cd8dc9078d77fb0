package com.edu.owlclass.mobile.base.adapter;

import android.databinding.ViewDataBinding;

/**
 * One row type of a {@link ListAdapter}: which items it takes, its layout and how an item is bound.
 * The binders of the app implement these under several names (matchesItem, matches, isForViewType,
 * isViewType; bindItem, bind; getLayoutId, getItemLayoutId); each group's defaults call the next
 * name in turn, so the adapter reaches whichever one a binder implements.
 */
public interface ItemBinder<T> {

    default boolean matchesItem(T item, int position) {
        return matches(item, position);
    }

    default boolean matches(T item, int position) {
        return isForViewType(item, position);
    }

    default boolean isForViewType(T item, int position) {
        return isViewType(item, position);
    }

    default boolean isViewType(T item, int position) {
        return matchesItem(item, position);
    }

    default void bindItem(T item, ViewDataBinding binding) {
        bind(item, binding);
    }

    default void bind(T item, ViewDataBinding binding) {
        bindItem(item, binding);
    }

    default int getLayoutId() {
        return getItemLayoutId();
    }

    default int getItemLayoutId() {
        return getLayoutId();
    }
}
