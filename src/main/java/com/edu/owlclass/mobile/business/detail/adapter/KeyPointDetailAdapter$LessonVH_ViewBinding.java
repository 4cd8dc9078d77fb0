/*
 * Attaches the title and free-label views of a lesson row to KeyPointDetailAdapter.LessonVH and
 * releases them on unbind. Both lookups are required and typed as TextView, so a layout missing
 * either id fails when the holder is built. A second unbind throws because the target is already
 * cleared.
 */
package com.edu.owlclass.mobile.business.detail.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;

public class KeyPointDetailAdapter$LessonVH_ViewBinding implements Unbinder {
  private KeyPointDetailAdapter.LessonVH target;

  @UiThread
  public KeyPointDetailAdapter$LessonVH_ViewBinding(KeyPointDetailAdapter.LessonVH target,
      View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleView'", TextView.class);
    target.imgvFreeLabel = Utils.findRequiredViewAsType(source, R.id.imgv_free_label, "field 'imgvFreeLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    KeyPointDetailAdapter.LessonVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.imgvFreeLabel = null;
  }
}
