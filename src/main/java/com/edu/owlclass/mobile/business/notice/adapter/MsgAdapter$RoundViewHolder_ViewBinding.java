/*
 * Binds the six views of a round notice row into MsgAdapter.RoundViewHolder, including tvTitle,
 * which the rect row lacks, and clears them on unbind. Lookups fail at once when an id is absent
 * or has the wrong type. unbind may run only once per binding.
 */
package com.edu.owlclass.mobile.business.notice.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;

public class MsgAdapter$RoundViewHolder_ViewBinding implements Unbinder {
  private MsgAdapter.RoundViewHolder holder;

  public MsgAdapter$RoundViewHolder_ViewBinding(MsgAdapter.RoundViewHolder holder, View source) {
    this.holder = holder;

    holder.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", ImageView.class);
    holder.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    // viewRedDot needs only visibility changes, so it is bound untyped.
    holder.viewRedDot = Utils.findRequiredView(source, R.id.view_red_dot, "field 'viewRedDot'");
    holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    holder.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    holder.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    MsgAdapter.RoundViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // After this, the binding holds no holder, and any further unbind call throws
    // IllegalStateException.
    this.holder = null;

    holder.cbSelect = null;
    holder.ivPic = null;
    holder.viewRedDot = null;
    holder.tvTitle = null;
    holder.tvMsg = null;
    holder.tvTime = null;
  }
}
