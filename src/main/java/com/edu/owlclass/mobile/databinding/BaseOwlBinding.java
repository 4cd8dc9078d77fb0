/*
 * Declares the base page layout (fragment_base_owl): a content container, a loading widget, a
 * network-error view and a title bar, plus static factories that inflate or bind that layout. It
 * holds no bindable variables. A concrete subclass supplies the four views to the constructor, and
 * callers obtain an instance through inflate or bind and use the final fields directly.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.widget.OwlLoading;
import com.edu.owlclass.mobile.widget.TitleBar;

public abstract class BaseOwlBinding extends ViewDataBinding {

    /**
     * Final handles, set once from the subclass constructor; each refers to a view inside root.
     */
    public final FrameLayout container;
    public final OwlLoading loadingView;
    public final View netErrorView;
    public final TitleBar titleBar;

    protected BaseOwlBinding(Object bindingComponent, View root, int localFieldCount
        , FrameLayout container
        , OwlLoading loadingView
        , View netErrorView
        , TitleBar titleBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.loadingView = loadingView;
        this.netErrorView = netErrorView;
        this.titleBar = titleBar;
    }

    /**
     * Uses the default binding component; attachToRoot decides whether root receives the inflated
     * view.
     */
    public static BaseOwlBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BaseOwlBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (BaseOwlBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_base_owl, root, attachToRoot, bindingComponent);
    }
    public static BaseOwlBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BaseOwlBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (BaseOwlBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_base_owl, null, false, bindingComponent);
    }
    public static BaseOwlBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BaseOwlBinding bind(View view, Object bindingComponent) {
        return (BaseOwlBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_base_owl);
    }
}
