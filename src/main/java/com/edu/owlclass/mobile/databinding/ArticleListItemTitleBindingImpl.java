/*
 * Pushes the title string into the layout's single TextView. setTitle sets bit 0x1 in dirtyFlags
 * and requests a rebind, and executeBindings later takes and clears the flags under the instance
 * lock. It writes the text when bit 0x1 or the full-refresh bit 0x2 is set. The constructor sets
 * bit 0x2 through invalidateAll, so the first pass always writes the text, even while it is null.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import com.edu.owlclass.mobile.BR;

public class ArticleListItemTitleBindingImpl extends ArticleListItemTitleBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set so any check made before the constructor's invalidateAll sees
     * pending work; 0x1 marks the title and 0x2 a full refresh.
     */
    private long dirtyFlags = -1;

    private final TextView titleView;

    public ArticleListItemTitleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for one view slot: slot 0 is the root TextView, with no included
        // layouts and no id lookups.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ArticleListItemTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.titleView = ((TextView) bindings[0] );
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment drops a pending 0x1, but 0x2 alone still passes the 0x3 mask in
            // executeBindings, so the title is written anyway.
            dirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 14 is the variable id for title and must match notifyPropertyChanged(BR.info) in setTitle.
        if (BR.info == variableId) {
            setTitle((String) variable);
        }
        else {
            // Any id other than BR.info returns false and leaves the title unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing inside the lock means a setTitle that arrives during the write
            // sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String title = this.title;
        // The 0x3 mask covers both bits: flags 0x1 after setTitle or 0x2 after invalidateAll each
        // give a non-zero result.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist here, so a field change never marks this binding dirty.
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}
