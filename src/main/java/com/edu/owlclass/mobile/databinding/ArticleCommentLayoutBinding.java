/*
 * Binding base for the article_comment_layout layout. It holds two bindable values, a
 * CommentItemViewModel and a click listener, and twelve views. The views are the content and reply
 * texts, the like, reply and more layouts with their icons, the like count, the time text, and the
 * reply user and stars texts. A subclass implements setComment and setClickListener to store the
 * two values, and the getters read them back. The static inflate and bind methods pass
 * DataBindingUtil's default component to deprecated WithComponent variants, which inflate or bind
 * R.layout.article_comment_layout through ViewDataBinding.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.article_detail.CommentItemViewModel;
import com.edu.owlclass.mobile.widget.OwlEmojiconTextView;

public abstract class ArticleCommentLayoutBinding extends ViewDataBinding {
    /**
     * Protected so the implementing subclass can write it in setComment; getComment returns the
     * last stored value, or null before any call.
     */
    @Bindable
    protected CommentItemViewModel mComment;
    /**
     * Set through setClickListener; null until then.
     */
    @Bindable
    protected OnClickListener mClickListener;
    /**
     * The views are final and assigned once by the constructor from the layout the subclass
     * resolved.
     */
    public final OwlEmojiconTextView contentText;
    public final LinearLayout likeLayout;
    public final LinearLayout replyLayout;
    public final LinearLayout moreLayout;
    public final ImageView likeIcon;
    public final TextView likeCount;
    public final ImageView replyIcon;
    public final ImageView moreIcon;
    public final OwlEmojiconTextView replyText;
    public final TextView timeText;
    public final TextView replyStarsText;
    public final TextView replyUserText;

    public abstract void setClickListener(OnClickListener onClickListener);

    public abstract void setComment(CommentItemViewModel commentItemViewModel);

    /**
     * The argument order must match the fields. A subclass that swaps two views of the same type,
     * such as likeIcon and replyIcon, still compiles but assigns them to the wrong fields.
     */
    protected ArticleCommentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, OwlEmojiconTextView contentText, LinearLayout likeLayout, LinearLayout replyLayout, LinearLayout moreLayout, ImageView likeIcon, TextView likeCount, ImageView replyIcon, ImageView moreIcon, OwlEmojiconTextView replyText, TextView timeText, TextView replyStarsText, TextView replyUserText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentText = contentText;
        this.likeLayout = likeLayout;
        this.replyLayout = replyLayout;
        this.moreLayout = moreLayout;
        this.likeIcon = likeIcon;
        this.likeCount = likeCount;
        this.replyIcon = replyIcon;
        this.moreIcon = moreIcon;
        this.replyText = replyText;
        this.timeText = timeText;
        this.replyStarsText = replyStarsText;
        this.replyUserText = replyUserText;
    }

    public CommentItemViewModel getComment() {
        return this.mComment;
    }

    public OnClickListener getClickListener() {
        return this.mClickListener;
    }

    /**
     * attachToRoot decides whether the inflated tree is added to root.
     */
    public static ArticleCommentLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ArticleCommentLayoutBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ArticleCommentLayoutBinding) inflateInternal(inflater, R.layout.article_comment_layout, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and unattached, so the caller must add the root view.
     */
    public static ArticleCommentLayoutBinding inflate(LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ArticleCommentLayoutBinding inflateWithComponent(LayoutInflater inflater, Object component) {
        return (ArticleCommentLayoutBinding) inflateInternal(inflater, R.layout.article_comment_layout, null, false, component);
    }

    /**
     * Binds an existing article_comment_layout view instead of inflating a new one.
     */
    public static ArticleCommentLayoutBinding bind(View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ArticleCommentLayoutBinding bindWithComponent(View view, Object component) {
        return (ArticleCommentLayoutBinding) bind(component, view, R.layout.article_comment_layout);
    }
}
