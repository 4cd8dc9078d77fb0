/*
 * Declares the typed binding for the authorization_dialog layout, exposing its message text,
 * confirm button and notice text, plus a bindable click listener. Each inflate or bind overload
 * without a component argument fills in DataBindingUtil.getDefaultComponent() and delegates to the
 * overload that takes one. That overload works by the layout id and casts the result. The listener
 * setter is abstract so the subclass can mark it dirty and reattach it on the next binding pass.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;

public abstract class AuthorizationDialogBinding extends ViewDataBinding {

    /**
     * One listener serves the whole dialog: the subclass attaches it to both messageText and
     * confirmButton, so a handler tells them apart by the view it receives.
     */
    @Bindable
    protected View.OnClickListener clickListener;
    public final TextView messageText;
    public final Button confirmButton;
    /**
     * Found through the notice_tv id in the subclass and never given the click listener.
     */
    public final TextView noticeText;

    protected AuthorizationDialogBinding(Object _bindingComponent, View _root, int localFieldCount
        , TextView messageText, Button confirmButton, TextView noticeText) {
        super(_bindingComponent, _root, localFieldCount);
        this.messageText = messageText;
        this.confirmButton = confirmButton;
        this.noticeText = noticeText;
    }
    public abstract void setClickListener(View.OnClickListener clickListener);

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public static AuthorizationDialogBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AuthorizationDialogBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
        // Passing a root with attachToRoot false lets root supply layout parameters without adding
        // the view to it.
        return (AuthorizationDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.authorization_dialog, root, attachToRoot, _bindingComponent
        );
    }

    public static AuthorizationDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AuthorizationDialogBinding inflate(LayoutInflater inflater,
            Object _bindingComponent) {
        return (AuthorizationDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.authorization_dialog,
                null, false, _bindingComponent
        );
    }

    public static AuthorizationDialogBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AuthorizationDialogBinding bind(View view,
            Object _bindingComponent) {
        return (AuthorizationDialogBinding)bind(_bindingComponent, view, R.layout.authorization_dialog);
    }
}
