/*
 * Concrete binding for the article course fragment layout that shows a title in a TextView and an
 * adapter in a RecyclerView. With no id map, mapBindings finds the three views (frame root, text
 * view, RecyclerView) only through their binding tags. setTitle and setAdapter each store the
 * value, set a dirty bit, notify observers and request a rebind. executeBindings takes a snapshot
 * of the bits, clears them under a lock, and applies each value whose bit, or the full-rebind bit,
 * is set.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.edu.owlclass.mobile.BR;
import com.edu.owlclass.mobile.base.adapter.ListAdapter;

public class ArticleCourseFragmentFrameBinding extends ArticleCourseFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdsMap = null;
    /**
     * 0x1 is the title, 0x2 the adapter and 0x4 a full rebind; -1 keeps every bit set until the
     * first pass.
     */
    private long dirtyFlags = -1L;
    private final FrameLayout frameLayout;
    private final TextView textView;

    public ArticleCourseFragmentFrameBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdsMap));
    }

    private ArticleCourseFragmentFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the RecyclerView. Slots 0 and 1, the root frame and the title TextView, are
        // kept privately here.
        super(bindingComponent, root, 0, (RecyclerView) bindings[2]);
        frameLayout = (FrameLayout) bindings[0];
        frameLayout.setTag(null);
        textView = (TextView) bindings[1];
        textView.setTag(null);

        recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x4 is set; both masks in executeBindings include it, so every view is
            // refreshed.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The title is bound under BR.commentListNotice, so callers using setVariable must pass a
        // String under that id.
        if (BR.commentListNotice == variableId) {
            setTitle((String) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((ListAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }


    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Observers of the title are notified under the same id that setVariable accepts.
        notifyPropertyChanged(BR.commentListNotice);
        super.requestRebind();
    }
    @Override
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String title = this.title;
        ListAdapter adapter = this.adapter;

        // 0x5 is the title bit or the full rebind. For example, after only setAdapter the flags
        // are 0x2 and the TextView is left alone.
        if ((dirtyFlags & 0x5L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the text is unchanged, and a
            // null title leaves the view empty.
            TextViewBindingAdapter.setText(this.textView, title);
        }
        // 0x6 is the adapter bit or the full rebind.
        if ((dirtyFlags & 0x6L) != 0) {

            this.recyclerView.setAdapter(adapter);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
