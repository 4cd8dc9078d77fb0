/*
 * ButterKnife binding that looks up the title bar's four child views by id and assigns them to its
 * package-visible fields; unbind clears them.
 */
package com.edu.owlclass.mobile.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;

public class MsgTitleBar_ViewBinding implements Unbinder {
  private MsgTitleBar target;

  public MsgTitleBar_ViewBinding(MsgTitleBar target) {
    // The bar itself serves as the root searched for the child views.
    this(target, target);
  }

  public MsgTitleBar_ViewBinding(MsgTitleBar target, View source) {
    this.target = target;

    // Fails when the id is missing or the view has another type, naming the field in the message.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
  }

  @Override
  public void unbind() {
    MsgTitleBar target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tvTitle = null;
    target.tvSelect = null;
    target.tvEdit = null;
  }
}
