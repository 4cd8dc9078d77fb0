/*
 * Declares the typed binding for the in-line course list item layout. It holds final references to
 * the chapter title, cover, title, progress container and progress bar views, plus the bindable
 * course model. Every inflate and bind overload funnels into the base class with
 * R.layout.in_line_course_list_item and casts the result. The caller then hands the model to
 * setCourse, which subclasses implement to refresh those views.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.data.api.VodCourseListResp;

public abstract class InLineCourseListItemBinding extends ViewDataBinding {
    /**
     * Last model passed to setCourse. getCourse returns it unchanged, and it stays null until the
     * first call.
     */
    @Bindable
    protected VodCourseListResp.VodCourseModel course;
    public final TextView chapterTitle;
    public final ImageView cover;
    public final TextView title;
    public final LinearLayout progressLayout;
    public final ProgressBar progressBar;
    /**
     * Receives views the subclass has already located; each is stored once here and never
     * reassigned.
     */
    protected InLineCourseListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView chapterTitle
        , ImageView cover
        , TextView title
        , LinearLayout progressLayout
        , ProgressBar progressBar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chapterTitle = chapterTitle;
        this.cover = cover;
        this.title = title;
        this.progressLayout = progressLayout;
        this.progressBar = progressBar;
    }
    public abstract void setCourse(VodCourseListResp.VodCourseModel course);
    public VodCourseListResp.VodCourseModel getCourse() {
        return course;
    }
    /**
     * Inflates under root. With attachToRoot false, the caller must add the returned root view
     * itself.
     */
    public static InLineCourseListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component returned by DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static InLineCourseListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (InLineCourseListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.in_line_course_list_item, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and without attaching, so the root element's layout params are not
     * resolved against any parent.
     */
    public static InLineCourseListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static InLineCourseListItemBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (InLineCourseListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.in_line_course_list_item, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static InLineCourseListItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static InLineCourseListItemBinding bind(View view, Object bindingComponent) {
        return (InLineCourseListItemBinding)bind(bindingComponent, view, R.layout.in_line_course_list_item);
    }
}
