/*
 * Assigns NoCommentActivity's six view fields from a view tree and nulls them again on unbind. Any
 * missing or mistyped id fails with an exception that names the field. Here the title bar is a
 * MsgTitleBar found under title_bar.
 */
package com.edu.owlclass.mobile.business.comment.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.widget.MsgTitleBar;

public class NoCommentActivity_ViewBinding implements Unbinder {
  private NoCommentActivity target;

  public NoCommentActivity_ViewBinding(NoCommentActivity target) {
    // The decor view is used as the root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NoCommentActivity_ViewBinding(NoCommentActivity target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", MsgTitleBar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.layoutSkip = Utils.findRequiredView(source, R.id.layout_skip, "field 'layoutSkip'");
  }

  @Override
  public void unbind() {
    NoCommentActivity target = this.target;
    // Only one unbind is allowed per instance; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvReason = null;
    target.tvTime = null;
    target.titleBar = null;
    target.tvName = null;
    target.layoutSkip = null;
  }
}
