/*
 * Binding for the activity_about_us layout. It exposes the layout's eight views as final fields
 * and offers static factories that either inflate the layout or bind an existing view to it. Each
 * public inflate or bind method passes DataBindingUtil's default component to the matching
 * deprecated WithComponent variant, which does the work through ViewDataBinding.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.widget.TitleBar;

public abstract class ActivityAboutUsBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView versionText;
    public final ImageView logoImage;
    public final ImageView arrowImage;
    public final TextView copyrightText;
    public final TextView contactText;
    public final TitleBar titleBar;
    public final TextView feedbackText;

    /**
     * The views arrive already resolved from the layout and are stored once; the fields are final,
     * so they never change for this binding.
     */
    protected ActivityAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, TextView versionText, ImageView logoImage, ImageView arrowImage, TextView copyrightText, TextView contactText, TitleBar titleBar, TextView feedbackText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.versionText = versionText;
        this.logoImage = logoImage;
        this.arrowImage = arrowImage;
        this.copyrightText = copyrightText;
        this.contactText = contactText;
        this.titleBar = titleBar;
        this.feedbackText = feedbackText;
    }

    /**
     * attachToRoot decides whether the inflated layout is added to root, as with LayoutInflater.
     */
    public static ActivityAboutUsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAboutUsBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ActivityAboutUsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_about_us, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the root view itself.
     */
    public static ActivityAboutUsBinding inflate(LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAboutUsBinding inflateWithComponent(LayoutInflater inflater, Object component) {
        return (ActivityAboutUsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_about_us, null, false, component);
    }

    /**
     * view must already hold an inflated activity_about_us layout; the result is cast to this
     * type.
     */
    public static ActivityAboutUsBinding bind(View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAboutUsBinding bindWithComponent(View view, Object component) {
        return (ActivityAboutUsBinding) bind(component, view, R.layout.activity_about_us);
    }
}
