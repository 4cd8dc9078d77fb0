/*
 * Declares the binding for the live course card layout. It holds a container, title and status
 * texts, a status container, a TeahInfoView, a cover image and a bindable CourseItem. Every
 * inflate and bind overload delegates to the base class with R.layout.live_course_list_item_layout
 * and casts the result. setLiveCourse is left to subclasses to store the item and refresh the
 * views.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.home.live.rooms.view.TeahInfoView;
import com.edu.owlclass.mobile.business.live_course.CourseItem;

public abstract class LiveCourseListItemLayoutBinding extends ViewDataBinding {
    /**
     * Holds the item last passed to setLiveCourse. getLiveCourse returns it, and it is null before
     * that call.
     */
    @Bindable
    protected CourseItem liveCourse;
    public final LinearLayout container;
    public final TextView title;
    public final LinearLayout statusLayout;
    public final TextView status;
    public final TeahInfoView teacherInfo;
    public final ImageView cover;
    /**
     * Stores the six views the subclass located; each field is final and set exactly once here.
     */
    protected LiveCourseListItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
        , TextView title
        , LinearLayout statusLayout
        , TextView status
        , TeahInfoView teacherInfo
        , ImageView cover
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.title = title;
        this.statusLayout = statusLayout;
        this.status = status;
        this.teacherInfo = teacherInfo;
        this.cover = cover;
    }
    public abstract void setLiveCourse(CourseItem liveCourse);
    public CourseItem getLiveCourse() {
        return liveCourse;
    }
    /**
     * Attaches to root only if attachToRoot is true; otherwise the caller adds the returned root.
     */
    public static LiveCourseListItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component returned by DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LiveCourseListItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (LiveCourseListItemLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.live_course_list_item_layout, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and does not attach.
     */
    public static LiveCourseListItemLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LiveCourseListItemLayoutBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (LiveCourseListItemLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.live_course_list_item_layout, null, false, bindingComponent);
    }
    /**
     * Binds a view already inflated from this layout instead of creating one.
     */
    public static LiveCourseListItemLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LiveCourseListItemLayoutBinding bind(View view, Object bindingComponent) {
        return (LiveCourseListItemLayoutBinding)bind(bindingComponent, view, R.layout.live_course_list_item_layout);
    }
}
