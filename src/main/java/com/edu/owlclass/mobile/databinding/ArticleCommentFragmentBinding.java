/*
 * Binding base for the article_comment_fragment layout. It holds five bindable values (view model,
 * nickname, adapter, avatar URL and click listener) plus three views. It declares the setters a
 * subclass implements to store those values. The static inflate and bind methods pass
 * DataBindingUtil's default component to deprecated WithComponent variants, which inflate or bind
 * R.layout.article_comment_fragment.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.adapter.ListAdapter;
import com.edu.owlclass.mobile.business.article_detail.comment.CommentViewModel;
import com.edu.owlclass.mobile.widget.OwlLoading;
import com.edu.owlclass.mobile.widget.recycleview.LoadMoreRecycleView;

public abstract class ArticleCommentFragmentBinding extends ViewDataBinding {
    /**
     * The bindable values below are written by the subclass setters and read back by the getters.
     * They are protected so the subclass can assign them directly.
     */
    @Bindable
    protected CommentViewModel mViewModel;
    /**
     * Written by setEmptyNotice in ArticleCommentFragmentBindingImpl and returned by getNickname.
     */
    @Bindable
    protected String mNickname;
    @Bindable
    protected ListAdapter mAdapter;
    @Bindable
    protected String mAvatarUrl;
    @Bindable
    protected OnClickListener mClickListener;
    /**
     * Views from the layout; they are final and fixed for the life of the binding.
     */
    public final TextView moreText;
    public final OwlLoading owlLoading;
    public final LoadMoreRecycleView recyclerView;

    /**
     * In ArticleCommentFragmentBindingImpl, every setter stores its value. All except setViewModel
     * also set a dirty bit and request a rebind.
     */
    public abstract void setAdapter(ListAdapter listAdapter);

    public abstract void setAvatarUrl(String str);

    public abstract void setClickListener(OnClickListener onClickListener);

    public abstract void setEmptyNotice(String str);

    public abstract void setViewModel(CommentViewModel commentViewModel);

    /**
     * ArticleCommentFragmentBindingImpl passes 0 for _localFieldCount along with the three views
     * it resolved.
     */
    protected ArticleCommentFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView moreText, OwlLoading owlLoading, LoadMoreRecycleView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.moreText = moreText;
        this.owlLoading = owlLoading;
        this.recyclerView = recyclerView;
    }

    public CommentViewModel getViewModel() {
        return this.mViewModel;
    }

    public String getNickname() {
        return this.mNickname;
    }

    public ListAdapter getAdapter() {
        return this.mAdapter;
    }

    public String getAvatarUrl() {
        return this.mAvatarUrl;
    }

    public OnClickListener getClickListener() {
        return this.mClickListener;
    }

    public static ArticleCommentFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ArticleCommentFragmentBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ArticleCommentFragmentBinding) inflateInternal(inflater, R.layout.article_comment_fragment, root, attachToRoot, component);
    }

    /**
     * Inflates detached, with no parent, so the caller adds the root view.
     */
    public static ArticleCommentFragmentBinding inflate(LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ArticleCommentFragmentBinding inflateWithComponent(LayoutInflater inflater, Object component) {
        return (ArticleCommentFragmentBinding) inflateInternal(inflater, R.layout.article_comment_fragment, null, false, component);
    }

    /**
     * Binds an existing article_comment_fragment view instead of inflating one.
     */
    public static ArticleCommentFragmentBinding bind(View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ArticleCommentFragmentBinding bindWithComponent(View view, Object component) {
        return (ArticleCommentFragmentBinding) bind(component, view, R.layout.article_comment_fragment);
    }
}
