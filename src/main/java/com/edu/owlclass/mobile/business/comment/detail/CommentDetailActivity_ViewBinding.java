/*
 * Finds every view CommentDetailActivity needs within a view tree and assigns them to the
 * activity's package-visible fields, then clears them again on unbind. The one-argument
 * constructor uses the window's decor view as the root, so the content view must already be set.
 * Each lookup is required: a missing id or a wrong view type fails with an exception that names
 * the field. unbind may run only once per instance.
 */
package com.edu.owlclass.mobile.business.comment.detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.widget.TitleBar;

import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView;

public class CommentDetailActivity_ViewBinding implements Unbinder {
  private CommentDetailActivity target;

  public CommentDetailActivity_ViewBinding(CommentDetailActivity target) {
    // The decor view covers the whole window, so ids anywhere in the content view resolve.
    this(target, target.getWindow().getDecorView());
  }

  public CommentDetailActivity_ViewBinding(CommentDetailActivity target, View source) {
    this.target = target;

    // The description strings appear in the exception message when an id is absent or has another
    // type, so keep them matching the activity's field names.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // Plain View lookups need no cast, so these fields accept whatever view type the layout uses
    // for that id.
    target.layoutSkip = Utils.findRequiredView(source, R.id.layout_skip, "field 'layoutSkip'");
    target.imgvAvatar = Utils.findRequiredViewAsType(source, R.id.imgv_avatar, "field 'imgvAvatar'", ImageView.class);
    target.tvCommentUserName = Utils.findRequiredViewAsType(source, R.id.tv_comment_username, "field 'tvCommentUserName'", TextView.class);
    target.tvCommentDate = Utils.findRequiredViewAsType(source, R.id.tv_comment_date, "field 'tvCommentDate'", TextView.class);
    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", EmojiconTextView.class);
    target.tvCommentStars = Utils.findRequiredViewAsType(source, R.id.tv_comment_stars, "field 'tvCommentStars'", TextView.class);
    target.layoutCommentStar = Utils.findRequiredView(source, R.id.layout_comment_star, "field 'layoutCommentStar'");
    target.containerResponse = Utils.findRequiredViewAsType(source, R.id.container_response, "field 'containerResponse'", ViewGroup.class);
    target.tvResponseUserName = Utils.findRequiredViewAsType(source, R.id.tv_response_username, "field 'tvResponseUserName'", TextView.class);
    target.tvResponseDate = Utils.findRequiredViewAsType(source, R.id.tv_response_date, "field 'tvResponseDate'", TextView.class);
    target.tvResponseContent = Utils.findRequiredViewAsType(source, R.id.tv_response_content, "field 'tvResponseContent'", TextView.class);
    target.tvResponseStars = Utils.findRequiredViewAsType(source, R.id.tv_response_stars, "field 'tvResponseStars'", TextView.class);
    target.layoutResponseStar = Utils.findRequiredView(source, R.id.layout_response_star, "field 'layoutResponseStar'");
  }

  @Override
  public void unbind() {
    CommentDetailActivity target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped before its fields are nulled, so this binding stops
    // holding the activity.
    this.target = null;

    target.titleBar = null;
    target.tvName = null;
    target.layoutSkip = null;
    target.imgvAvatar = null;
    target.tvCommentUserName = null;
    target.tvCommentDate = null;
    target.tvCommentContent = null;
    target.tvCommentStars = null;
    target.layoutCommentStar = null;
    target.containerResponse = null;
    target.tvResponseUserName = null;
    target.tvResponseDate = null;
    target.tvResponseContent = null;
    target.tvResponseStars = null;
    target.layoutResponseStar = null;
  }
}
