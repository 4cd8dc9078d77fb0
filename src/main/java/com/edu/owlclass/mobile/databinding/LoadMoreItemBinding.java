/*
 * Declares the binding type for the load_more_item layout. It holds the bindable LoadMoreItem
 * state and the text and progress bar that the concrete binding fills. The static inflate and bind
 * overloads create or attach a binding for that layout, and the short forms pass DataBindingUtil's
 * default component to the deprecated ones.
 */
package com.edu.owlclass.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.adapter.LoadMoreItem;

public abstract class LoadMoreItemBinding extends android.databinding.ViewDataBinding {

    /**
     * The concrete setLoadMoreState writes this field and schedules a rebind, and getLoadMoreState
     * returns it as stored.
     */
    @android.databinding.Bindable
    protected LoadMoreItem mLoadMoreState;
    public final TextView loadMoreText;
    public final ProgressBar progressBar;

    protected LoadMoreItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView loadMoreText, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadMoreText = loadMoreText;
        this.progressBar = progressBar;
    }
    public abstract void setLoadMoreState(LoadMoreItem LoadMoreState);
    public LoadMoreItem getLoadMoreState() {
        return mLoadMoreState;
    }
    /**
     * With attachToRoot false, root only supplies layout parameters, and the caller must add the
     * view itself.
     */
    public static LoadMoreItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LoadMoreItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (LoadMoreItemBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.load_more_item, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, so the root view gets no layout parameters from a container.
     */
    public static LoadMoreItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LoadMoreItemBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (LoadMoreItemBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.load_more_item, null, false, bindingComponent);
    }
    /**
     * The view must already be inflated from load_more_item, and the cast assumes the binding
     * found for it is a LoadMoreItemBinding.
     */
    public static LoadMoreItemBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LoadMoreItemBinding bind(View view, Object bindingComponent) {
        return (LoadMoreItemBinding)bind(bindingComponent, view, R.layout.load_more_item);
    }
}
