/*
 * Binds the five views of a rect notice row into MsgAdapter.RectViewHolder and clears them again,
 * as a ButterKnife Unbinder. The constructor looks up each id under source and fails if a view is
 * missing or of the wrong type.
 */
package com.edu.owlclass.mobile.business.notice.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;

public class MsgAdapter$RectViewHolder_ViewBinding implements Unbinder {
  private MsgAdapter.RectViewHolder holder;

  public MsgAdapter$RectViewHolder_ViewBinding(MsgAdapter.RectViewHolder holder, View source) {
    this.holder = holder;

    holder.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", ImageView.class);
    holder.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    // The red dot is bound as a plain View, so no type cast is checked.
    holder.viewRedDot = Utils.findRequiredView(source, R.id.view_red_dot, "field 'viewRedDot'");
    holder.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    holder.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    MsgAdapter.RectViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the stored holder first makes a second unbind throw instead of silently clearing
    // again.
    this.holder = null;

    holder.cbSelect = null;
    holder.ivPic = null;
    holder.viewRedDot = null;
    holder.tvMsg = null;
    holder.tvTime = null;
  }
}
