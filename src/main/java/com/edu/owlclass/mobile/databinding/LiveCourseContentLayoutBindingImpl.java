/*
 * Connects a ListAdapter to the live course RecyclerView and keeps a click listener. The
 * constructor maps four view slots, two of them found through R.id.emptyView and
 * R.id.refresh_layout, and schedules a full rebind. setAdapter sets the adapter's dirty bit and
 * requests a rebind. executeBindings then clears the flags under the lock and calls
 * recyclerView.setAdapter with the stored adapter whenever the adapter bit or the full-rebind bit
 * is set.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.edu.owlclass.mobile.BR;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.adapter.ListAdapter;
import com.edu.owlclass.mobile.widget.OwlSwipeRefreshLayout;
import com.edu.owlclass.mobile.widget.recycleview.LoadMoreRecycleView;

public class LiveCourseContentLayoutBindingImpl extends LiveCourseContentLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The ids map to slots 2 and 3, which the constructor casts to emptyView and refreshLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.emptyView, 2);
        sViewsWithIds.put(R.id.refresh_layout, 3);
    }
    // views
    private final FrameLayout rootLayout;
    /**
     * All bits are set at construction, so pending bindings are reported until the first pass.
     */
    private long mDirtyFlags = -1L;

    public LiveCourseContentLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots, indices 0 to 3: slot 0 is the FrameLayout root and slot 1 the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LiveCourseContentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[2]
            , (LoadMoreRecycleView) bindings[1]
            , (OwlSwipeRefreshLayout) bindings[3]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only the root and the RecyclerView get their tags cleared; the views located by id keep
        // theirs.
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // marks all bindings dirty and schedules a rebind
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-rebind bit; 0x1 tracks the adapter, so mask 0x5 in executeBindings()
                // covers both.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    // whether any binding is still dirty
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // BR.onClickListener routes to setClickListener, which requests no rebind, so setting only
        // the listener leaves the dirty flags unchanged.
        if (BR.adapter == variableId) {
            setAdapter((ListAdapter) variable);
        }
        else if (BR.onClickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        synchronized(this) {
            // OR keeps any pending full-rebind bit: 0x4 | 0x1 gives 0x5, which still passes the
            // mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    // the listener is only stored; no view is bound to it
    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    // applies the dirty bindings to the views
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null adapter is passed through as well, which detaches the current adapter from the
        // RecyclerView.
        ListAdapter adapter = this.adapter;

        if ((dirtyFlags & 0x5L) != 0) {
            this.recyclerView.setAdapter(adapter);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
