/*
 * Abstract binding for the activity_live_course layout. It exposes the layout's TabLayout and
 * ViewPager as fields and offers static factories. The inflate overloads build the view tree
 * through ViewDataBinding.inflateInternal, and the bind overloads wrap a view that already exists.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent() on to the
 * deprecated overloads, which do the work.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.edu.owlclass.mobile.R;

/**
 * 直播课主页
 */
@SuppressWarnings("unused")
public abstract class LiveCourseBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;
    /**
     * Subclasses hand in views already found in the inflated tree. _localFieldCount is how many
     * observable fields they will watch.
     */
    protected LiveCourseBinding(Object _bindingComponent, View _root,
        int _localFieldCount
        , TabLayout tabLayout
        , ViewPager viewPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
    /**
     * Uses the default binding component from android.databinding.DataBindingUtil.getDefaultComponent(); attachToRoot has the
     * usual LayoutInflater meaning.
     */
    public static LiveCourseBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LiveCourseBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable Object bindingComponent) {
        // The cast assumes the binding created for this layout id is a LiveCourseBinding.
        return (LiveCourseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_live_course, root, attachToRoot, bindingComponent);
    }
    public static LiveCourseBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        // Same as the two-argument deprecated form, with the default component.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LiveCourseBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable Object bindingComponent) {
        // With no parent and attachToRoot false, the root view comes back unattached, and the
        // caller decides where it goes.
        return (LiveCourseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_live_course, null, false, bindingComponent);
    }
    public static LiveCourseBinding bind(@android.support.annotation.NonNull View view) {
        // Wraps an already inflated view, using the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LiveCourseBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable Object bindingComponent) {
        // The view must be the root of an inflated activity_live_course layout for this cast to
        // hold.
        return (LiveCourseBinding)bind(bindingComponent, view, R.layout.activity_live_course);
    }
}
