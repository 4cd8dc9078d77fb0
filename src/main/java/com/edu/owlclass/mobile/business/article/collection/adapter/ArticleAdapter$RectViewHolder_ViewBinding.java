/*
 * Copies the four views of one rectangular list row into a RectViewHolder and clears them again on
 * unbind. The constructor looks up each view by id in the row and casts it to the field's type.
 * unbind nulls the same fields and works only once: it empties target first, so a second call
 * finds it null and throws.
 */
package com.edu.owlclass.mobile.business.article.collection.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;

public class ArticleAdapter$RectViewHolder_ViewBinding implements Unbinder {
  private ArticleAdapter.RectViewHolder target;

  public ArticleAdapter$RectViewHolder_ViewBinding(ArticleAdapter.RectViewHolder target,
      View source) {
    this.target = target;

    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", ImageView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ArticleAdapter.RectViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbSelect = null;
    target.ivPic = null;
    target.tvMsg = null;
    target.tvTime = null;
  }
}
