/*
 * Fills the six fields of a RoundViewHolder from a row view and clears them on unbind. Each lookup
 * is by id and fails at once if the layout lacks that id or holds a view of another type, so the
 * row layout must contain all six.
 */
package com.edu.owlclass.mobile.business.article.collection.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;

public class ArticleAdapter$RoundViewHolder_ViewBinding implements Unbinder {
  private ArticleAdapter.RoundViewHolder target;

  public ArticleAdapter$RoundViewHolder_ViewBinding(ArticleAdapter.RoundViewHolder target,
      View source) {
    this.target = target;

    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", ImageView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    // viewRedDot is a plain View, so it is looked up without a type cast.
    target.viewRedDot = Utils.findRequiredView(source, R.id.view_red_dot, "field 'viewRedDot'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ArticleAdapter.RoundViewHolder target = this.target;
    // Clearing this.target before the fields makes any later unbind throw rather than clear a
    // holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbSelect = null;
    target.ivPic = null;
    target.viewRedDot = null;
    target.tvTitle = null;
    target.tvMsg = null;
    target.tvTime = null;
  }
}
