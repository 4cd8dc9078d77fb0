/*
 * Declares the typed binding for the article_list_tag_item layout, holding a CategoryTab as the
 * view model and the ArticleListActivity that receives tag clicks. The static inflate and bind
 * methods mirror each other: each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to the overload that takes one. That overload casts what
 * the library inflates or binds for the layout id. Both setters are abstract so the subclass can
 * record which variable changed before it rebinds.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.article_list.ArticleListActivity;
import com.edu.owlclass.mobile.business.article_list.CategoryTab;

public abstract class ArticleListTagItemBinding extends ViewDataBinding {

    /**
     * Its title and checked LiveData fields drive the tag's text and style in the subclass.
     */
    @Bindable
    protected CategoryTab viewModel;
    /**
     * The subclass reads this at click time; while it is null, clicks are ignored.
     */
    @Bindable
    protected ArticleListActivity activity;

    protected ArticleListTagItemBinding(Object _bindingComponent, View _root, int localFieldCount
        ) {
        super(_bindingComponent, _root, localFieldCount);
    }
    public abstract void setViewModel(CategoryTab viewModel);

    public CategoryTab getViewModel() {
        return viewModel;
    }
    public abstract void setActivity(ArticleListActivity activity);

    public ArticleListActivity getActivity() {
        return activity;
    }

    public static ArticleListTagItemBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ArticleListTagItemBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
        // Passing a root with attachToRoot false lets root supply layout parameters without adding
        // the view to it.
        return (ArticleListTagItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.article_list_tag_item, root, attachToRoot, _bindingComponent
        );
    }

    public static ArticleListTagItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ArticleListTagItemBinding inflate(LayoutInflater inflater,
            Object _bindingComponent) {
        return (ArticleListTagItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.article_list_tag_item,
                null, false, _bindingComponent
        );
    }

    public static ArticleListTagItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ArticleListTagItemBinding bind(View view,
            Object _bindingComponent) {
        return (ArticleListTagItemBinding)bind(_bindingComponent, view, R.layout.article_list_tag_item);
    }
}
