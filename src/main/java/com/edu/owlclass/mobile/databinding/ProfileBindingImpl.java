/*
 * Concrete binding that extends StudyCenterContentBinding, maps ten views and pushes two variables
 * onto them: a ListAdapter stored through setPresenter and a click listener stored through
 * setClickListener. Each setter sets its own dirty bit (0x1 for the adapter, 0x2 for the
 * listener), notifies observers and requests a rebind. invalidateAll sets bit 0x4 to force both.
 * executeBindings snapshots and clears the flags under the object lock. It then applies the
 * listener to the retry and footer buttons, and the adapter to the recycler view through
 * RecyclerViewBindings.bindAdapter, each only when its own bit or the full-refresh bit is set.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.edu.owlclass.mobile.BR;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.adapter.ListAdapter;
import com.edu.owlclass.mobile.binding.RecyclerViewBindings;

public class ProfileBindingImpl extends StudyCenterContentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id'd views take slots 4 to 9. Slots 1 to 3 and the root at slot 0 are found by tag, and the
     * constructor clears those tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.loading_layout, 4);
        sViewsWithIds.put(R.id.loading_widget_owl, 5);
        sViewsWithIds.put(R.id.error_layout, 6);
        sViewsWithIds.put(R.id.empty_layout, 7);
        sViewsWithIds.put(R.id.avatar, 8);
        sViewsWithIds.put(R.id.title, 9);
    }
    // views
    private final RelativeLayout rootLayout;

    public ProfileBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten slots, 0 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ProfileBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to the type the superclass constructor expects at that position, so this
        // order must match that constructor.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.Button) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.edu.owlclass.mobile.widget.OwlLoading) bindings[5]
            , (com.edu.owlclass.mobile.widget.recycleview.LoadMoreRecycleView) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the lookup tags of the four tag-found views once they are held as fields.
        this.retryButton.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.footerButton.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 lies inside both masks, 0x6 and 0x5, so one full refresh reapplies the
                // listener and the adapter.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Maps the adapter id to setPresenter and the onClickListener id to setClickListener; any
        // other id returns false.
        if (BR.adapter == variableId) {
            setPresenter((ListAdapter) variable);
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
    public void setPresenter(ListAdapter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onClickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads both variables once, so each branch uses the same values even if a setter runs
        // meanwhile.
        com.edu.owlclass.mobile.base.adapter.ListAdapter presenterPresenter = mPresenter;
        android.view.View.OnClickListener clickListenerClickListener = mClickListener;
        // Example: after setClickListener alone, dirtyFlags is 0x2. Since 0x2 & 0x6 is nonzero,
        // both buttons get the listener; since 0x2 & 0x5 is zero, the adapter is not rebound.
        if ((dirtyFlags & 0x6L) != 0) {

            this.retryButton.setOnClickListener(clickListenerClickListener);
            this.footerButton.setOnClickListener(clickListenerClickListener);
        }
        // The adapter binding runs on bit 0x1 or the full-refresh bit 0x4, and it passes a null
        // adapter if none has been set.
        if ((dirtyFlags & 0x5L) != 0) {

            RecyclerViewBindings.bindAdapter(this.recyclerView, presenterPresenter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
