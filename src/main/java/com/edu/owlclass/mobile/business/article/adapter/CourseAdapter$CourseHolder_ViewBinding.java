/*
 * Binds a course row holder's image and title fields to views found in the row layout, and clears
 * them again on unbind.
 */
package com.edu.owlclass.mobile.business.article.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;

public class CourseAdapter$CourseHolder_ViewBinding implements Unbinder {
  private CourseAdapter.CourseHolder target;

  /**
   * Each lookup fails through Utils if its id is missing from source or the view has the wrong
   * type, so the row layout must contain both ids.
   */
  public CourseAdapter$CourseHolder_ViewBinding(CourseAdapter.CourseHolder target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseAdapter.CourseHolder target = this.target;
    // A second unbind throws, because the first call nulls target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvTitle = null;
  }
}
