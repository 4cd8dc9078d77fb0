/*
 * Attaches the image view of a picture row to PicAdapter.VH and releases it on unbind. The lookup
 * is required, so a layout without that id, or with a view there that is not an ImageView, fails
 * at bind time. A second unbind throws.
 */
package com.edu.owlclass.mobile.business.detail.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;

public class PicAdapter$VH_ViewBinding implements Unbinder {
  private PicAdapter.VH target;

  @UiThread
  public PicAdapter$VH_ViewBinding(PicAdapter.VH target, View source) {
    this.target = target;

    target.imgvPiece = Utils.findRequiredViewAsType(source, R.id.imgv_piece, "field 'imgvPiece'", ImageView.class);
  }

  @Override
  public void unbind() {
    PicAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgvPiece = null;
  }
}
