/*
 * Wires one View.OnClickListener to the dialog's message text and confirm button. setClickListener
 * stores the listener, sets bit 0x1 and requests a rebind. executeBindings takes and clears the
 * flags under the lock and reattaches the listener to both views whenever bit 0x1 or the
 * full-refresh bit 0x2 is set. The constructor calls invalidateAll, so the first pass runs even
 * before a listener is set.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.edu.owlclass.mobile.BR;
import com.edu.owlclass.mobile.R;

public class AuthorizationDialogBindingImpl extends AuthorizationDialogBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only notice_tv needs an id lookup; it maps to slot 3, which the constructor hands up as
     * noticeText.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.notice_tv, 3);
    }
    private long dirtyFlags = -1;

    private final FrameLayout rootContainer;

    public AuthorizationDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 the root FrameLayout, 1 the confirm button, 2 the message text, 3 the
        // notice text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AuthorizationDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (Button) bindings[1]
            , (TextView) bindings[3]
            );
        this.messageText.setTag(null);
        this.confirmButton.setTag(null);
        this.rootContainer = ((FrameLayout) bindings[0] );
        this.rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment drops a pending 0x1, but 0x2 alone passes the 0x3 mask, so the
            // current listener is still attached.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 2 is clickListener and must match notifyPropertyChanged(BR.onClick).
        if (BR.onClick == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            // Any id other than BR.onClick returns false and leaves the listener unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        // If no listener was set, the first pass, driven by bit 0x2, attaches null to both views,
        // so neither has a click handler.
        if ((dirtyFlags & 0x3L) != 0) {

            this.messageText.setOnClickListener(clickListener);
            this.confirmButton.setOnClickListener(clickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist here, so a field change never dirties this binding.
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
