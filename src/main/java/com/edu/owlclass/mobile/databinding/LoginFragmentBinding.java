package com.edu.owlclass.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;

/**
 * Abstract binding for the fragment_login layout; the generated LoginFragmentBindingImpl supplies
 * the setter and the binding logic.
 */
public abstract class LoginFragmentBinding extends ViewDataBinding {
  /**
   * The view fields are final and are assigned once in the constructor from the views the subclass
   * pulls out of the inflated layout.
   */
  public final RelativeLayout loginLayout;

  public final ProgressBar loadingView;

  public final TextView label;

  /**
   * The setter is abstract because the subclass must also mark the binding dirty; writing the
   * field directly would leave the views unchanged.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Subclasses pass the views in a fixed order, and each argument must match the type of the field
   * it is stored in.
   */
  protected LoginFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout loginLayout, ProgressBar loadingView, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginLayout = loginLayout;
    this.loadingView = loadingView;
    this.label = label;
  }

  /**
   * Implementations store the listener and schedule a rebind, so the change reaches the view after
   * the next binding pass rather than at once.
   */
  public abstract void setClickListener(View.OnClickListener clickListener);

  /**
   * Returns null until a listener has been set.
   */
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Uses the default binding component from DataBindingUtil.getDefaultComponent(); prefer this overload.
   */
  public static LoginFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version should only be used if you need to override the default behavior of inflating
   * using the default or a given binding component. For most cases, you should use
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  public static LoginFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The layout id selects the binding class, so changing R.layout.fragment_login here would give
    // a binding of another type.
    return ViewDataBinding.<LoginFragmentBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view is not attached and is sized only when a caller
   * adds it.
   */
  public static LoginFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version should only be used if you need to override the default behavior of inflating
   * using the default or a given binding component. For most cases, you should use
   * {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  public static LoginFragmentBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent with attachToRoot false leaves the caller to attach the returned root view.
    return ViewDataBinding.<LoginFragmentBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; the view must come from fragment_login.
   */
  public static LoginFragmentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version should only be used if you need to override the default behavior of binding to
   * the given view using the default or a given binding component. For most cases,
   * you should use {@link #bind(View)}.
   */
  @Deprecated
  public static LoginFragmentBinding bind(View view, Object component) {
    return (LoginFragmentBinding) bind(component, view, R.layout.fragment_login);
  }
}
