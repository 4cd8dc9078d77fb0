/*
 * Binds the study center item layout by driving one close button: a Boolean decides whether it is
 * shown or gone, and a click listener is attached to it. setVisible and setClickListener each OR a
 * dirty bit under the lock, notify observers and request a rebind. executeBindings copies and
 * clears the bits. It sets visibility for bits 0x1 or 0x4 and the listener for bits 0x2 or 0x4.
 * invalidateAll sets 0x4, so the first pass treats a Boolean that was never set as false and hides
 * the button.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.edu.owlclass.mobile.BR;
import com.edu.owlclass.mobile.R;

public class StudyCenterItemFragmentBindingImpl extends StudyCenterItemFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 4 receive the tab layout, space line and view pager by id. Slot 0 is the root and
     * slot 1 is the close button.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tabLayout, 2);
        sViewsWithIds.put(R.id.space_line, 3);
        sViewsWithIds.put(R.id.viewPager, 4);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;

    public StudyCenterItemFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots, 0 to 4, match the highest index cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private StudyCenterItemFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (android.view.View) bindings[3]
            , (android.support.design.widget.TabLayout) bindings[2]
            , (android.support.v4.view.ViewPager) bindings[4]
            );
        this.closeButton.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // BR.isShowLiveCalendar drives setVisible and BR.onClickListener drives setClickListener.
        // Any other id returns false and changes nothing.
        if (BR.isShowLiveCalendar == variableId) {
            setVisible((Boolean) variable);
        }
        else if (BR.onClickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVisible(Boolean Visible) {
        this.mVisible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isShowLiveCalendar);
        super.requestRebind();
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onClickListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean visible = mVisible;
        // Starts at 0 but is written inside the 0x5 branch and read only under the same mask, so
        // the 0 never reaches the view.
        int visibleCloseButtonAndroidViewViewGONEAndroidViewViewVISIBLE = 0;
        android.view.View.OnClickListener clickListener = mClickListener;

        if ((dirtyFlags & 0x5L) != 0) {

                // read visible ? View.VISIBLE : View.GONE, a null value counting as false
            boolean visibleUnboxed = safeUnbox(visible);
            // This repeats the outer check. After setVisible(true) the flags are 0x1,
            // visibleUnboxed is true and the local copy gains 0x10; false or null adds 0x8
            // instead. mDirtyFlags itself is not touched.
            if ((dirtyFlags & 0x5L) != 0) {
                if (visibleUnboxed) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // For example, setVisible(null) unboxes to false and gives View.GONE, while true gives
            // View.VISIBLE.
            visibleCloseButtonAndroidViewViewGONEAndroidViewViewVISIBLE = ((visibleUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // After setVisible alone the flags are 0x1, and 0x1 & 0x6 is zero, so the listener is not
        // reassigned. Only a listener change or a full refresh reassigns it.
        if ((dirtyFlags & 0x6L) != 0) {
            this.closeButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.closeButton.setVisibility(visibleCloseButtonAndroidViewViewGONEAndroidViewViewVISIBLE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): visible
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
