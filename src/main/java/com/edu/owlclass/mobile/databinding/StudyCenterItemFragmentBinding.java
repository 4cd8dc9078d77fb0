package com.edu.owlclass.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.edu.owlclass.mobile.R;

/**
 * Abstract binding for fragment_study_center_item, with bindable visible and clickListener
 * variables for the close button.
 */
public abstract class StudyCenterItemFragmentBinding extends ViewDataBinding {
  public final ImageView closeButton;

  public final View spaceLine;

  public final TabLayout tabLayout;

  public final ViewPager viewPager;

  /**
   * The flag is boxed, and the implementation treats null as false, which hides the button.
   */
  @Bindable
  protected Boolean mVisible;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * The parameter order fixes which bindings slot fills each field; the subclass must pass the
   * views in this order.
   */
  protected StudyCenterItemFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView closeButton, View spaceLine, TabLayout tabLayout,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.spaceLine = spaceLine;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * Implementations mark the binding dirty, so the visibility changes on the next pass rather than
   * at once.
   */
  public abstract void setVisible(Boolean visible);

  public Boolean getVisible() {
    return mVisible;
  }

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
  public static StudyCenterItemFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version should only be used if you need to override the default behavior of inflating
   * using the default or a given binding component. For most cases, you should use
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  public static StudyCenterItemFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast relies on the layout id being fragment_study_center_item.
    return ViewDataBinding.<StudyCenterItemFragmentBinding>inflateInternal(inflater, R.layout.fragment_study_center_item, root, attachToRoot, component);
  }

  public static StudyCenterItemFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version should only be used if you need to override the default behavior of inflating
   * using the default or a given binding component. For most cases, you should use
   * {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  public static StudyCenterItemFragmentBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<StudyCenterItemFragmentBinding>inflateInternal(inflater, R.layout.fragment_study_center_item, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_study_center_item layout.
   */
  public static StudyCenterItemFragmentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version should only be used if you need to override the default behavior of binding to
   * the given view using the default or a given binding component. For most cases,
   * you should use {@link #bind(View)}.
   */
  @Deprecated
  public static StudyCenterItemFragmentBinding bind(View view, Object component) {
    return (StudyCenterItemFragmentBinding) bind(component, view, R.layout.fragment_study_center_item);
  }
}
