/*
 * Concrete binding for the in-line course layout with no variables. It maps three slots, passes
 * the tab layout and pager to the parent, and keeps a dirty flag only so hasPendingBindings turns
 * false after the first binding pass.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.edu.owlclass.mobile.R;

public class InLineCourseTabsBinding extends InLineCourseBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        // Slot 0 is the root LinearLayout found by tag, and slots 1 and 2 are found by id; the
        // count 3 given to mapBindings covers index 2.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tabLayout, 1);
        viewsWithIds.put(R.id.viewPager, 2);
    }
    private long dirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;

    public InLineCourseTabsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private InLineCourseTabsBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here the argument order matches slot order: tabLayout is slot 1 and viewPager slot 2.
        super(bindingComponent, root, 0
            , (TabLayout) bindings[1]
            , (ViewPager) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there are no variables to track separately.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        // Clears the flag under the lock; no view is updated.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // Reports every id as set while storing nothing.
            return true;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
