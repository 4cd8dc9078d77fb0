/*
 * Concrete binding for activity_base_owl that maps five views, wraps the three ViewStub slots in
 * ViewStubProxy objects and ties each proxy back to this binding. It has no variables of its own.
 * Its only binding work is to run the bindings of any stub layouts that have already been
 * inflated. invalidateAll sets dirty bit 0x1 and requests a rebind, and executeBindings clears the
 * flags, then visits the loading, error and title-bar proxies in turn.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.edu.owlclass.mobile.R;

public class BaseOwlBindingImpl extends BaseOwlBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Stub slots 1, 3 and 4 become proxies; slot 2 is the content frame and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.viewStubTitleBar, 1);
        sViewsWithIds.put(R.id.contentView, 2);
        sViewsWithIds.put(R.id.viewStubNetErrorView, 3);
        sViewsWithIds.put(R.id.viewLoadingView, 4);
    }
    // views
    private final LinearLayout rootLayout;

    public BaseOwlBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BaseOwlBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each ViewStub is wrapped as it is passed up, so the fields keep a handle after the stub
        // is replaced by its inflated layout.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[4])
            , new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[3])
            , new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[1])
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links each proxy to this binding, so the binding the proxy creates when its stub
        // inflates uses this binding's component.
        this.loadingViewStub.setContainingBinding(this);
        this.netErrorViewStub.setContainingBinding(this);
        this.titleBarStub.setContainingBinding(this);

        setRootTag(root);
        // Runs after the proxies are linked, so the first scheduled pass sees them fully set up.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // run the bindings of stubs that have already been inflated
        if(loadingViewStub.getBinding() != null) {
            // Runs the loading layout's bindings as part of this pass.
            executeBindingsOn(loadingViewStub.getBinding());
        }
        // A stub that has not been inflated returns a null binding and is skipped. For example, if
        // only the title bar has been inflated, only its binding runs here.
        if(netErrorViewStub.getBinding() != null) {
            executeBindingsOn(netErrorViewStub.getBinding());
        }
        if(titleBarStub.getBinding() != null) {
            executeBindingsOn(titleBarStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
