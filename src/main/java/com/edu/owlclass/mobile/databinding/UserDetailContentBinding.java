package com.edu.owlclass.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;

/**
 * Binding for fragment_userdetail_content; it exposes its inputs and the logout controls, and
 * binds no variables.
 */
public abstract class UserDetailContentBinding extends ViewDataBinding {
  /**
   * All fields are final and are set once from the subclass's bindings slots.
   */
  public final TextView logoutButton;

  public final EditText genderInput;

  public final ProgressBar logoutLoading;

  public final EditText nickNameInput;

  public final EditText infoInput;

  /**
   * The parameter order fixes which slot fills each field; the EditText parameters are easy to
   * swap by mistake.
   */
  protected UserDetailContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView logoutButton, EditText genderInput, ProgressBar logoutLoading, EditText nickNameInput,
      EditText infoInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoutButton = logoutButton;
    this.genderInput = genderInput;
    this.logoutLoading = logoutLoading;
    this.nickNameInput = nickNameInput;
    this.infoInput = infoInput;
  }

  /**
   * Uses the default binding component from DataBindingUtil.getDefaultComponent(); prefer this overload.
   */
  public static UserDetailContentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version should only be used if you need to override the default behavior of inflating
   * using the default or a given binding component. For most cases, you should use
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  public static UserDetailContentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast relies on the layout id being fragment_userdetail_content.
    return ViewDataBinding.<UserDetailContentBinding>inflateInternal(inflater, R.layout.fragment_userdetail_content, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent; the caller attaches the root view.
   */
  public static UserDetailContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version should only be used if you need to override the default behavior of inflating
   * using the default or a given binding component. For most cases, you should use
   * {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  public static UserDetailContentBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<UserDetailContentBinding>inflateInternal(inflater, R.layout.fragment_userdetail_content, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_userdetail_content layout.
   */
  public static UserDetailContentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version should only be used if you need to override the default behavior of binding to
   * the given view using the default or a given binding component. For most cases,
   * you should use {@link #bind(View)}.
   */
  @Deprecated
  public static UserDetailContentBinding bind(View view, Object component) {
    return (UserDetailContentBinding) bind(component, view, R.layout.fragment_userdetail_content);
  }
}
