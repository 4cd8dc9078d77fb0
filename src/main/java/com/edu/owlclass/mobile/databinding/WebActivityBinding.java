/*
 * Holds the single web view of the activity_h5 layout for a concrete subclass. Static inflate and
 * bind methods pass that layout id to ViewDataBinding and cast the result to this type. Overloads
 * without a component supply DataBindingUtil.getDefaultComponent().
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.webapi.BaseBridgeWebView;

public abstract class WebActivityBinding extends ViewDataBinding {


    @Nullable
    public final BaseBridgeWebView webView;


    protected WebActivityBinding(Object bindingComponent, View root, int localFieldCount,
       BaseBridgeWebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.webView = webView;
    }

    public static WebActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root,   boolean attachToRoot) {
        // This overload uses the default component from android.databinding.DataBindingUtil.getDefaultComponent() and delegates to
        // the deprecated overload that takes a component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    @Deprecated
    public static WebActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root,   boolean attachToRoot,   @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root. The cast holds only if
        // the binding built for R.layout.activity_h5 extends this class.
        return (WebActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_h5, root, attachToRoot, component);
    }
    public static WebActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    @Deprecated
    public static WebActivityBinding inflate(@NonNull LayoutInflater inflater,   @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller adds the returned root view
        // itself.
        return (WebActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_h5, null, false, component);
    }
    public static WebActivityBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    @Deprecated
    public static WebActivityBinding bind(@NonNull View view,   @Nullable Object component) {
        // Binds an already inflated view, and the layout id selects which binding class
        // ViewDataBinding builds for it.
        return (WebActivityBinding)bind(component, view, R.layout.activity_h5);
    }
}
