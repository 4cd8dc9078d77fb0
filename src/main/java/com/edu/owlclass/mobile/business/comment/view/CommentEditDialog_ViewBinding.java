/*
 * ButterKnife binding that fills the dialog's four view fields by ID from the inflated root and
 * clears them again on unbind. Each lookup fails if the view is missing or has another type, and
 * the field name is given in the error.
 */
package com.edu.owlclass.mobile.business.comment.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

public class CommentEditDialog_ViewBinding implements Unbinder {
  private CommentEditDialog target;

  public CommentEditDialog_ViewBinding(CommentEditDialog target, View source) {
    this.target = target;

    // The field description is used only in the error raised when the lookup fails.
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EmojiconEditText.class);
    target.imgvEmoji = Utils.findRequiredViewAsType(source, R.id.imgv_emoji, "field 'imgvEmoji'", ImageView.class);
    target.tvTextCounter = Utils.findRequiredViewAsType(source, R.id.tv_text_counter, "field 'tvTextCounter'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentEditDialog target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the dialog from holding views after unbind.
    target.etComment = null;
    target.imgvEmoji = null;
    target.tvTextCounter = null;
    target.tvSubmit = null;
  }
}
