/*
 * Defines the abstract data-binding class for the article content layout. It holds final
 * references to the layout's views and two bindable values, a list adapter and a click listener,
 * whose setters a subclass must supply. Static factories inflate or bind
 * R.layout.article_content_layout by calling ViewDataBinding.inflateInternal or bind. The
 * overloads that take no component pass DataBindingUtil.getDefaultComponent(). Callers reach views
 * through the public fields and push data through setAdapter and setClickListener, and the
 * concrete subclass decides when the views pick those values up.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.adapter.ListAdapter;
import com.edu.owlclass.mobile.widget.OwlLoading;
import com.edu.owlclass.mobile.widget.OwlSwipeRefreshLayout;
import com.edu.owlclass.mobile.widget.recycleview.LoadMoreRecycleView;

public abstract class ArticleContentBinding extends ViewDataBinding {
    /**
     * Written only by subclass setters; getAdapter returns whatever was set last, or null before
     * any call.
     */
    @android.databinding.Bindable
    protected ListAdapter adapter;
    @android.databinding.Bindable
    protected View.OnClickListener clickHandler;
    public final ImageView imageView;
    public final LinearLayout layoutTop;
    public final LinearLayout layoutBottom;
    public final OwlLoading loadingWidget;

    public final LoadMoreRecycleView recyclerView;
    public final OwlSwipeRefreshLayout refreshLayout;
    public final TextView retryButton;
    public final TextView emptyText;

    /**
     * The view arguments come from the subclass, already cast out of its mapped bindings array.
     * _localFieldCount tells the base class how many observable fields it tracks.
     */
    protected ArticleContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imageView,
            LinearLayout layoutTop, LinearLayout layoutBottom,
            OwlLoading loadingWidget,
            LoadMoreRecycleView recyclerView, OwlSwipeRefreshLayout refreshLayout, TextView retryButton, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.layoutTop = layoutTop;
        this.layoutBottom = layoutBottom;
        this.loadingWidget = loadingWidget;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.retryButton = retryButton;
        this.emptyText = emptyText;
    }

    /**
     * The implementation in this package stores the adapter, marks it dirty and schedules a rebind
     * instead of touching the RecyclerView directly.
     */
    public abstract void setAdapter(ListAdapter adapter);

    public ListAdapter getAdapter() {
        return this.adapter;
    }
    public abstract void setClickListener(View.OnClickListener clickListener);

    public View.OnClickListener getClickListener() {
        return this.clickHandler;
    }

    /**
     * Inflates a new view tree and adds it to root only when attachToRoot is true.
     */
    public static ArticleContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ArticleContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ArticleContentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.article_content_layout, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and attachToRoot false, so the caller must add the returned root
     * view itself.
     */
    public static ArticleContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ArticleContentBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ArticleContentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.article_content_layout, null, false, bindingComponent);
    }
    /**
     * Wraps an existing view inflated from R.layout.article_content_layout instead of inflating a
     * new one.
     */
    public static ArticleContentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ArticleContentBinding bind(View view, Object bindingComponent) {
        return (ArticleContentBinding) bind(bindingComponent, view, R.layout.article_content_layout);
    }
}
