/*
 * Exposes the five views of fragment_live_course_detail_dialog_server_list as public final fields
 * and offers static inflate and bind factories for that layout. No bindable variables are
 * declared, so callers work with the views directly, for example filling serviceListLayout or
 * wiring serviceDetailsCloseButton. Every factory routes to ViewDataBinding with the one layout
 * id, and the overloads that omit a component use DataBindingUtil.getDefaultComponent().
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;

public abstract class LiveCourseDetailServerListBinding extends ViewDataBinding {

    public final RelativeLayout rootLayout;
    public final RelativeLayout relServiceTitle;
    public final LinearLayout serviceListLayout;
    public final TextView serviceListTitle;
    public final ImageView serviceDetailsCloseButton;

    /**
     * The five views must be passed in the order listed; a subclass casts them from its mapped
     * array, and a swapped pair would put the wrong view behind a field or fail the cast.
     */
    protected LiveCourseDetailServerListBinding(Object bindingComponents, View view, int localFieldCount
            , RelativeLayout rootLayout
            , RelativeLayout relServiceTitle
            , LinearLayout serviceListLayout
            , TextView serviceListTitle
            , ImageView serviceDetailsCloseButton
    ) {
        super(bindingComponents, view, localFieldCount);
        this.rootLayout = rootLayout;
        this.relServiceTitle = relServiceTitle;
        this.serviceListLayout = serviceListLayout;
        this.serviceListTitle = serviceListTitle;
        this.serviceDetailsCloseButton = serviceDetailsCloseButton;
    }

    public static LiveCourseDetailServerListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiveCourseDetailServerListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // This overload lets the caller choose the DataBindingComponent; the result is the binding
        // created for this layout.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_live_course_detail_dialog_server_list, root, attachToRoot, component);
    }

    public static LiveCourseDetailServerListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiveCourseDetailServerListBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates without a parent and without attaching, leaving the caller to place the
        // returned root view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_live_course_detail_dialog_server_list, null, false, component);
    }

    public static LiveCourseDetailServerListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiveCourseDetailServerListBinding bind(View view, Object component) {
        // Expects a view already inflated from this layout and creates its binding with the given
        // component.
        return (LiveCourseDetailServerListBinding) bind(component, view, R.layout.fragment_live_course_detail_dialog_server_list);
    }
}
