/*
 * Binding for the activity_userdetail layout, exposing its FrameLayout as container. The static
 * inflate and bind methods pass DataBindingUtil's default component to the deprecated
 * WithComponent variants, which inflate or bind R.layout.activity_userdetail through
 * ViewDataBinding.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.edu.owlclass.mobile.R;

public abstract class ActivityUserdetailBinding extends ViewDataBinding {
    /**
     * Holder view from the layout; it is final and set once by the constructor.
     */
    public final FrameLayout container;

    protected ActivityUserdetailBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    public static ActivityUserdetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUserdetailBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ActivityUserdetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_userdetail, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and unattached, so the caller must place the root view.
     */
    public static ActivityUserdetailBinding inflate(LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUserdetailBinding inflateWithComponent(LayoutInflater inflater, Object component) {
        return (ActivityUserdetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_userdetail, null, false, component);
    }

    /**
     * Binds an already inflated activity_userdetail view instead of inflating a new one.
     */
    public static ActivityUserdetailBinding bind(View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUserdetailBinding bindWithComponent(View view, Object component) {
        return (ActivityUserdetailBinding) bind(component, view, R.layout.activity_userdetail);
    }
}
