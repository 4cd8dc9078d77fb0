/*
 * Drives the load-more footer from one Boolean. setLoading, reached through setVariable with
 * BR.hasMore, stores the flag and sets bit 0x1, and invalidateAll sets 0x2. executeBindings
 * rewrites the text and the progress bar's visibility whenever either bit is set. Unlike the
 * LoadMoreItem binding, the container here gets no background binding.
 */
package com.edu.owlclass.mobile.databinding;

import android.view.View;

import com.edu.owlclass.mobile.BR;
import com.edu.owlclass.mobile.R;

public class LoadMoreProItemBindingImpl extends LoadMoreProItemBinding  {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id-only views, mapBindings fills only index 0 with the container, 1 with the
        // progress bar and 2 with the text.
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout container;

    public LoadMoreProItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LoadMoreProItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // The id checked is hasMore, not a loading id. Other ids return false, and a non-Boolean
        // value for this id throws ClassCastException.
        if (BR.hasMore == variableId) {
            setLoading((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoading(java.lang.Boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.hasMore);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared under the lock before reading mLoading, so a setLoading call
            // during the pass schedules another pass.
            mDirtyFlags = 0;
        }
        java.lang.Boolean loading = mLoading;
        java.lang.String loadMoreTextAndroidStringCommonNoMoreLoadMoreTextAndroidStringCommonLoadMore = null;
        int loadingVISIBILITYGONELoadingVISIBLE = 0;
        boolean safeUnboxLoading = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // safeUnbox turns a null Boolean into false, so an unset flag behaves as not
                // loading instead of throwing NullPointerException.
                safeUnboxLoading = safeUnbox(loading);


            // These bits go only into the local copy. mDirtyFlags was already cleared, so they
            // schedule nothing.
            if((dirtyFlags & 0x3L) != 0) {
                if(safeUnboxLoading) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read safeUnboxLoading ? View.VISIBLE : View.GONE
                loadingVISIBILITYGONELoadingVISIBLE = safeUnboxLoading ? android.view.View.VISIBLE : android.view.View.GONE;
            // read safeUnboxLoading ? @string/common_load_more : @string/common_no_more
            loadMoreTextAndroidStringCommonNoMoreLoadMoreTextAndroidStringCommonLoadMore = safeUnboxLoading ? loadMoreText.getResources().getString(R.string.common_load_more) : loadMoreText.getResources().getString(R.string.common_no_more);
        }
        // Example: setLoading(true) shows common_load_more with the bar VISIBLE. false or null
        // shows common_no_more with the bar GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.loadMoreText, loadMoreTextAndroidStringCommonNoMoreLoadMoreTextAndroidStringCommonLoadMore);
            this.progressBar.setVisibility(loadingVISIBILITYGONELoadingVISIBLE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was given 0 local fields, so there is no observable field change to handle.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
