/*
 * Declares the binding for the phone login layout. It holds fixed references to 14 views and four
 * bindable values: a view model, a click listener, a focus listener and an enabled flag. The
 * setters are abstract, so a subclass decides how each value reaches the views. The static inflate
 * and bind overloads all reach the activity_mobile_login layout. The ones without a component
 * argument pass DataBindingUtil's default component.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.userdetail.mobilelogin.MobileLoginViewModel;
import com.edu.owlclass.mobile.widget.OwlLoading;
import com.edu.owlclass.mobile.widget.TitleBar;

public abstract class MobileLoginBinding extends ViewDataBinding {

    /**
     * The view references are assigned once in the constructor and never change.
     */
    public final View backButton;
    public final ImageView backIcon;
    public final TextView titleText;
    public final ImageView logoIcon;
    public final OwlLoading loadingView;
    public final FrameLayout contentFrame;
    public final EditText phoneInput;
    public final TextView sendCodeText;
    public final LinearLayout phoneContainer;
    public final ImageView clearIcon;
    public final TitleBar titleBar;
    public final LinearLayout codeContainer;
    public final EditText codeInput;
    public final ImageView passwordToggleIcon;
    /**
     * The four bindable fields are written only by subclass setters. The getters below return
     * whatever was last stored, which is null before any set.
     */
    @Bindable
    protected MobileLoginViewModel mViewModel;
    @Bindable
    protected View.OnClickListener mClickListener;
    @Bindable
    protected View.OnFocusChangeListener mFocusChangeListener;
    @Bindable
    protected Boolean mEnabled;

    /**
     * localFieldCount goes straight to ViewDataBinding and sizes the subclass's observable slots.
     * Each view argument must match its field's type.
     */
    protected MobileLoginBinding(Object bindingComponent, View root, int localFieldCount, View backButton, ImageView backIcon, TextView titleText, ImageView logoIcon, OwlLoading loadingView, FrameLayout contentFrame, EditText phoneInput, TextView sendCodeText, LinearLayout phoneContainer, ImageView clearIcon, TitleBar titleBar, LinearLayout codeContainer, EditText codeInput, ImageView passwordToggleIcon) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.backIcon = backIcon;
        this.titleText = titleText;
        this.logoIcon = logoIcon;
        this.loadingView = loadingView;
        this.contentFrame = contentFrame;
        this.phoneInput = phoneInput;
        this.sendCodeText = sendCodeText;
        this.phoneContainer = phoneContainer;
        this.clearIcon = clearIcon;
        this.titleBar = titleBar;
        this.codeContainer = codeContainer;
        this.codeInput = codeInput;
        this.passwordToggleIcon = passwordToggleIcon;
    }

    /**
     * Each subclass setter is expected to store its value in the matching protected field, because
     * the getters read those fields.
     */
    public abstract void setClickListener(android.view.View.OnClickListener ClickListener);

    public abstract void setFocusChangeListener(View.OnFocusChangeListener FocusChangeListener);

    public abstract void setViewModel(MobileLoginViewModel ViewModel);

    public abstract void setEnabled(Boolean Enabled);

    public MobileLoginViewModel getViewModel() {
        return mViewModel;
    }

    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    public android.view.View.OnFocusChangeListener getFocusChangeListener() {
        return mFocusChangeListener;
    }

    public Boolean getEnabled() {
        return mEnabled;
    }

    /**
     * Delegates with the default component, so callers need not supply one.
     */
    public static MobileLoginBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MobileLoginBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates activity_mobile_login into the given parent and casts the result to this type.
        return (MobileLoginBinding) inflateInternal(inflater, R.layout.activity_mobile_login, root, attachToRoot, bindingComponent);
    }

    public static MobileLoginBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MobileLoginBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
        // With a null parent and false for attaching, the returned root is left detached.
        return (MobileLoginBinding) inflateInternal(inflater, R.layout.activity_mobile_login, null, false, bindingComponent);
    }

    public static MobileLoginBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MobileLoginBinding bind(android.view.View view, Object bindingComponent) {
        // Binds an already inflated view against activity_mobile_login and casts the result to
        // this type.
        return (MobileLoginBinding) bind(bindingComponent, view, R.layout.activity_mobile_login);
    }
}
