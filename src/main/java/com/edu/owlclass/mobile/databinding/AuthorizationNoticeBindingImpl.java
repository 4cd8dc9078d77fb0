/*
 * Concrete binding for activity_authorization_notice that locates eight views by slot and
 * otherwise does no binding work. The constructor feeds the mapped views to the superclass, clears
 * the root's lookup tag and sets the root tag for later lookup. It then calls invalidateAll, which
 * sets bit 0x1 and requests a rebind; executeBindings only clears the flags.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.edu.owlclass.mobile.R;

public class AuthorizationNoticeBindingImpl extends AuthorizationNoticeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots come from this table. For example, confirm_btn is slot 6 and cancel_btn is slot 7, and
     * the constructor passes slot 7 first as the cancel button.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.notice_tv, 2);
        sViewsWithIds.put(R.id.tv_notice_1, 3);
        sViewsWithIds.put(R.id.tv_notice_2, 4);
        sViewsWithIds.put(R.id.tv_notice_3, 5);
        sViewsWithIds.put(R.id.confirm_btn, 6);
        sViewsWithIds.put(R.id.cancel_btn, 7);
    }
    // views
    private final FrameLayout rootLayout;

    public AuthorizationNoticeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root at 0 and the seven id'd views at 1 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AuthorizationNoticeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (com.edu.owlclass.mobile.widget.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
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
        // Accepts every variable id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
