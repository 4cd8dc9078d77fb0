/*
 * Declares the typed binding for the article_list_item_title_layout layout: it holds one bindable
 * title string and offers static factories that inflate or bind that layout. Each factory without
 * a component argument passes DataBindingUtil.getDefaultComponent() to its overload that takes
 * one, and that overload casts what the library returns for the layout id. The title setter is
 * abstract so the subclass can record its own dirty state before rebinding.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.edu.owlclass.mobile.R;

public abstract class ArticleListItemTitleBinding extends ViewDataBinding {

    /**
     * Set only through the subclass's setTitle; getTitle returns it as stored, which may be null.
     */
    @Bindable
    protected String title;

    protected ArticleListItemTitleBinding(Object _bindingComponent, View _root, int localFieldCount
        ) {
        super(_bindingComponent, _root, localFieldCount);
    }
    public abstract void setTitle(String title);

    public String getTitle() {
        return title;
    }

    public static ArticleListItemTitleBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ArticleListItemTitleBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
        // Passing a root with attachToRoot false lets root supply layout parameters without adding
        // the view to it.
        return (ArticleListItemTitleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.article_list_item_title_layout, root, attachToRoot, _bindingComponent
        );
    }

    public static ArticleListItemTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ArticleListItemTitleBinding inflate(LayoutInflater inflater,
            Object _bindingComponent) {
        return (ArticleListItemTitleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.article_list_item_title_layout,
                null, false, _bindingComponent
        );
    }

    public static ArticleListItemTitleBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ArticleListItemTitleBinding bind(View view,
            Object _bindingComponent) {
        return (ArticleListItemTitleBinding)bind(_bindingComponent, view, R.layout.article_list_item_title_layout);
    }
}
