/*
 * Declares the binding type for study_center_content_layout. As final fields it exposes the
 * avatar, the empty, error and loading layouts and their controls, the recycler view, a footer
 * button and the empty-state text. It also keeps a bindable click listener and ListAdapter for a
 * concrete binding's setters. The static inflate and bind overloads create or attach a binding for
 * that layout, and the short forms use DataBindingUtil's default component.
 */
package com.edu.owlclass.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.adapter.ListAdapter;
import com.edu.owlclass.mobile.widget.OwlLoading;
import com.edu.owlclass.mobile.widget.recycleview.LoadMoreRecycleView;

public abstract class StudyCenterContentBinding extends android.databinding.ViewDataBinding {

    @android.databinding.Bindable
    protected View.OnClickListener mClickListener;
    @android.databinding.Bindable
    protected ListAdapter mPresenter;

    /**
     * The tvEmptyText argument is stored in the field emptyText. Each view is assigned only here,
     * so being final, each field keeps that view for the binding's lifetime.
     */
    protected StudyCenterContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView avatarView, LinearLayout emptyLayout, LinearLayout errorLayout
        , Button retryButton, LinearLayout loadingLayout, OwlLoading loadingView, LoadMoreRecycleView recyclerView
        , Button footerButton, TextView tvEmptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.emptyLayout = emptyLayout;
        this.errorLayout = errorLayout;
        this.retryButton = retryButton;
        this.loadingLayout = loadingLayout;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.footerButton = footerButton;
        this.emptyText = tvEmptyText;
    }
    /**
     * The setters are abstract, so how a new listener or presenter reaches the views depends on
     * the concrete binding. The getters return whatever the protected fields hold.
     */
    public abstract void setClickListener(View.OnClickListener ClickListener);
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }
    public abstract void setPresenter(ListAdapter Presenter);
    public ListAdapter getPresenter() {
        return mPresenter;
    }
    public static StudyCenterContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static StudyCenterContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters, and the caller must add
        // the view to it.
        return (StudyCenterContentBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.study_center_content_layout, root, attachToRoot, bindingComponent);
    }
    public static StudyCenterContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static StudyCenterContentBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (StudyCenterContentBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.study_center_content_layout, null, false, bindingComponent);
    }
    public static StudyCenterContentBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static StudyCenterContentBinding bind(View view, Object bindingComponent) {
        // The view must come from study_center_content_layout, and the cast assumes the binding
        // found for it is a StudyCenterContentBinding.
        return (StudyCenterContentBinding)bind(bindingComponent, view, R.layout.study_center_content_layout);
    }
    /**
     * These fields are declared after the methods but assigned in the constructor above, before
     * any factory method returns the binding.
     */
    public final ImageView avatarView;
    public final LinearLayout emptyLayout;
    public final LinearLayout errorLayout;
    public final Button retryButton;
    public final LinearLayout loadingLayout;
    public final OwlLoading loadingView;
    public final LoadMoreRecycleView recyclerView;
    public final Button footerButton;
    public final TextView emptyText;
}
