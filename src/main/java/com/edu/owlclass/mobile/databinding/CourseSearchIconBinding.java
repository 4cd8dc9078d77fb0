/*
 * Concrete search-bar binding that routes one click handler to both the cancel icon and the search
 * container. setClickHandler stores the handler, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets 0x2. executeBindings snapshots and clears the bits under the lock. If either
 * bit is set, it attaches a single shared DelegatingClickListener that forwards to the handler, or
 * detaches the listeners when the handler is null. The delegating listener is created on first use
 * and reused afterward; only its delegate is swapped.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edu.owlclass.mobile.BR;
import com.edu.owlclass.mobile.R;

public class CourseSearchIconBinding extends CourseSearchBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        // Slot 3 is the search icon and slot 4 the search text, both found by id; slots 0 to 2
        // (root, cancel icon, container) are found by tag.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.iv_icon_search, 3);
        viewsWithIds.put(R.id.iv_text_search, 4);
    }
    // listeners
    private CourseSearchIconBinding.DelegatingClickListener fragmentAllcoursesSearchIconBindingOnClickDelegatingListener;
    private long dirtyFlags = -1L;

    public CourseSearchIconBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private CourseSearchIconBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // cancelIcon comes from slot 1 and searchContainer from slot 2; these are the two views
        // that receive the click listener.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            , (RelativeLayout) bindings[2]
            , (RelativeLayout) bindings[0]
            );
        // Tags are cleared on the three tag-located views only.
        this.cancelIcon.setTag(null);
        this.searchContainer.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 22 sets the handler; any other id returns false.
        switch (variableId) {
            case 22 :
                setClickHandler((android.view.View.OnClickListener) variable);
        break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(View.OnClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized(this) {
            // Bit 0x1 records a handler change; together with 0x2 from invalidateAll, the mask 0x3
            // in executeBindings catches both.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onClickListener);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        android.view.View.OnClickListener clickHandler = this.clickHandler;
        // Stays null when the handler is null, so both views end up with no listener.
        android.view.View.OnClickListener clickHandlerOnClickAndroidViewViewOnClickListener = null;
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: after setClickHandler(h), a pass creates the listener, sets delegate h and
            // attaches it. A later setClickHandler(null) skips this block, so the views get null
            // while the listener still holds h.
            if (clickHandler != null) {
                // read clickHandler::onClick
                clickHandlerOnClickAndroidViewViewOnClickListener = (((fragmentAllcoursesSearchIconBindingOnClickDelegatingListener == null) ? (fragmentAllcoursesSearchIconBindingOnClickDelegatingListener = new CourseSearchIconBinding.DelegatingClickListener()) : fragmentAllcoursesSearchIconBindingOnClickDelegatingListener)).setDelegate(clickHandler);
            }
        }
        // The same listener instance goes on both views, so a click on either calls the one
        // handler.
        if ((dirtyFlags & 0x3L) != 0) {

            this.cancelIcon.setOnClickListener(clickHandlerOnClickAndroidViewViewOnClickListener);
            this.searchContainer.setOnClickListener(clickHandlerOnClickAndroidViewViewOnClickListener);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static class DelegatingClickListener implements android.view.View.OnClickListener{
        private View.OnClickListener delegate;

        /**
         * Returns null for a null delegate, so callers can attach the result directly and clear
         * the view's listener.
         */
        public CourseSearchIconBinding.DelegatingClickListener setDelegate(View.OnClickListener delegate) {
            this.delegate = delegate;
            return this.delegate == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Reached only through a view that was given this instance while its delegate was
            // non-null.
            this.delegate.onClick(arg0);
        }
    }
}
