/*
 * Binds a loading layout made of an OwlLoading view found by id and a message TextView whose text
 * follows one string variable. setMessage stores the string in the inherited message field, sets
 * bit 0x1, notifies BR.content and requests a rebind. executeBindings copies the text into
 * messageView when that bit or the full-refresh bit 0x2 is set.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.owlclass.mobile.BR;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.widget.OwlLoading;

public class LoadingBindingImpl extends CommonLoadingDialogBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the loading view is found by id, in slot 2; slot 1 is the message text view.
        sViewsWithIds.put(R.id.loading, 2);
    }
    // views
    private final LinearLayout container;
    private final TextView messageView;

    public LoadingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root LinearLayout, 1 messageView and 2 the loading view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LoadingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (OwlLoading) bindings[2]
            );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.messageView = (TextView) bindings[1];
        this.messageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit, so the first rebind writes the message even before
                // one is set.
                mDirtyFlags = 0x2L;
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
        // The message is keyed by BR.content and other ids return false. A value that is not a
        // String fails the cast.
        if (BR.content == variableId) {
            setMessage((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessage(String Message) {
        this.message = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.content);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen together, so a setMessage during the rebind leaves its bit
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String message = this.message;

        // 0x3 is a new message (0x1) or a full refresh (0x2). A null message gives the view null
        // text.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, message);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): message
        flag 1 (0x2L): null
    flag mapping end*/
}
