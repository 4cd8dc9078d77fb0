/*
 * Binds a three-slot view tree: the root FrameLayout in slot 0 plus the QR layout and QR image
 * found by id, which the private constructor passes to LiveConsultDialogBinding. No variables are
 * bound, so the dirty-flag cycle only covers the first full pass: invalidateAll sets one bit,
 * executeBindings clears it, and no setter or observer sets it again.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.edu.owlclass.mobile.R;

public class ConsultQrBindingImpl extends LiveConsultDialogBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout mboundView0;
    /**
     * -1 sets every bit, so bindings count as pending from construction; invalidateAll then
     * narrows the flags to 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map to array slots: consultQrLayout lands in bindings[1] and consultQrImg in
        // bindings[2], while slot 0 is the root.
        sViewsWithIds.put(R.id.consultQrLayout, 1);
        sViewsWithIds.put(R.id.consultQrImg, 2);
    }

    public ConsultQrBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 3, sIncludes, sViewsWithIds));
    }

    private ConsultQrBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0
                , (ImageView) bindings[2]
                , (RelativeLayout) bindings[1]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the tag mapBindings read to find this view, so it no longer marks a bound view.
        this.mboundView0.setTag(null);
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Reading and zeroing the flags under the lock is the whole pass; after it
            // hasPendingBindings returns false.
            this.mDirtyFlags = 0;
        }
    }
}
