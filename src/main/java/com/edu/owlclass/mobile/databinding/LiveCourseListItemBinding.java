/*
 * Declares the binding for a live course list item. It holds the title, notice, open time and
 * subject texts, a progress container, a progress bar and a bindable LiveCourseLearnModel. Every
 * inflate and bind overload delegates to the base class with R.layout.live_course_list_item.
 * setCourse, left to subclasses, must push the model into those views.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.data.api.LiveCourseLearnResp;

public abstract class LiveCourseListItemBinding extends ViewDataBinding {
    /**
     * Last model given to setCourse; null before the first call.
     */
    @Bindable
    protected LiveCourseLearnResp.LiveCourseLearnModel course;
    public final TextView title;
    public final TextView noticeInfo;
    public final TextView openTime;
    public final LinearLayout progressLayout;
    public final ProgressBar progressBar;
    public final TextView subject;
    /**
     * Four of the six parameters are TextViews, so the order must match the subclass's casts of
     * the bindings array. Swapping two of them would still compile but would show fields in the
     * wrong views.
     */
    protected LiveCourseListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView title
        , TextView noticeInfo
        , TextView openTime
        , LinearLayout progressLayout
        , ProgressBar progressBar
        , TextView subject
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.noticeInfo = noticeInfo;
        this.openTime = openTime;
        this.progressLayout = progressLayout;
        this.progressBar = progressBar;
        this.subject = subject;
    }
    public abstract void setCourse(LiveCourseLearnResp.LiveCourseLearnModel course);
    public LiveCourseLearnResp.LiveCourseLearnModel getCourse() {
        return course;
    }
    /**
     * Adds the view to root only when attachToRoot is true.
     */
    public static LiveCourseListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component returned by DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LiveCourseListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (LiveCourseListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.live_course_list_item, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent, so the caller attaches the view.
     */
    public static LiveCourseListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LiveCourseListItemBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (LiveCourseListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.live_course_list_item, null, false, bindingComponent);
    }
    /**
     * Wraps an existing view instead of inflating one.
     */
    public static LiveCourseListItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LiveCourseListItemBinding bind(View view, Object bindingComponent) {
        return (LiveCourseListItemBinding)bind(bindingComponent, view, R.layout.live_course_list_item);
    }
}
