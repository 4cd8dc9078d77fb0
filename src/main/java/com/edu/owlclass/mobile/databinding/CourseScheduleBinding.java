/*
 * Typed binding for activity_course_schedule that holds sixteen final view references and three
 * bindable variables: a CourseScheduleViewModel, a click listener and a ListAdapter. Each variable
 * has a protected field that an implementing subclass writes in its abstract setter, and a plain
 * getter that reads it back, returning null until set. The static inflate overloads inflate the
 * layout through ViewDataBinding.inflateInternal, and the bind overloads wrap a view already
 * inflated from it. The overloads without a component use DataBindingUtil's default component, and
 * every factory casts its result to this type.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.owlclass.mobile.base.adapter.ListAdapter;
import com.edu.owlclass.mobile.business.course_schedule.CourseScheduleViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class CourseScheduleBinding extends ViewDataBinding {
    /**
     * Bindable, so a setter can raise a property-change notice for it.
     */
    @android.databinding.Bindable
    protected CourseScheduleViewModel viewModel;

    /**
     * Implementations must assign the viewModel field, because getViewModel reads only that field.
     */
    public abstract void setViewModel(CourseScheduleViewModel viewModel);
    public CourseScheduleViewModel getViewModel() {
        return viewModel;
    }

    @android.databinding.Bindable
    protected View.OnClickListener clickHandler;

    /**
     * Same contract as setViewModel: the implementation stores the listener where getClickHandler
     * reads it.
     */
    public abstract void setClickHandler(View.OnClickListener clickHandler);
    public View.OnClickListener getClickHandler() {
        return clickHandler;
    }

    /**
     * Holds whatever adapter setDataModel receives; getDataModel returns it unchanged.
     */
    @android.databinding.Bindable
    protected ListAdapter dataModel;

    /**
     * Implementations must write the dataModel field for getDataModel to see the value.
     */
    public abstract void setDataModel(ListAdapter dataModel);
    public ListAdapter getDataModel() {
        return dataModel;
    }

    /**
     * Views of the layout, fixed at construction; being final, they can never be swapped for other
     * views.
     */
    public final TextView titleText;
    public final TextView subtitleText;
    public final LinearLayout weekContainer;
    public final LinearLayout dayContainer;
    public final TextView emptyText;
    public final View dividerTop;
    public final View dividerBottom;
    public final TextView timeText;
    public final TextView teacherText;
    public final RecyclerView courseList;
    public final CircleImageView teacherAvatar;
    public final TextView locationText;
    public final View dividerSide;
    public final TextView nameText;
    public final CircleImageView avatarImage;
    public final TextView statusText;
    /**
     * Sixteen views arrive in a fixed order, which an implementing subclass must match when it
     * casts entries of its view array. A mismatch would put a view in the wrong field or throw
     * ClassCastException.
     */
    protected CourseScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , TextView subtitleText
        , LinearLayout weekContainer
        , LinearLayout dayContainer
        , TextView emptyText
        , View dividerTop
        , View dividerBottom
        , TextView timeText
        , TextView teacherText
        , RecyclerView courseList
        , CircleImageView teacherAvatar
        , TextView locationText
        , View dividerSide
        , TextView nameText
        , CircleImageView avatarImage
        , TextView statusText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.weekContainer = weekContainer;
        this.dayContainer = dayContainer;
        this.emptyText = emptyText;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.timeText = timeText;
        this.teacherText = teacherText;
        this.courseList = courseList;
        this.teacherAvatar = teacherAvatar;
        this.locationText = locationText;
        this.dividerSide = dividerSide;
        this.nameText = nameText;
        this.avatarImage = avatarImage;
        this.statusText = statusText;
    }
    /**
     * Short form that uses the default binding component.
     */
    public static CourseScheduleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CourseScheduleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (CourseScheduleBinding)ViewDataBinding.inflateInternal(inflater, com.edu.owlclass.mobile.R.layout.activity_course_schedule, root, attachToRoot, bindingComponent);
    }
    public static CourseScheduleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CourseScheduleBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates without a parent and without attaching, so the caller places the root view
        // itself.
        return (CourseScheduleBinding)ViewDataBinding.inflateInternal(inflater, com.edu.owlclass.mobile.R.layout.activity_course_schedule, null, false, bindingComponent);
    }
    public static CourseScheduleBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CourseScheduleBinding bind(View view, Object bindingComponent) {
        // Wraps an already inflated view; the cast assumes the binding found for that view is of
        // this type.
        return (CourseScheduleBinding)bind(bindingComponent, view, com.edu.owlclass.mobile.R.layout.activity_course_schedule);
    }
}
