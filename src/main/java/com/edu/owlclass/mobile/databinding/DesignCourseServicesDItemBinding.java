/*
 * Declares the title and description text views of the desgin_course_services_ditem layout, plus
 * static helpers that inflate that layout or bind an existing view of it. No bindable variables
 * exist, so callers set the texts directly on descView and titleView. Helpers without a component
 * use DataBindingUtil's default component.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;

public abstract class DesignCourseServicesDItemBinding extends ViewDataBinding {
  public final TextView descView;

  public final TextView titleView;

  /**
   * The views arrive description first, then title; the subclass takes them from slots 2 and 1.
   */
  protected DesignCourseServicesDItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView descView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descView = descView;
    this.titleView = titleView;
  }

  public static DesignCourseServicesDItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The parent and attach choice pass straight to inflateInternal with the default component.
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DesignCourseServicesDItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<DesignCourseServicesDItemBinding>inflateInternal(inflater, R.layout.desgin_course_services_ditem, root, attachToRoot, component);
  }

  public static DesignCourseServicesDItemBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DesignCourseServicesDItemBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<DesignCourseServicesDItemBinding>inflateInternal(inflater, R.layout.desgin_course_services_ditem, null, false, component);
  }

  public static DesignCourseServicesDItemBinding bind(View view) {
    // The view must come from desgin_course_services_ditem; the result is cast to this type.
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DesignCourseServicesDItemBinding bind(View view,
      Object component) {
    return (DesignCourseServicesDItemBinding)bind(component, view, R.layout.desgin_course_services_ditem);
  }
}
