/*
 * Declares the binding type for the load_more_pro_item layout. It keeps a nullable Boolean loading
 * flag and the text and progress bar that the concrete binding updates. The static inflate and
 * bind overloads create or attach a binding for that layout, and the short forms delegate to the
 * deprecated ones with DataBindingUtil's default component.
 */
package com.edu.owlclass.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;

public abstract class LoadMoreProItemBinding extends android.databinding.ViewDataBinding {

    /**
     * The flag is boxed, so it may be null. LoadMoreProItemBindingImpl unboxes null as false.
     */
    @android.databinding.Bindable
    protected Boolean mLoading;
    public final TextView loadMoreText;
    public final ProgressBar progressBar;

    protected LoadMoreProItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView loadMoreText, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadMoreText = loadMoreText;
        this.progressBar = progressBar;
    }
    public abstract void setLoading(Boolean Loading);
    public Boolean getLoading() {
        return mLoading;
    }
    /**
     * With attachToRoot false, root only provides layout parameters, and the caller must add the
     * returned view itself.
     */
    public static LoadMoreProItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LoadMoreProItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (LoadMoreProItemBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.load_more_pro_item, root, attachToRoot, bindingComponent);
    }
    public static LoadMoreProItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LoadMoreProItemBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (LoadMoreProItemBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.load_more_pro_item, null, false, bindingComponent);
    }
    /**
     * The view must come from load_more_pro_item, and the cast assumes the binding found for it is
     * a LoadMoreProItemBinding.
     */
    public static LoadMoreProItemBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LoadMoreProItemBinding bind(View view, Object bindingComponent) {
        return (LoadMoreProItemBinding)bind(bindingComponent, view, R.layout.load_more_pro_item);
    }
}
