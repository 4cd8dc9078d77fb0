/*
 * Binds the views of one course row in the live course list to the fields of a
 * CourseListViewHolder, and clears those fields again on unbind. The constructor looks up each
 * view by its resource id under the given root and casts it to the field's type. unbind drops the
 * target and nulls every field, and it may run only once.
 */
package com.edu.owlclass.mobile.business.home.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.home.live.rooms.view.TeahInfoView;

public class CourseListAdapter$CourseListViewHolder_ViewBinding implements Unbinder {
  private CourseListAdapter.CourseListViewHolder target;

  /**
   * Each lookup is required, so a layout that lacks any of these ids, or has one of the wrong
   * widget type, fails here rather than later when the row is filled.
   */
  public CourseListAdapter$CourseListViewHolder_ViewBinding(
      CourseListAdapter.CourseListViewHolder target, View source) {
    this.target = target;

    // The string names the field, so a failed lookup can report which field it was for.
    target.subjectName = Utils.findRequiredViewAsType(source, R.id.subject_name, "field 'subjectName'", TextView.class);
    target.courseName = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'courseName'", TextView.class);
    target.openTime = Utils.findRequiredViewAsType(source, R.id.open_time, "field 'openTime'", TextView.class);
    target.ivCourseType = Utils.findRequiredViewAsType(source, R.id.iv_course_type, "field 'ivCourseType'", ImageView.class);
    target.disCountPriceUnit = Utils.findRequiredViewAsType(source, R.id.disCountPriceUnit, "field 'disCountPriceUnit'", TextView.class);
    target.disCountPrice = Utils.findRequiredViewAsType(source, R.id.disCountPrice, "field 'disCountPrice'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.tvFree = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tvFree'", TextView.class);
    target.tvBuyCourse = Utils.findRequiredViewAsType(source, R.id.tv_buy_course, "field 'tvBuyCourse'", TextView.class);
    target.tvHadBuy = Utils.findRequiredViewAsType(source, R.id.tv_had_buy, "field 'tvHadBuy'", TextView.class);
    target.teachersLayout = Utils.findRequiredViewAsType(source, R.id.teachers_layout, "field 'teachersLayout'", TeahInfoView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local first and the field is cleared before the views are nulled,
    // so a second unbind call finds null and throws instead of running again.
    CourseListAdapter.CourseListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subjectName = null;
    target.courseName = null;
    target.openTime = null;
    target.ivCourseType = null;
    target.disCountPriceUnit = null;
    target.disCountPrice = null;
    target.price = null;
    target.tvFree = null;
    target.tvBuyCourse = null;
    target.tvHadBuy = null;
    target.teachersLayout = null;
  }
}
