/*
 * Declares the views of the desgin_course_teachers_item layout: a CircleImageView avatar plus
 * description, name and title text views. It also provides static helpers to inflate that layout
 * or bind an existing view of it. No bindable variables are declared, so callers fill the views
 * directly. Helpers without a component use DataBindingUtil's default component.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class DesignCourseTeachersItemBinding extends ViewDataBinding {
  public final CircleImageView avatar;

  public final TextView descView;

  public final TextView nameView;

  public final TextView titleView;

  /**
   * A subclass passes the four views in avatar, description, name, title order, and each field is
   * final once set.
   */
  protected DesignCourseTeachersItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView avatar, TextView descView, TextView nameView,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.descView = descView;
    this.nameView = nameView;
    this.titleView = titleView;
  }

  public static DesignCourseTeachersItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The parent and attach choice go straight to inflateInternal with the default component.
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DesignCourseTeachersItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<DesignCourseTeachersItemBinding>inflateInternal(inflater, R.layout.desgin_course_teachers_item, root, attachToRoot, component);
  }

  public static DesignCourseTeachersItemBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DesignCourseTeachersItemBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<DesignCourseTeachersItemBinding>inflateInternal(inflater, R.layout.desgin_course_teachers_item, null, false, component);
  }

  public static DesignCourseTeachersItemBinding bind(View view) {
    // The view must come from desgin_course_teachers_item; the result is cast to this type.
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DesignCourseTeachersItemBinding bind(View view,
      Object component) {
    return (DesignCourseTeachersItemBinding)bind(component, view, R.layout.desgin_course_teachers_item);
  }
}
