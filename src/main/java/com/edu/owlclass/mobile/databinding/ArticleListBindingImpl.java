/*
 * Concrete binding for activity_article_list that maps the layout's views into a nine-slot array
 * and pushes the click listener onto the action button. Setting the listener, directly or through
 * setVariable, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings takes and clears the flags under the object lock, then reapplies the listener
 * when either bit is set. In the constructor, the views go to the superclass first, then tags are
 * cleared and the root tag is set, and only then does invalidateAll schedule the first bind.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.edu.owlclass.mobile.BR;
import com.edu.owlclass.mobile.R;

public class ArticleListBindingImpl extends ArticleListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slot 0 (the root) and slot 1 (the action
     * button) are not listed; they are reached through their tags, which the constructor then
     * clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.category_tag_scroll_container, 3);
        sViewsWithIds.put(R.id.category_tag_linear_container, 4);
        sViewsWithIds.put(R.id.space_line, 5);
        sViewsWithIds.put(R.id.view_pager, 6);
        sViewsWithIds.put(R.id.loading_widget_owl, 7);
        sViewsWithIds.put(R.id.error_layout, 8);
    }
    // views
    private final RelativeLayout rootLayout;

    public ArticleListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots, from index 0 for the root through 8 for the error layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ArticleListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.HorizontalScrollView) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (com.edu.owlclass.mobile.widget.OwlLoading) bindings[7]
            , (android.widget.Button) bindings[1]
            , (android.view.View) bindings[5]
            , (com.edu.owlclass.mobile.widget.TitleBar) bindings[2]
            , (android.support.v4.view.ViewPager) bindings[6]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Drops the lookup tags once these views are held as fields.
        this.rootLayout.setTag(null);
        this.actionButton.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only bit 0x2 is enough, because executeBindings tests the mask 0x3,
                // which covers both bits.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the onClickListener id is accepted; any other id returns false without side
        // effects.
        if (BR.onClickListener == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(View.OnClickListener ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onClickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and resets under the lock, so a setter running concurrently sets its bit again
        // for the next pass instead of having it lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickHandlerClickListener = clickHandler;
        // Example: after setClickHandler alone, dirtyFlags is 0x1 and 0x1 & 0x3 is nonzero, so the
        // button gets the current listener, which may be null.
        if ((dirtyFlags & 0x3L) != 0) {

            this.actionButton.setOnClickListener(clickHandlerClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickHandler
        flag 1 (0x2L): null
    flag mapping end*/
}
