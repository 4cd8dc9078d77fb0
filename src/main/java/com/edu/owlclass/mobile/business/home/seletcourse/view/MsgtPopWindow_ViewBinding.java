/*
 * Connects MsgtPopWindow to its inflated layout: it sets imgvMsgBg and routes clicks on the
 * background, cancel and confirm views to the fragment's handlers. Each click listener is
 * debounced, so repeated taps in quick succession run a handler once. unbind reverses every step
 * and may run only once.
 */
package com.edu.owlclass.mobile.business.home.seletcourse.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;

public class MsgtPopWindow_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private MsgtPopWindow target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View viewImgvMsgBg;

  private View viewBtnCancel;

  private View viewBtnSure;

  public MsgtPopWindow_ViewBinding(final MsgtPopWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the text names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.imgv_msg_bg, "field 'imgvMsgBg' and method 'onBgClick'");
    target.imgvMsgBg = Utils.castView(view, R.id.imgv_msg_bg, "field 'imgvMsgBg'", ImageView.class);
    viewImgvMsgBg = view;
    // target is final so these listeners can capture it and call the fragment on each click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBgClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClick'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onBtnClick'");
    viewBtnSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MsgtPopWindow target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgvMsgBg = null;

    viewImgvMsgBg.setOnClickListener(null);
    viewImgvMsgBg = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnSure.setOnClickListener(null);
    viewBtnSure = null;
  }
}
