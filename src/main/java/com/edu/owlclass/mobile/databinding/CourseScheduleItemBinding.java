/*
 * Declares the views and the one bindable CourseChapter of the course schedule item layout, with
 * static inflate and bind helpers for R.layout.course_schedule_item_layout. A subclass supplies
 * the three text views and the chapter type container, and implements setItem; getItem only
 * returns the stored field. Helpers without a component use DataBindingUtil's default component.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.course_schedule.CourseChapter;

public abstract class CourseScheduleItemBinding extends ViewDataBinding {
  public final TextView primaryText;

  public final TextView secondaryText;

  public final TextView tertiaryText;

  /**
   * No binding writes to this container, so callers fill it themselves.
   */
  public final FrameLayout chapterTypeContainer;

  /**
   * Null until setItem runs.
   */
  @Bindable
  protected CourseChapter mItem;

  protected CourseScheduleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView primaryText, TextView secondaryText, TextView tertiaryText,
      FrameLayout chapterTypeContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
    this.chapterTypeContainer = chapterTypeContainer;
  }

  /**
   * Implementations store the chapter and schedule a rebind of the text views.
   */
  public abstract void setItem(CourseChapter item);

  public CourseChapter getItem() {
    return mItem;
  }

  public static CourseScheduleItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The parent and attach choice go straight to inflateInternal with the default component.
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CourseScheduleItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<CourseScheduleItemBinding>inflateInternal(inflater, R.layout.course_schedule_item_layout, root, attachToRoot, component);
  }

  public static CourseScheduleItemBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CourseScheduleItemBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<CourseScheduleItemBinding>inflateInternal(inflater, R.layout.course_schedule_item_layout, null, false, component);
  }

  public static CourseScheduleItemBinding bind(View view) {
    // The view must come from course_schedule_item_layout; the result is cast to this type.
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CourseScheduleItemBinding bind(View view, Object component) {
    return (CourseScheduleItemBinding)bind(component, view, R.layout.course_schedule_item_layout);
  }
}
