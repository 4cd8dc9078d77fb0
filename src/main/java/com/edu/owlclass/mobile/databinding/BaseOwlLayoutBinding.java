/*
 * Concrete binding for the base page layout that captures its six views and holds no variables.
 * Because nothing is bindable, the dirty-flag cycle is only bookkeeping. invalidateAll sets one
 * bit and requests a rebind, and executeBindings clears that bit without touching any view. After
 * that, hasPendingBindings reports false.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.widget.OwlLoading;
import com.edu.owlclass.mobile.widget.TitleBar;

public class BaseOwlLayoutBinding extends BaseOwlBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        // Slots 2 to 5 are found by id, while slot 0 (root LinearLayout) and slot 1 (inner
        // FrameLayout) are found by tag; the contentView id is what fills the container field.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.netErrorView, 2);
        viewsWithIds.put(R.id.titleBar, 3);
        viewsWithIds.put(R.id.contentView, 4);
        viewsWithIds.put(R.id.loadingView, 5);
    }
    private long dirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;
    private final FrameLayout contentFrame;

    public BaseOwlLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private BaseOwlLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor, not slot order: container takes slot 4,
        // loadingView slot 5, netErrorView slot 2 and titleBar slot 3.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[4]
            , (OwlLoading) bindings[5]
            , (View) bindings[2]
            , (TitleBar) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentFrame = (FrameLayout) bindings[1];
        this.contentFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, because invalidateAll leaves
            // 0x1.
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        // Reading and clearing the flags under the lock is the whole pass; no view is updated.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value.
        return true;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
