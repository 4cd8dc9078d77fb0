/*
 * Typed binding for activity_authorization_notice that holds seven final view references: a title
 * bar, a notice text, three notice lines, and confirm and cancel text views. It has no bindable
 * variables. The inflate overloads call ViewDataBinding.inflateInternal with this layout, and the
 * bind overloads wrap a view already inflated from it. The overloads without a component fall back
 * to DataBindingUtil's default component.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.edu.owlclass.mobile.widget.TitleBar;

public abstract class AuthorizationNoticeBinding extends ViewDataBinding {
    public final TextView cancelButton;
    public final TextView confirmButton;
    public final TextView noticeText;
    public final TitleBar titleBar;
    public final TextView noticeLine1;
    public final TextView noticeLine2;
    public final TextView noticeLine3;
    /**
     * Parameters come in the order cancel, confirm, notice, title bar, then the three lines. A
     * subclass picks these from its view array in exactly this order, so reordering them here
     * alone would put views in the wrong fields or fail the casts.
     */
    protected AuthorizationNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView cancelButton
        , TextView confirmButton
        , TextView noticeText
        , TitleBar titleBar
        , TextView noticeLine1
        , TextView noticeLine2
        , TextView noticeLine3
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.noticeText = noticeText;
        this.titleBar = titleBar;
        this.noticeLine1 = noticeLine1;
        this.noticeLine2 = noticeLine2;
        this.noticeLine3 = noticeLine3;
    }
    /**
     * Uses the default component for the four-argument overload.
     */
    public static AuthorizationNoticeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AuthorizationNoticeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (AuthorizationNoticeBinding)ViewDataBinding.inflateInternal(inflater, com.edu.owlclass.mobile.R.layout.activity_authorization_notice, root, attachToRoot, bindingComponent);
    }
    public static AuthorizationNoticeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AuthorizationNoticeBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // No parent is given and attach is false, so the caller must add the root view to a
        // hierarchy itself.
        return (AuthorizationNoticeBinding)ViewDataBinding.inflateInternal(inflater, com.edu.owlclass.mobile.R.layout.activity_authorization_notice, null, false, bindingComponent);
    }
    public static AuthorizationNoticeBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AuthorizationNoticeBinding bind(View view, Object bindingComponent) {
        // Casts the base-class result, which assumes the view was inflated from this layout.
        return (AuthorizationNoticeBinding)bind(bindingComponent, view, com.edu.owlclass.mobile.R.layout.activity_authorization_notice);
    }
}
