/*
 * Declares the search-bar layout (fragment_allcourses_search), plus a bindable click handler and
 * static factories that inflate or bind the layout. The views are the search and cancel icons, the
 * search text, the tappable container and the root. The concrete subclass stores the handler in
 * clickHandler when setClickHandler is called and applies it on its next binding pass;
 * getClickHandler returns whatever was last stored. The all-courses binding reaches this layout as
 * an include and forwards its own handler here.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;

public abstract class CourseSearchBinding extends ViewDataBinding {

    /**
     * Null until a handler is set; the shown subclass treats null as removing the click listeners
     * from its views.
     */
    @Bindable
    protected View.OnClickListener clickHandler;

    public final ImageView searchIcon;
    public final ImageView cancelIcon;
    public final TextView searchText;
    public final RelativeLayout searchContainer;
    public final RelativeLayout rootLayout;

    protected CourseSearchBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView searchIcon
        , ImageView cancelIcon
        , TextView searchText
        , RelativeLayout searchContainer
        , RelativeLayout rootLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.searchIcon = searchIcon;
        this.cancelIcon = cancelIcon;
        this.searchText = searchText;
        this.searchContainer = searchContainer;
        this.rootLayout = rootLayout;
    }

    /**
     * The shown implementation stores the value, sets a dirty bit and requests a rebind so the
     * views pick it up on the next pass.
     */
    public abstract void setClickHandler(View.OnClickListener clickHandler);
    public View.OnClickListener getClickHandler() {
        return clickHandler;
    }

    /**
     * Uses the default binding component; attachToRoot decides whether root receives the view.
     */
    public static CourseSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CourseSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (CourseSearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_allcourses_search, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent, so the caller must attach the returned root.
     */
    public static CourseSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CourseSearchBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (CourseSearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_allcourses_search, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from fragment_allcourses_search.
     */
    public static CourseSearchBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CourseSearchBinding bind(View view, Object bindingComponent) {
        return (CourseSearchBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_allcourses_search);
    }
}
