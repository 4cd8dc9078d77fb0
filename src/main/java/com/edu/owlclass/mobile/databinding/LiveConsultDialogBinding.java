/*
 * Declares the consult dialog layout (fragment_live_course_detail_dialog_consult) with its icon
 * and container views, and static factories that inflate or bind it. No variables are bindable.
 * Callers use the two final fields, which a concrete subclass fills through the constructor.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.edu.owlclass.mobile.R;

public abstract class LiveConsultDialogBinding extends ViewDataBinding {

    /**
     * Final handles set once from the constructor; both belong to the root's view hierarchy.
     */
    public final ImageView consultIcon;
    public final RelativeLayout consultContainer;

    protected LiveConsultDialogBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView consultIcon
        , RelativeLayout consultContainer
    ) {
        super(bindingComponent, root, localFieldCount);
        this.consultIcon = consultIcon;
        this.consultContainer = consultContainer;
    }

    /**
     * Uses the default binding component; attachToRoot controls whether root receives the view.
     */
    public static LiveConsultDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LiveConsultDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (LiveConsultDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_live_course_detail_dialog_consult, root, attachToRoot, bindingComponent);
    }
    /**
     * No parent is given, so the returned root must be added by the caller.
     */
    public static LiveConsultDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LiveConsultDialogBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (LiveConsultDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_live_course_detail_dialog_consult, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static LiveConsultDialogBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Explicit-component form; the other overload passes DataBindingUtil's default component here.
     */
    @Deprecated
    public static LiveConsultDialogBinding bind(View view, Object bindingComponent) {
        return (LiveConsultDialogBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_live_course_detail_dialog_consult);
    }
}
