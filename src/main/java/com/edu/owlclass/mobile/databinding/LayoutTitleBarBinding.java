package com.edu.owlclass.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.l;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.widget.TitleBar;

/**
 * Base binding for the title bar layout whose only view is the root TitleBar.
 */
public abstract class LayoutTitleBarBinding extends ViewDataBinding {
    public final TitleBar titleBar;
    protected LayoutTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TitleBar titleBar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
    }
    public static LayoutTitleBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component returned by l.a().
        return inflate(inflater, root, attachToRoot, l.a());
    }
    @Deprecated
    public static LayoutTitleBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Casts the inflated binding; the layout must be layout_title_bar.
        return (LayoutTitleBarBinding)ViewDataBinding.a(inflater, R.layout.layout_title_bar, root, attachToRoot, bindingComponent);
    }
    public static LayoutTitleBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, l.a());
    }
    @Deprecated
    public static LayoutTitleBarBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (LayoutTitleBarBinding)ViewDataBinding.a(inflater, R.layout.layout_title_bar, null, false, bindingComponent);
    }
    public static LayoutTitleBarBinding bind(View view) {
        return bind(view, l.a());
    }
    @Deprecated
    public static LayoutTitleBarBinding bind(View view, Object bindingComponent) {
        // Binds an already inflated view that must come from layout_title_bar.
        return (LayoutTitleBarBinding)a(bindingComponent, view, R.layout.layout_title_bar);
    }
}
