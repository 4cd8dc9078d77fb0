/*
 * Typed binding for activity_author_webview that exposes the title bar and the bridge web view as
 * final fields and has no bindable variables. The static inflate overloads inflate the layout
 * through ViewDataBinding.inflateInternal, and the bind overloads wrap a view that is already
 * inflated. The overloads without a component use DataBindingUtil's default component, and every
 * factory casts its result to this type.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.edu.owlclass.mobile.webapi.BaseBridgeWebView;
import com.edu.owlclass.mobile.widget.TitleBar;

public abstract class AuthorWebViewBinding extends ViewDataBinding {
    public final TitleBar titleBar;
    public final BaseBridgeWebView webView;
    /**
     * Receives the two views in title-bar-then-web-view order, which a subclass must follow when
     * reading its view array.
     */
    protected AuthorWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TitleBar titleBar
        , BaseBridgeWebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.webView = webView;
    }
    public static AuthorWebViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AuthorWebViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Parent and attach flag are passed through unchanged; when attachToRoot is false, the
        // root view is returned detached.
        return (AuthorWebViewBinding)ViewDataBinding.inflateInternal(inflater, com.edu.owlclass.mobile.R.layout.activity_author_webview, root, attachToRoot, bindingComponent);
    }
    public static AuthorWebViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AuthorWebViewBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and without attaching.
        return (AuthorWebViewBinding)ViewDataBinding.inflateInternal(inflater, com.edu.owlclass.mobile.R.layout.activity_author_webview, null, false, bindingComponent);
    }
    public static AuthorWebViewBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AuthorWebViewBinding bind(View view, Object bindingComponent) {
        return (AuthorWebViewBinding)bind(bindingComponent, view, com.edu.owlclass.mobile.R.layout.activity_author_webview);
    }
}
