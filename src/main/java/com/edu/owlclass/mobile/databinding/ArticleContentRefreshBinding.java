/*
 * Concrete binding for the article content layout that maps its views into the base class fields
 * and applies the adapter and click listener to the RecyclerView and retry button. Each setter
 * stores its value, sets a bit in dirtyFlags, notifies observers and requests a rebind.
 * executeBindings later reads and clears the flags under a lock and pushes only the values whose
 * bit, or the invalidate-all bit 0x4, is set. The view lookups happen once in the constructor
 * through mapBindings, which fills a nine-slot array indexed by the numbers in viewIdsMap and by
 * tagged views.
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

import com.edu.owlclass.mobile.BR;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.adapter.ListAdapter;
import com.edu.owlclass.mobile.widget.OwlLoading;
import com.edu.owlclass.mobile.widget.OwlSwipeRefreshLayout;
import com.edu.owlclass.mobile.widget.recycleview.LoadMoreRecycleView;

public class ArticleContentRefreshBinding extends ArticleContentBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to slots in the bindings array. Slots 0 to 2 (root, RecyclerView, retry
     * button) are not listed here and are found through their binding tags, which is why the
     * constructor clears those tags.
     */
    private static final SparseIntArray viewIdsMap = new SparseIntArray();

    static {
        viewIdsMap.put(R.id.refresh_layout, 3);
        viewIdsMap.put(R.id.loading_widget_owl, 4);
        viewIdsMap.put(R.id.error_layout, 5);
        viewIdsMap.put(R.id.empty_layout, 6);
        viewIdsMap.put(R.id.avatar, 7);
        viewIdsMap.put(R.id.title, 8);
    }
    /**
     * Bit 0x1 is the adapter, 0x2 the click listener and 0x4 a full rebind. Starting at -1 marks
     * every bit dirty until the first executeBindings.
     */
    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public ArticleContentRefreshBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewIdsMap));
    }

    private ArticleContentRefreshBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[7],
                (LinearLayout) bindings[6],
                (LinearLayout) bindings[5],
                (OwlLoading) bindings[4],
                (LoadMoreRecycleView) bindings[1],
                (OwlSwipeRefreshLayout) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[8]
        );
        rootLayout = (RelativeLayout) bindings[0];
        // Clears the binding tags that mapBindings used to find these views; setRootTag then ties
        // this binding to the root view.
        rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.retryButton.setTag(null);
        setRootTag(root);
        // Sets only the 0x4 bit and schedules a rebind, so the first pass applies both values even
        // if neither setter has been called.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing into them, because 0x4 is included in both
            // masks in executeBindings and so covers the per-field bits.
            dirtyFlags = 0x4L;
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

    /**
     * Routes a value by its BR id and returns false for any other id, telling the caller this
     * layout does not declare it. A value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.adapter == variableId) {
            setAdapter((ListAdapter) variable);
        }
        else if (BR.onClickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.adapter = adapter;
        synchronized (this) {
            // The bit is set under the same lock executeBindings uses to read and clear, so a
            // change made during a pass is kept for the next one.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        super.clickHandler = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onClickListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the pending bits and zeroes them. Setters that run afterwards set
        // fresh bits and trigger another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ListAdapter adapter = super.adapter;
        View.OnClickListener clickListener = super.clickHandler;

        // 0x5 is the adapter bit 0x1 or the full rebind 0x4. For example, after only
        // setClickListener the flags are 0x2, so this block is skipped and the adapter is left
        // alone.
        if ((dirtyFlags & 0x5L) != 0) {

            this.recyclerView.setAdapter(adapter);
        }
        // 0x6 is the listener bit 0x2 or 0x4. A null listener is passed straight through and
        // removes the retry button's listener.
        if ((dirtyFlags & 0x6L) != 0) {

            this.retryButton.setOnClickListener(clickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is nothing to react
        // to.
        return false;
    }
}
