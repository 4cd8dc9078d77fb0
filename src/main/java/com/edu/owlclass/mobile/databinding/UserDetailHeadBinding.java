package com.edu.owlclass.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for fragment_userdetail_head; it exposes the avatar and labels for code to set directly.
 */
public abstract class UserDetailHeadBinding extends ViewDataBinding {
  /**
   * All fields are final and are assigned once in the constructor.
   */
  public final CircleImageView avatar;

  public final FrameLayout avatarFrame;

  public final FrameLayout avatarOverlay;

  public final TextView usernameLabel;

  public final TextView detailLabel;

  /**
   * The subclass must pass the views in this order; the two FrameLayouts share a type, so a swap
   * would still compile.
   */
  protected UserDetailHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatar, FrameLayout avatarFrame, FrameLayout avatarOverlay,
      TextView usernameLabel, TextView detailLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.avatarFrame = avatarFrame;
    this.avatarOverlay = avatarOverlay;
    this.usernameLabel = usernameLabel;
    this.detailLabel = detailLabel;
  }

  /**
   * Uses the default binding component from DataBindingUtil.getDefaultComponent(); prefer this overload.
   */
  public static UserDetailHeadBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version should only be used if you need to override the default behavior of inflating
   * using the default or a given binding component. For most cases, you should use
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  public static UserDetailHeadBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast relies on the layout id being fragment_userdetail_head.
    return ViewDataBinding.<UserDetailHeadBinding>inflateInternal(inflater, R.layout.fragment_userdetail_head, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent; the caller attaches the root view.
   */
  public static UserDetailHeadBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version should only be used if you need to override the default behavior of inflating
   * using the default or a given binding component. For most cases, you should use
   * {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  public static UserDetailHeadBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<UserDetailHeadBinding>inflateInternal(inflater, R.layout.fragment_userdetail_head, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_userdetail_head layout.
   */
  public static UserDetailHeadBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version should only be used if you need to override the default behavior of binding to
   * the given view using the default or a given binding component. For most cases,
   * you should use {@link #bind(View)}.
   */
  @Deprecated
  public static UserDetailHeadBinding bind(View view, Object component) {
    return (UserDetailHeadBinding) bind(component, view, R.layout.fragment_userdetail_head);
  }
}
