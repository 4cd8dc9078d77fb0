/*
 * Abstract binding for the article course fragment layout. It exposes the layout's RecyclerView
 * and keeps a bindable list adapter and title whose setters a subclass implements. Static
 * factories inflate or bind R.layout.article_course_fragment, and the overloads without a
 * component delegate to DataBindingUtil.getDefaultComponent().
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.adapter.ListAdapter;

public abstract class ArticleCourseFragmentBinding extends ViewDataBinding {
    @android.databinding.Bindable
    protected ListAdapter adapter;
    /**
     * Text for the layout's title view; the concrete binding writes it on the next bind pass, not
     * when it is set.
     */
    @android.databinding.Bindable
    protected String title;
    public final RecyclerView recyclerView;

    /**
     * Only the RecyclerView is passed up and made public; the layout's other views stay private to
     * the subclass.
     */
    protected ArticleCourseFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setAdapter(ListAdapter adapter);

    public ListAdapter getAdapter() {
        return this.adapter;
    }
    public abstract void setTitle(String title);

    public String getTitle() {
        return this.title;
    }

    /**
     * Inflates the fragment layout and attaches it to root only when attachToRoot is true.
     */
    public static ArticleCourseFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ArticleCourseFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ArticleCourseFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.article_course_fragment, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates detached, with no parent to supply layout params.
     */
    public static ArticleCourseFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ArticleCourseFragmentBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ArticleCourseFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.article_course_fragment, null, false, bindingComponent);
    }
    /**
     * Binds to a view already inflated from the fragment layout instead of inflating a new one.
     */
    public static ArticleCourseFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ArticleCourseFragmentBinding bind(View view, Object bindingComponent) {
        return (ArticleCourseFragmentBinding) bind(bindingComponent, view, R.layout.article_course_fragment);
    }
}
