/*
 * Finds the comment list, the edit-comment text view and the load-more frame in the fragment's
 * root view and stores them on the fragment, then sets them back to null on unbind.
 */
package com.edu.owlclass.mobile.business.comment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;

import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class CommentFragment_ViewBinding implements Unbinder {
  private CommentFragment target;

  public CommentFragment_ViewBinding(CommentFragment target, View source) {
    this.target = target;

    // Each lookup throws with the field name when the layout lacks that id, so a mismatched layout
    // fails during onCreateView.
    target.commentList = Utils.findRequiredViewAsType(source, R.id.rv_comment_list, "field 'commentList'", RecyclerView.class);
    target.tvEditComment = Utils.findRequiredViewAsType(source, R.id.tv_edit_comment, "field 'tvEditComment'", EmojiconTextView.class);
    target.layoutLoadMore = Utils.findRequiredViewAsType(source, R.id.layout_load_more, "field 'layoutLoadMore'", PtrFrameLayout.class);
  }

  @Override
  public void unbind() {
    CommentFragment target = this.target;
    // A second unbind throws, because the first one has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentList = null;
    target.tvEditComment = null;
    target.layoutLoadMore = null;
  }
}
