/*
 * Binds the user detail content layout, which holds a logout button, a progress bar and three text
 * inputs, and exposes them as fields. It has no bound variables and pushes no values to any view.
 * invalidateAll sets its only dirty bit, 0x1, and executeBindings clears it, so hasPendingBindings
 * turns false after one pass.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import com.edu.owlclass.mobile.R;

public class UserDetailContentBindingImpl extends UserDetailContentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These ids fill slots 1 to 5, and the root layout takes slot 0. The EditText with id sdf sits
     * in slot 3 and becomes infoInput.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.nickName, 1);
        sViewsWithIds.put(R.id.gender, 2);
        sViewsWithIds.put(R.id.sdf, 3);
        sViewsWithIds.put(R.id.btn_logout, 4);
        sViewsWithIds.put(R.id.logout_loading, 5);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    public UserDetailContentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots, 0 to 5, match the highest index cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private UserDetailContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (EditText) bindings[2]
            , (android.widget.ProgressBar) bindings[5]
            , (EditText) bindings[1]
            , (android.widget.EditText) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-refresh bit is the only flag this binding has.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock is the whole pass, because no view here
        // depends on a variable.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
