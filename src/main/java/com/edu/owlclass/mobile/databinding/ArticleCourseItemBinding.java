/*
 * Abstract binding for a course list item. It holds one bindable CourseBean and leaves setCourse
 * to a subclass. Static factories inflate or bind R.layout.article_course_item_layout, with the
 * component-less overloads using DataBindingUtil.getDefaultComponent(). No views are exposed as
 * fields.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.data.bean.CourseBean;

public abstract class ArticleCourseItemBinding extends ViewDataBinding {
    @android.databinding.Bindable
    protected CourseBean course;

    /**
     * Takes no view arguments; the subclass keeps all of the item's views private.
     */
    protected ArticleCourseItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The subclass in this package stores the bean and schedules a rebind rather than updating
     * views at once.
     */
    public abstract void setCourse(CourseBean course);

    public CourseBean getCourse() {
        return this.course;
    }

    /**
     * Inflates a new item view and attaches it to root only when attachToRoot is true.
     */
    public static ArticleCourseItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ArticleCourseItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ArticleCourseItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.article_course_item_layout, root, attachToRoot, bindingComponent);
    }
    public static ArticleCourseItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ArticleCourseItemBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ArticleCourseItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.article_course_item_layout, null, false, bindingComponent);
    }
    /**
     * Binds to a view already inflated from the course item layout.
     */
    public static ArticleCourseItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ArticleCourseItemBinding bind(View view, Object bindingComponent) {
        return (ArticleCourseItemBinding) bind(bindingComponent, view, R.layout.article_course_item_layout);
    }
}
