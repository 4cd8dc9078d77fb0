/*
 * Connects the views of a course info row to the fields of CourseAdapter.InfoVH and later releases
 * them. The constructor looks up each view by id under the row's root view and stores it on the
 * holder. unbind nulls those fields and the stored holder, so a binding can be undone only once.
 */
package com.edu.owlclass.mobile.business.detail.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.widget.ExpandableTextView;

public class CourseAdapter$InfoVH_ViewBinding implements Unbinder {
  private CourseAdapter.InfoVH target;

  @UiThread
  public CourseAdapter$InfoVH_ViewBinding(CourseAdapter.InfoVH target, View source) {
    this.target = target;

    // Every lookup is required: findRequiredViewAsType throws when source lacks the id or the view
    // is not of the given class, and the quoted field name goes into that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tvTeacher'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvIntroduce'", ExpandableTextView.class);
    target.tvHasSeen = Utils.findRequiredViewAsType(source, R.id.tv_has_seen, "field 'tvHasSeen'", TextView.class);
    target.btnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btnBuy'", TextView.class);
    target.btnCollect = Utils.findRequiredViewAsType(source, R.id.btn_collect, "field 'btnCollect'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseAdapter.InfoVH target = this.target;
    // A second unbind finds target already null and fails here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPrice = null;
    target.tvTeacher = null;
    target.tvSource = null;
    target.tvCount = null;
    target.tvIntroduce = null;
    target.tvHasSeen = null;
    target.btnBuy = null;
    target.btnCollect = null;
  }
}
