/*
 * Declares the binding for the title bar layout, which exposes a single TitleBar view and no
 * bindable variables. Every inflate and bind overload ends in the base class with
 * R.layout.layout_title_bar and casts the result.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.widget.TitleBar;

public abstract class LayoutTitleBarBinding extends ViewDataBinding {
    /**
     * The layout's root view, passed in by the subclass constructor.
     */
    public final TitleBar titleBar;
    protected LayoutTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TitleBar titleBar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
    }
    /**
     * Inflates under root using the default component. attachToRoot decides whether the new view
     * is added to root.
     */
    public static LayoutTitleBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component returned by DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutTitleBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (LayoutTitleBarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_title_bar, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates detached from any parent, so the caller must place the returned view.
     */
    public static LayoutTitleBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutTitleBarBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (LayoutTitleBarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_title_bar, null, false, bindingComponent);
    }
    /**
     * Binds an existing view from layout_title_bar instead of inflating one.
     */
    public static LayoutTitleBarBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutTitleBarBinding bind(View view, Object bindingComponent) {
        return (LayoutTitleBarBinding)bind(bindingComponent, view, R.layout.layout_title_bar);
    }
}
