/*
 * Fills the load-more footer from one LoadMoreItem. setLoadMoreState, also reached through
 * setVariable with BR.viewModel, stores the item and sets bit 0x1, and invalidateAll sets 0x2.
 * executeBindings rebuilds all three views when either bit is set. hasMore picks the text and
 * whether the progress bar shows, and the item's status integer becomes the container's background
 * color.
 */
package com.edu.owlclass.mobile.databinding;

import android.view.View;

import com.edu.owlclass.mobile.BR;
import com.edu.owlclass.mobile.R;

public class LoadMoreItemBindingImpl extends LoadMoreItemBinding  {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view has an id without a binding expression. mapBindings therefore fills only index 0
        // with the container, 1 with the progress bar and 2 with the text.
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout container;

    public LoadMoreItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots, one for each bound view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LoadMoreItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ProgressBar) bindings[1]
            );
        this.loadMoreText.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.progressBar.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; 0x1 is set by setLoadMoreState, giving the 0x3 mask
                // in executeBindings().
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
        if (BR.viewModel == variableId) {
            // Only BR.viewModel is handled, and other ids return false. A non-null value of
            // another type throws ClassCastException.
            setLoadMoreState((com.edu.owlclass.mobile.base.adapter.LoadMoreItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoadMoreState(com.edu.owlclass.mobile.base.adapter.LoadMoreItem LoadMoreState) {
        this.mLoadMoreState = LoadMoreState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so a setter that runs during the
            // pass triggers its own later pass.
            mDirtyFlags = 0;
        }
        com.edu.owlclass.mobile.base.adapter.LoadMoreItem loadMoreState = mLoadMoreState;
        java.lang.String loadMoreTextAndroidStringCommonNoMoreLoadMoreTextAndroidStringCommonLoadMore = null;
        int loadMoreTextVISIBILITYGONELoadMoreTextVISIBLE = 0;
        int loadMorePadding = 0;
        // A null state keeps these defaults: hasMore false and a status of 0.
        boolean loadMoreHasMore = false;

        if ((dirtyFlags & 0x3L) != 0) {



                if (loadMoreState != null) {
                    // read loadMoreState.hasMore()
                    loadMoreHasMore = loadMoreState.hasMore();
                    // read loadMoreState.status (the value given as the second constructor argument)
                    loadMorePadding = loadMoreState.getStatus();
                }
            // These bits go only into the local copy and schedule nothing further.
            if((dirtyFlags & 0x3L) != 0) {
                if(loadMoreHasMore) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read loadMoreState.hasMore() ? View.VISIBLE : View.GONE
                loadMoreTextVISIBILITYGONELoadMoreTextVISIBLE = loadMoreHasMore ? android.view.View.VISIBLE : android.view.View.GONE;
            // read loadMoreState.hasMore() ? @string/common_load_more : @string/common_no_more
            loadMoreTextAndroidStringCommonNoMoreLoadMoreTextAndroidStringCommonLoadMore = loadMoreText.getResources().getString(loadMoreHasMore ? R.string.common_load_more : R.string.common_no_more);
        }
        // Example: hasMore true shows common_load_more with the progress bar VISIBLE. hasMore
        // false, which includes a null item, shows common_no_more and hides the bar with GONE, so
        // it takes no space.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.loadMoreText, loadMoreTextAndroidStringCommonNoMoreLoadMoreTextAndroidStringCommonLoadMore);
            // convertColorToDrawable wraps the status in a ColorDrawable, so the integer is read
            // as an ARGB color. For a null item it is 0, whose zero alpha makes the background
            // transparent.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.container, android.databinding.adapters.Converters.convertColorToDrawable(loadMorePadding));
            this.progressBar.setVisibility(loadMoreTextVISIBILITYGONELoadMoreTextVISIBLE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was given 0 local fields, so no observable field change ever reaches this
        // method.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
