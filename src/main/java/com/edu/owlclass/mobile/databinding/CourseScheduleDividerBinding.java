/*
 * Declares the single TextView of the course schedule divider layout, plus static helpers that
 * inflate R.layout.course_schedule_item_divider_layout or bind an existing view of it. Overloads
 * without a component use DataBindingUtil's default component and forward to the deprecated ones
 * that take it as an Object.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;

public abstract class CourseScheduleDividerBinding extends ViewDataBinding {
  /**
   * No bindable variable feeds this view, so callers set its text directly.
   */
  public final TextView dividerView;

  protected CourseScheduleDividerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dividerView) {
    // The subclass finds the view before calling this, so dividerView is final and set before any
    // caller reads it.
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = dividerView;
  }

  public static CourseScheduleDividerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The view is attached to root only when attachToRoot is true, and root may be null.
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CourseScheduleDividerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<CourseScheduleDividerBinding>inflateInternal(inflater, R.layout.course_schedule_item_divider_layout, root, attachToRoot, component);
  }

  public static CourseScheduleDividerBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CourseScheduleDividerBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<CourseScheduleDividerBinding>inflateInternal(inflater, R.layout.course_schedule_item_divider_layout, null, false, component);
  }

  public static CourseScheduleDividerBinding bind(View view) {
    // The view must come from course_schedule_item_divider_layout; the result is cast to this
    // type.
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CourseScheduleDividerBinding bind(View view, Object component) {
    return (CourseScheduleDividerBinding)bind(component, view, R.layout.course_schedule_item_divider_layout);
  }
}
