/*
 * Declares the typed binding for the common_loading_dialog layout, exposing its OwlLoading view
 * and a bindable message string. The inflate and bind overloads without a component argument
 * supply DataBindingUtil.getDefaultComponent() and forward to the overloads that take one. Those
 * overloads inflate or bind the view for the layout id and cast it to this type. setMessage is
 * abstract, so the implementing subclass decides how the message reaches the view.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.widget.OwlLoading;

public abstract class CommonLoadingDialogBinding extends ViewDataBinding {

    /**
     * Only assigned through the subclass setter; getMessage returns it unchanged, which may be
     * null.
     */
    @Bindable
    protected String message;
    /**
     * Final and assigned once from the constructor argument, so it keeps the view the subclass
     * passed in.
     */
    public final OwlLoading loadingView;

    protected CommonLoadingDialogBinding(Object _bindingComponent, View _root, int localFieldCount
        , OwlLoading loadingView) {
        super(_bindingComponent, _root, localFieldCount);
        this.loadingView = loadingView;
    }
    public abstract void setMessage(String message);

    public String getMessage() {
        return message;
    }

    public static CommonLoadingDialogBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommonLoadingDialogBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
        // Passing a root with attachToRoot false lets root supply layout parameters without adding
        // the view to it.
        return (CommonLoadingDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.common_loading_dialog, root, attachToRoot, _bindingComponent
        );
    }

    public static CommonLoadingDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommonLoadingDialogBinding inflate(LayoutInflater inflater,
            Object _bindingComponent) {
        // With a null parent and attachToRoot false, the returned root has no parent and no layout
        // parameters from one; the caller must attach it.
        return (CommonLoadingDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.common_loading_dialog,
                null, false, _bindingComponent
        );
    }

    public static CommonLoadingDialogBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommonLoadingDialogBinding bind(View view,
            Object _bindingComponent) {
        return (CommonLoadingDialogBinding)bind(_bindingComponent, view, R.layout.common_loading_dialog);
    }
}
