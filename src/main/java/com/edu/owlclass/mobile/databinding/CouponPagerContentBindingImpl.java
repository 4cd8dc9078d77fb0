/*
 * Drives the coupon pager content layout from three variables: an adapter, a layout manager and an
 * enabled flag. Each setter stores its value, ORs in its own dirty bit, notifies listeners and
 * requests a rebind. executeBindings then snapshots and clears the bits under the lock and updates
 * only the views whose inputs changed. The enabled flag switches between the list and the
 * empty-state text. Bit 0x8 is the full-refresh bit and is part of every mask, so after
 * invalidateAll all three updates run.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.edu.owlclass.mobile.BR;

public class CouponPagerContentBindingImpl extends CouponPagerContentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view is looked up by id; mapBindings fills the three slots without an id map.
        sViewsWithIds = null;
    }
    // views
    private final FrameLayout container;
    private final TextView emptyView;

    public CouponPagerContentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the FrameLayout root, 1 the RecyclerView and 2 the empty-state
        // TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CouponPagerContentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            );
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.emptyView = (TextView) bindings[2];
        this.emptyView.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is the full-refresh bit, and every mask in executeBindings includes
                // it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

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
        // Dispatches by BR id, and BR.isShowContentList maps onto setEnabled. Any other id returns
        // false, and a value of the wrong type fails its cast.
        boolean variableSet = true;
        if (BR.adapter == variableId) {
            setAdapter((RecyclerView.Adapter) variable);
        }
        else if (BR.layoutManager == variableId) {
            setLayoutManager((RecyclerView.LayoutManager) variable);
        }
        else if (BR.isShowContentList == variableId) {
            setEnabled((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Override
    public void setLayoutManager(RecyclerView.LayoutManager LayoutManager) {
        this.mLayoutManager = LayoutManager;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.layoutManager);
        super.requestRebind();
    }
    @Override
    public void setEnabled(Boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Listeners are notified under BR.isShowContentList, the same id setVariable routes to
        // setEnabled.
        notifyPropertyChanged(BR.isShowContentList);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen together under the lock, so a setter called during the
            // rebind sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecyclerView.Adapter adapter = mAdapter;
        RecyclerView.LayoutManager layoutManager = mLayoutManager;
        java.lang.Boolean enabled = mEnabled;

        // 0xc is the enabled bit (0x4) or the full-refresh bit (0x8).
        if ((dirtyFlags & 0xcL) != 0) {

            int emptyViewVisibility = 0;
            int recyclerViewVisibility = 0;
            // safeUnbox turns null into false, so an unset flag shows the empty view.
            boolean safeUnboxEnabled = ViewDataBinding.safeUnbox(enabled);

            if ((dirtyFlags & 0xcL) != 0) {
                if(safeUnboxEnabled) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // read enabled ? View.INVISIBLE : View.VISIBLE
                emptyViewVisibility = ((safeUnboxEnabled) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read enabled ? View.VISIBLE : View.INVISIBLE
                recyclerViewVisibility = ((safeUnboxEnabled) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));

            // For example, enabled true gives emptyView INVISIBLE and recyclerView VISIBLE, while
            // false or null gives the reverse. INVISIBLE keeps the hidden view's space in the
            // FrameLayout.
            this.emptyView.setVisibility(emptyViewVisibility);
            this.recyclerView.setVisibility(recyclerViewVisibility);
        }
        // 0x9 is the adapter bit (0x1) or full refresh (0x8). A null adapter is still handed to
        // bindAdapter.
        if ((dirtyFlags & 0x9L) != 0) {

            com.edu.owlclass.mobile.binding.RecyclerViewBindings.bindAdapter(this.recyclerView, adapter);
        }
        // 0xa is the layout manager bit (0x2) or full refresh, so a null layout manager is also
        // applied here.
        if ((dirtyFlags & 0xaL) != 0) {

            this.recyclerView.setLayoutManager(layoutManager);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adapter
        flag 1 (0x2L): layoutManager
        flag 2 (0x4L): enabled
        flag 3 (0x8L): null
        flag 4 (0x10L): enabled ? View.INVISIBLE : View.VISIBLE
        flag 5 (0x20L): enabled ? View.INVISIBLE : View.VISIBLE
        flag 6 (0x40L): enabled ? View.VISIBLE : View.INVISIBLE
        flag 7 (0x80L): enabled ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
