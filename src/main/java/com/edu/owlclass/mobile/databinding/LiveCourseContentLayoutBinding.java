/*
 * Declares the binding for the live course content layout. It holds an empty-state view, a
 * load-more RecyclerView and a swipe refresh container, plus two bindable variables: a click
 * listener and a list adapter. Subclasses implement the two setters, and the getters return
 * whatever was last stored. All inflate and bind overloads delegate to the base class with
 * R.layout.live_course_content_layout.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.adapter.ListAdapter;
import com.edu.owlclass.mobile.widget.OwlSwipeRefreshLayout;
import com.edu.owlclass.mobile.widget.recycleview.LoadMoreRecycleView;

public abstract class LiveCourseContentLayoutBinding extends ViewDataBinding {
    /**
     * Set through setClickListener; null until then.
     */
    @Bindable
    protected View.OnClickListener clickListener;
    /**
     * Set through setAdapter. The implementing class pushes it into recyclerView on the next
     * rebind.
     */
    @Bindable
    protected ListAdapter adapter;
    public final View emptyView;
    public final LoadMoreRecycleView recyclerView;
    public final OwlSwipeRefreshLayout refreshLayout;
    /**
     * Stores the three views the subclass located; they are final and set once.
     */
    protected LiveCourseContentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View emptyView
        , LoadMoreRecycleView recyclerView
        , OwlSwipeRefreshLayout refreshLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
    public abstract void setClickListener(View.OnClickListener clickListener);
    public View.OnClickListener getClickListener() {
        return clickListener;
    }
    public abstract void setAdapter(ListAdapter adapter);
    public ListAdapter getAdapter() {
        return adapter;
    }
    /**
     * With attachToRoot true, the view is already added to root when this returns.
     */
    public static LiveCourseContentLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component returned by DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LiveCourseContentLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (LiveCourseContentLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.live_course_content_layout, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent.
     */
    public static LiveCourseContentLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LiveCourseContentLayoutBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (LiveCourseContentLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.live_course_content_layout, null, false, bindingComponent);
    }
    /**
     * Binds an already inflated view of this layout.
     */
    public static LiveCourseContentLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LiveCourseContentLayoutBinding bind(View view, Object bindingComponent) {
        return (LiveCourseContentLayoutBinding)bind(bindingComponent, view, R.layout.live_course_content_layout);
    }
}
