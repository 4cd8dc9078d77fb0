/*
 * Declares the typed binding for the activity_article_list layout. It holds final references to
 * eight views of that layout and one bindable click listener, and offers static inflate and bind
 * factories. Each factory either inflates the layout through ViewDataBinding.inflateInternal or
 * wraps a view that already exists, then casts the result to this type. The overloads without a
 * component pass DataBindingUtil's default component. A subclass must implement setClickHandler
 * and store the listener in the protected field that getClickHandler reads.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.edu.owlclass.mobile.widget.OwlLoading;
import com.edu.owlclass.mobile.widget.TitleBar;

public abstract class ArticleListBinding extends ViewDataBinding {
    /**
     * Marked Bindable so that a property-change notice can be raised for it. A subclass's setter
     * writes this field, and getClickHandler returns it; it is null until set.
     */
    @android.databinding.Bindable
    protected View.OnClickListener clickHandler;

    public abstract void setClickHandler(View.OnClickListener clickHandler);
    public View.OnClickListener getClickHandler() {
        return clickHandler;
    }

    public final LinearLayout categoryTagLinearContainer;
    public final HorizontalScrollView categoryTagScrollContainer;
    public final LinearLayout errorLayout;
    public final OwlLoading loadingWidgetOwl;
    public final Button actionButton;
    public final View spaceLine;
    public final TitleBar titleBar;
    public final ViewPager viewPager;
    /**
     * Takes the views already found in the layout in a fixed parameter order, which a subclass
     * must match when it picks entries out of its view array. The local field count is handed to
     * the base class.
     */
    protected ArticleListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout categoryTagLinearContainer
        , HorizontalScrollView categoryTagScrollContainer
        , LinearLayout errorLayout
        , OwlLoading loadingWidgetOwl
        , Button actionButton
        , View spaceLine
        , TitleBar titleBar
        , ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryTagLinearContainer = categoryTagLinearContainer;
        this.categoryTagScrollContainer = categoryTagScrollContainer;
        this.errorLayout = errorLayout;
        this.loadingWidgetOwl = loadingWidgetOwl;
        this.actionButton = actionButton;
        this.spaceLine = spaceLine;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
    }
    /**
     * Delegates to the four-argument overload with the default binding component.
     */
    public static ArticleListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ArticleListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ArticleListBinding)ViewDataBinding.inflateInternal(inflater, com.edu.owlclass.mobile.R.layout.activity_article_list, root, attachToRoot, bindingComponent);
    }
    public static ArticleListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ArticleListBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Passes a null parent and false, so the returned root is not attached to any view group.
        return (ArticleListBinding)ViewDataBinding.inflateInternal(inflater, com.edu.owlclass.mobile.R.layout.activity_article_list, null, false, bindingComponent);
    }
    public static ArticleListBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ArticleListBinding bind(View view, Object bindingComponent) {
        // Wraps a view that already shows activity_article_list; the cast assumes the binding
        // found for that view is of this type.
        return (ArticleListBinding)bind(bindingComponent, view, com.edu.owlclass.mobile.R.layout.activity_article_list);
    }
}
