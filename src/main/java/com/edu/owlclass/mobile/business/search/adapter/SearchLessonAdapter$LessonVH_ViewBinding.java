/*
 * Binds the lesson cell's title text and free-label image onto a LessonVH and clears both on
 * unbind.
 */
package com.edu.owlclass.mobile.business.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;

public class SearchLessonAdapter$LessonVH_ViewBinding implements Unbinder {
  private SearchLessonAdapter.LessonVH target;

  /**
   * Both lookups are required, so a layout missing either id fails at bind time instead of leaving
   * a null field.
   */
  public SearchLessonAdapter$LessonVH_ViewBinding(SearchLessonAdapter.LessonVH target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleView'", TextView.class);
    target.imgvFreeLabel = Utils.findRequiredViewAsType(source, R.id.imgv_free_label, "field 'imgvFreeLabel'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchLessonAdapter.LessonVH target = this.target;
    // A second unbind throws, because the target reference is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.imgvFreeLabel = null;
  }
}
