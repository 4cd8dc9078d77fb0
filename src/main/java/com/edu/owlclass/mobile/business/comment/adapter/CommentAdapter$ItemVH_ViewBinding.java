/*
 * Attaches the views of one comment row to the fields of a CommentAdapter.ItemVH, and detaches
 * them again. The constructor looks up each view by its resource id inside the inflated row and
 * stores it on the holder. unbind nulls those same fields so the holder no longer refers to the
 * views. The constructor must run before the fields are used, and unbind may run only once.
 */
package com.edu.owlclass.mobile.business.comment.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;

import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView;

public class CommentAdapter$ItemVH_ViewBinding implements Unbinder {
  private CommentAdapter.ItemVH target;

  public CommentAdapter$ItemVH_ViewBinding(CommentAdapter.ItemVH target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row layout or the view has a
    // different type, so a layout change that removes one of these ids fails when the holder is
    // created.
    target.imgvAvatar = Utils.findRequiredViewAsType(source, R.id.imgv_avatar, "field 'imgvAvatar'", ImageView.class);
    target.tvCommentUserName = Utils.findRequiredViewAsType(source, R.id.tv_comment_username, "field 'tvCommentUserName'", TextView.class);
    target.tvCommentDate = Utils.findRequiredViewAsType(source, R.id.tv_comment_date, "field 'tvCommentDate'", TextView.class);
    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", EmojiconTextView.class);
    target.tvCommentStars = Utils.findRequiredViewAsType(source, R.id.tv_comment_stars, "field 'tvCommentStars'", TextView.class);
    // The star areas are only clicked and selected, so they are looked up as plain Views with no
    // cast.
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
    CommentAdapter.ItemVH target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is cleared before the holder's fields, so this instance is
    // marked used even if a later line fails.
    this.target = null;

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
