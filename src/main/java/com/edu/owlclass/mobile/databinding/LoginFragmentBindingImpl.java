/*
 * Binds the login layout's views and pushes one click listener onto the login layout. The listener
 * arrives through setClickListener or setVariable, which set a dirty bit under the lock and ask
 * for a rebind. executeBindings later takes a copy of the bits, clears them and applies the
 * listener only when its bit or the full-refresh bit is set.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.edu.owlclass.mobile.BR;
import com.edu.owlclass.mobile.R;

public class LoginFragmentBindingImpl extends LoginFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array, so the progress bar goes to slot 2 and the
     * label to slot 3. Slot 0 holds the root and slot 1 holds the login layout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.login_loading, 2);
        sViewsWithIds.put(R.id.textView5, 3);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;

    public LoginFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots, indexes 0 to 3, match the highest index cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LoginFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.loginLayout.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first pass applies the listener even if none was ever
        // set, in which case the layout gets null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only BR.onClickListener is recognised; any other id returns false and changes nothing.
        if (BR.onClickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to copy and clear the
            // flags, so a concurrent pass cannot wipe it unseen.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onClickListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener ClickListener = mClickListener;

        // Mask 0x3 joins the listener bit 0x1 and the full-refresh bit 0x2. After invalidateAll
        // the flags are 0x2, and 0x2 & 0x3 is nonzero, so the listener is reapplied.
        if ((dirtyFlags & 0x3L) != 0) {
            this.loginLayout.setOnClickListener(ClickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ClickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
