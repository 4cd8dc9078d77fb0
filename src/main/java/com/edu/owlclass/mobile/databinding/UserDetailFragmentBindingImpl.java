/*
 * Binds the user detail layout, which includes a head layout and a content layout, each with its
 * own child binding. Calls on this binding reach the children. invalidateAll invalidates both, and
 * hasPendingBindings reports true if this binding or either child has dirty bits.
 * setLifecycleOwner passes the owner on, and executeBindings clears its own bit and then runs each
 * child's bindings.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.edu.owlclass.mobile.R;

public class UserDetailFragmentBindingImpl extends UserDetailFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Three slots: slot 0 is the root. The two includes at slots 1 and 2 are declared on slot
        // 0, with their layout names and layout ids in matching order.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"fragment_userdetail_head", "fragment_userdetail_content"},
                new int[]{1, 2}, new int[]{R.layout.fragment_userdetail_head, R.layout.fragment_userdetail_content});
        // No views are looked up by id, so only the root and the two child bindings are mapped.
        sViewsWithIds = null;
    }

    // views
    private final android.widget.LinearLayout rootLayout;
    private final UserDetailHeadBinding userDetailHead;
    private final UserDetailContentBinding userDetailContent;

    public UserDetailFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private UserDetailFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.userDetailHead = (UserDetailHeadBinding) bindings[1];
        // setContainedBinding records this binding as the head binding's container; the content
        // binding is registered the same way below.
        setContainedBinding(this.userDetailHead);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.userDetailContent = (UserDetailContentBinding) bindings[2];
        setContainedBinding(this.userDetailContent);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The children are invalidated before this binding requests its rebind, so the pass that
        // follows finds their dirty bits already set.
        userDetailHead.invalidateAll();
        userDetailContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own bits are checked first, and the children are asked only when this
        // binding is clean.
        if (userDetailHead.hasPendingBindings()) {
            return true;
        }
        if (userDetailContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both children get the same owner as this binding.
        this.userDetailHead.setLifecycleOwner(lifecycleOwner);
        this.userDetailContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The children run after this binding's flags are cleared, head first and then content.
        executeBindingsOn(userDetailHead);
        executeBindingsOn(userDetailContent);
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
