/*
 * Binds the live detail dialog, whose one variable is a click listener applied to primaryText and
 * secondaryText. The setter stores the listener, sets bit 0x1 and requests a rebind;
 * executeBindings then wraps it in a reused ClickListenerImpl and hands that wrapper, or null, to
 * both text views. Bit 0x2 is the full-rebind bit from invalidateAll, so mask 0x3 fires on either
 * a new listener or a full pass.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.owlclass.mobile.BR;
import com.edu.owlclass.mobile.R;

public class LiveDetailDialogBindingImpl extends LiveDetailDialogBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout mboundView0;
    /**
     * Created on the first pass that has a non-null listener and kept afterward, so later passes
     * change its target instead of allocating a new wrapper.
     */
    private ClickListenerImpl mAndroidViewViewOnClickListener;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 6 come from ids; slots 0 to 2 are the tagged root and the two text views
        // whose tags the constructor clears.
        sViewsWithIds.put(R.id.tv_tip1, 3);
        sViewsWithIds.put(R.id.tv_tip2, 4);
        sViewsWithIds.put(R.id.view_btn_block, 5);
        sViewsWithIds.put(R.id.iv_icon, 6);
    }

    public LiveDetailDialogBindingImpl(DataBindingComponent component, View root) {
        // Seven slots: three tagged views plus four found by id.
        this(component, root, mapBindings(component, root, 7, sIncludes, sViewsWithIds));
    }

    private LiveDetailDialogBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (ImageView) bindings[6]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (View) bindings[5]
        );
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // Only the clickListener id is accepted; any other id returns false and changes nothing.
        boolean variableSet = true;
        // 13 is the BR id of onClickListener and must match notifyPropertyChanged(BR.clickListener) below.
        if (BR.clickListener == variableId) {
            setOnClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // Example: setOnClickListener(l) ORs in 0x1; the next pass matches 0x3, wraps l and sets
        // the wrapper on both text views.
        this.onClickListener = onClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = this.onClickListener;
        com.edu.owlclass.mobile.databinding.LiveDetailDialogBindingImpl.ClickListenerImpl onClickListenerImpl = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null listener skips the wrapper, leaving onClickListenerImpl null so both views
            // lose their listener; the old wrapper keeps its previous target but is no longer
            // attached anywhere.
            if (onClickListener != null) {
                if ((mAndroidViewViewOnClickListener) == (null)) {
                    mAndroidViewViewOnClickListener = new ClickListenerImpl();
                }
                onClickListenerImpl = mAndroidViewViewOnClickListener.setValue(onClickListener);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.primaryText.setOnClickListener(onClickListenerImpl);
            this.secondaryText.setOnClickListener(onClickListenerImpl);
        }
    }
    // Listener Stub Implementations
    public static class ClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the real listener; onClick forwards to it unchanged, so it receives the same
         * clicked view.
         */
        private android.view.View.OnClickListener value;

        public ClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // Returning null for a null value lets the caller pass the result straight to
            // setOnClickListener, clearing the listener instead of installing a wrapper with
            // nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this wrapper is attached, because setValue returns this
            // only in that case.
            this.value.onClick(arg0);
        }
    }
}
