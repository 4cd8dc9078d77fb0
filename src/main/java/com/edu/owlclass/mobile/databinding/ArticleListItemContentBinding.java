/*
 * Abstract binding for an article list item. It exposes the cover ImageView and the title TextView
 * and keeps one bindable ContentViewModel.ArticleItem whose setter a subclass supplies. Static
 * factories inflate or bind R.layout.article_list_item_content_layout, and overloads without a
 * component use DataBindingUtil.getDefaultComponent().
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.article_list.ContentViewModel;

public abstract class ArticleListItemContentBinding extends ViewDataBinding {
    /**
     * The last item passed to setItem; the views show it only after the next bind pass.
     */
    @android.databinding.Bindable
    protected ContentViewModel.ArticleItem item;
    public final ImageView coverImage;
    public final TextView titleText;

    /**
     * Both views come from the subclass's mapped bindings array, already cast.
     */
    protected ArticleListItemContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView coverImage, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.titleText = titleText;
    }

    public abstract void setItem(ContentViewModel.ArticleItem item);

    public ContentViewModel.ArticleItem getItem() {
        return this.item;
    }

    /**
     * Inflates a fresh item view and attaches it to root only when attachToRoot is true.
     */
    public static ArticleListItemContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ArticleListItemContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ArticleListItemContentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.article_list_item_content_layout, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates detached, with no parent.
     */
    public static ArticleListItemContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ArticleListItemContentBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ArticleListItemContentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.article_list_item_content_layout, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from the article list item layout.
     */
    public static ArticleListItemContentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ArticleListItemContentBinding bind(View view, Object bindingComponent) {
        return (ArticleListItemContentBinding) bind(bindingComponent, view, R.layout.article_list_item_content_layout);
    }
}
