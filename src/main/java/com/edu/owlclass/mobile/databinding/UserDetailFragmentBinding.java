package com.edu.owlclass.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.edu.owlclass.mobile.R;

/**
 * Binding for fragment_userdetail; it has no variables and only connects the included head and
 * content layouts.
 */
public abstract class UserDetailFragmentBinding extends ViewDataBinding {
  /**
   * The field count of 0 comes from the subclass; there are no observable fields to track.
   */
  protected UserDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Uses the default binding component from DataBindingUtil.getDefaultComponent(); prefer this overload.
   */
  public static UserDetailFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version should only be used if you need to override the default behavior of inflating
   * using the default or a given binding component. For most cases, you should use
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  public static UserDetailFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast relies on the layout id being fragment_userdetail.
    return ViewDataBinding.<UserDetailFragmentBinding>inflateInternal(inflater, R.layout.fragment_userdetail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent; the caller attaches the root view.
   */
  public static UserDetailFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version should only be used if you need to override the default behavior of inflating
   * using the default or a given binding component. For most cases, you should use
   * {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  public static UserDetailFragmentBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<UserDetailFragmentBinding>inflateInternal(inflater, R.layout.fragment_userdetail, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_userdetail layout.
   */
  public static UserDetailFragmentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version should only be used if you need to override the default behavior of binding to
   * the given view using the default or a given binding component. For most cases,
   * you should use {@link #bind(View)}.
   */
  @Deprecated
  public static UserDetailFragmentBinding bind(View view, Object component) {
    return (UserDetailFragmentBinding) bind(component, view, R.layout.fragment_userdetail);
  }
}
