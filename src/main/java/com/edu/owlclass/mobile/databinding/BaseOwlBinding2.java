/*
 * Typed binding for activity_base_owl. It holds a content frame plus three ViewStubProxy wrappers,
 * for a loading view, a network-error view and a title bar, which are inflated only when needed.
 * It has no bindable variables. The inflate overloads call ViewDataBinding.inflateInternal with
 * this layout and the bind overloads wrap an existing view; each casts its result to this type and
 * uses DataBindingUtil's default component when none is given.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BaseOwlBinding2 extends ViewDataBinding {
    public final FrameLayout contentView;
    /**
     * These are proxies rather than views, because a stub's content does not exist until the stub
     * is inflated; once that happens, the proxy holds the resulting binding.
     */
    public final android.databinding.ViewStubProxy loadingViewStub;
    public final android.databinding.ViewStubProxy netErrorViewStub;
    public final android.databinding.ViewStubProxy titleBarStub;
    /**
     * Takes the content frame first, then the loading, error and title-bar proxies in that order,
     * which a subclass must match.
     */
    protected BaseOwlBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout contentView
        , android.databinding.ViewStubProxy loadingViewStub
        , android.databinding.ViewStubProxy netErrorViewStub
        , android.databinding.ViewStubProxy titleBarStub
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentView = contentView;
        this.loadingViewStub = loadingViewStub;
        this.netErrorViewStub = netErrorViewStub;
        this.titleBarStub = titleBarStub;
    }
    public static BaseOwlBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Short form that supplies the default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BaseOwlBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (BaseOwlBinding2)ViewDataBinding.inflateInternal(inflater, com.edu.owlclass.mobile.R.layout.activity_base_owl, root, attachToRoot, bindingComponent);
    }
    public static BaseOwlBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BaseOwlBinding2 inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates detached, with no parent view group.
        return (BaseOwlBinding2)ViewDataBinding.inflateInternal(inflater, com.edu.owlclass.mobile.R.layout.activity_base_owl, null, false, bindingComponent);
    }
    public static BaseOwlBinding2 bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BaseOwlBinding2 bind(View view, Object bindingComponent) {
        // Wraps an already inflated view and casts to this type, assuming the view came from
        // activity_base_owl.
        return (BaseOwlBinding2)bind(bindingComponent, view, com.edu.owlclass.mobile.R.layout.activity_base_owl);
    }
}
