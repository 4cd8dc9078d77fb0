package com.edu.owlclass.mobile.base.adapter;

import android.databinding.ViewDataBinding;

import java.util.List;

/** A {@link ListAdapter} with one row layout; each item is set as the layout's variable. */
public class BaseItemAdapter<T> extends ListAdapter<T> {

    public BaseItemAdapter(List<T> data, final int layoutId, final int variableId) {
        super(data);
        addItemBinder(new ItemBinder<T>() {
            @Override
            public boolean matchesItem(T item, int position) {
                return true;
            }

            @Override
            public void bindItem(T item, ViewDataBinding binding) {
                binding.setVariable(variableId, item);
            }

            @Override
            public int getLayoutId() {
                return layoutId;
            }
        });
    }
}
