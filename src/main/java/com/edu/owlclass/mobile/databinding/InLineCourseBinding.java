/*
 * Declares the in-line course layout (fragment_in_line_course), exposing its tab strip and view
 * pager, with static factories that inflate or bind it. It has no bindable variables. A concrete
 * subclass passes the two views into the constructor, and callers use the final fields directly.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.edu.owlclass.mobile.R;

public abstract class InLineCourseBinding extends ViewDataBinding {

    /**
     * Set once from the subclass constructor; both are views inside root.
     */
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    protected InLineCourseBinding(Object bindingComponent, View root, int localFieldCount
        , TabLayout tabLayout
        , ViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * Uses the default binding component; attachToRoot decides whether root receives the view.
     */
    public static InLineCourseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static InLineCourseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (InLineCourseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_in_line_course, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent, so the caller must attach the returned root.
     */
    public static InLineCourseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static InLineCourseBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (InLineCourseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_in_line_course, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from fragment_in_line_course.
     */
    public static InLineCourseBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static InLineCourseBinding bind(View view, Object bindingComponent) {
        return (InLineCourseBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_in_line_course);
    }
}
