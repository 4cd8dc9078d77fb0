package com.edu.owlclass.mobile.binding;

import android.support.v7.widget.RecyclerView;

import com.edu.owlclass.mobile.base.adapter.ListAdapter;

import java.util.List;

/**
 * RecyclerView adapters the binding classes call from executeBindings.
 */
public class RecyclerViewBindings {

    public static void bindAdapter(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    /**
     * Puts the items into the list's current adapter; with no list adapter or no items yet nothing
     * changes.
     */
    @SuppressWarnings("unchecked")
    public static <T> void setGroupItems(RecyclerView recyclerView, List<T> items) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (items != null && adapter instanceof ListAdapter) {
            ((ListAdapter) adapter).setItems(items);
        }
    }
}
