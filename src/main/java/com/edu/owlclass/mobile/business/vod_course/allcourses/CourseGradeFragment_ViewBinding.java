/*
 * Wires CourseGradeFragment's navigator, grid and placeholder fields to views in the inflated
 * layout. If an id is missing or of the wrong type, it fails with the field name. unbind clears
 * the fields again.
 */
package com.edu.owlclass.mobile.business.vod_course.allcourses;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.widget.OwlNavigator;

public class CourseGradeFragment_ViewBinding implements Unbinder {
  private CourseGradeFragment target;

  public CourseGradeFragment_ViewBinding(CourseGradeFragment target, View source) {
    this.target = target;

    target.mOwlNavigator = Utils.findRequiredViewAsType(source, R.id.navigator, "field 'mOwlNavigator'", OwlNavigator.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPlaceHolder = Utils.findRequiredViewAsType(source, R.id.placeHolder, "field 'mPlaceHolder'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseGradeFragment target = this.target;
    // A second unbind throws, because target is nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOwlNavigator = null;
    target.mRecyclerView = null;
    target.mPlaceHolder = null;
  }
}
