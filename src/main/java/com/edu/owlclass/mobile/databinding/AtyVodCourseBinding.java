/*
 * Declares the typed binding for the aty_vod_course layout, whose only exposed view is a
 * FrameLayout named container and which has no bindable variables. The inflate and bind overloads
 * without a component argument delegate with DataBindingUtil.getDefaultComponent(). The overloads
 * that take a component inflate or bind by the layout id and cast the result to this type.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.edu.owlclass.mobile.R;

public abstract class AtyVodCourseBinding extends ViewDataBinding {

    /**
     * Final and assigned once from the constructor, so it always refers to the view the subclass
     * passed in.
     */
    public final FrameLayout container;

    protected AtyVodCourseBinding(Object _bindingComponent, View _root, int localFieldCount
        , FrameLayout container) {
        super(_bindingComponent, _root, localFieldCount);
        this.container = container;
    }
    public static AtyVodCourseBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AtyVodCourseBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
        // Passing a root with attachToRoot false lets root supply layout parameters without adding
        // the view to it.
        return (AtyVodCourseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.aty_vod_course, root, attachToRoot, _bindingComponent
        );
    }

    public static AtyVodCourseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AtyVodCourseBinding inflate(LayoutInflater inflater,
            Object _bindingComponent) {
        // With a null parent the returned root is not attached anywhere; the caller must add it.
        return (AtyVodCourseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.aty_vod_course,
                null, false, _bindingComponent
        );
    }

    public static AtyVodCourseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AtyVodCourseBinding bind(View view,
            Object _bindingComponent) {
        return (AtyVodCourseBinding)bind(_bindingComponent, view, R.layout.aty_vod_course);
    }
}
