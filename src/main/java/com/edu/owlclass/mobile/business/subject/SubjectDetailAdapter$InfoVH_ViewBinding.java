/*
 * Binds the header holder's single background image field to imgv_bg and clears it on unbind. A
 * second unbind throws, because target is cleared on the first.
 */
package com.edu.owlclass.mobile.business.subject;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;

public class SubjectDetailAdapter$InfoVH_ViewBinding implements Unbinder {
  private SubjectDetailAdapter.InfoVH target;

  public SubjectDetailAdapter$InfoVH_ViewBinding(SubjectDetailAdapter.InfoVH target, View source) {
    this.target = target;

    // imgvBg is the only header view that bindInfo writes to.
    target.imgvBg = Utils.findRequiredViewAsType(source, R.id.imgv_bg, "field 'imgvBg'", ImageView.class);
  }

  @Override
  public void unbind() {
    SubjectDetailAdapter.InfoVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgvBg = null;
  }
}
