/*
 * Resolves the server-list dialog's views into the base class fields and runs an empty binding
 * pass, since the layout binds no variables. mapBindings fills a five-slot array in which slot 0
 * is the root RelativeLayout and slots 1 to 4 come from the id table. The constructor then clears
 * the root's tag, stores this binding on the root and marks everything dirty once.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;

public class LiveCourseDetailServerListBindingImpl extends LiveCourseDetailServerListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Example: the view with id serviceDListLayout goes to slot 4, which the constructor casts
        // to LinearLayout and stores as serviceListLayout.
        sViewsWithIds.put(R.id.rel_service_title, 1);
        sViewsWithIds.put(R.id.serviceDListTitle, 2);
        sViewsWithIds.put(R.id.serviceDetailsLayoutClose, 3);
        sViewsWithIds.put(R.id.serviceDListLayout, 4);
    }

    public LiveCourseDetailServerListBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 5, sIncludes, sViewsWithIds));
    }

    private LiveCourseDetailServerListBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // localFieldCount is 0 because nothing observable is watched; the argument order follows
        // the base constructor, not the slot numbers.
        super(component, root, 0
                , (RelativeLayout) bindings[0]
                , (RelativeLayout) bindings[1]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[2]
                , (ImageView) bindings[3]
        );
        // The id-matched views were found without tags, so only the root's tag needs clearing.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags under the lock is all this pass does, since there are no
        // expressions to apply.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
