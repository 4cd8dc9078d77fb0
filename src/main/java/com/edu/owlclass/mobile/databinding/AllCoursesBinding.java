/*
 * Declares the all-courses screen layout (fragment_allcourses) with its tab strip, view pager and
 * a bindable click handler, plus static factories that inflate or bind that layout through Android
 * data binding. Callers get an instance from inflate or bind. A concrete subclass fills tabLayout
 * and viewPager through the constructor and implements setClickHandler, which writes the protected
 * clickHandler field that getClickHandler reads back.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.edu.owlclass.mobile.R;

public abstract class AllCoursesBinding extends ViewDataBinding {

    /**
     * Stays null until a subclass's setClickHandler stores a value here; getClickHandler returns
     * it unchanged.
     */
    @Bindable
    protected View.OnClickListener clickHandler;

    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    protected AllCoursesBinding(Object bindingComponent, View root, int localFieldCount
        , TabLayout tabLayout
        , ViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public abstract void setClickHandler(View.OnClickListener clickHandler);
    public View.OnClickListener getClickHandler() {
        return clickHandler;
    }

    /**
     * Uses DataBindingUtil's default component; attachToRoot decides whether the new view is added
     * to root.
     */
    public static AllCoursesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AllCoursesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (AllCoursesBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_allcourses, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, so the caller must add the returned root view itself.
     */
    public static AllCoursesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AllCoursesBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (AllCoursesBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_allcourses, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static AllCoursesBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AllCoursesBinding bind(View view, Object bindingComponent) {
        return (AllCoursesBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_allcourses);
    }
}
