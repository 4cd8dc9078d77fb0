/*
 * Connects CourseInfoView's eight view fields to children found by resource id, and clears them on
 * unbind. The one-argument constructor searches the target view itself; the two-argument form
 * searches a given source view. Each lookup is required, so a missing id or a wrong child type
 * fails when binding, not on first use.
 */
package com.edu.owlclass.mobile.business.detail.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.widget.ExpandableTextView;

public class CourseInfoView_ViewBinding implements Unbinder {
  private CourseInfoView target;

  @UiThread
  public CourseInfoView_ViewBinding(CourseInfoView target) {
    this(target, target);
  }

  @UiThread
  public CourseInfoView_ViewBinding(CourseInfoView target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvTitle'", TextView.class);
    target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tvTeacher'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvIntroduce'", ExpandableTextView.class);
    target.tvHasSeen = Utils.findRequiredViewAsType(source, R.id.tv_has_seen, "field 'tvHasSeen'", TextView.class);
    // Fetched as a plain View, since the star button only needs selection state and a click
    // listener.
    target.btnStar = Utils.findRequiredView(source, R.id.btn_star, "field 'btnStar'");
    target.tvStars = Utils.findRequiredViewAsType(source, R.id.tv_stars, "field 'tvStars'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseInfoView target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the view's references to its children.
    target.tvTitle = null;
    target.tvTeacher = null;
    target.tvSource = null;
    target.tvCount = null;
    target.tvIntroduce = null;
    target.tvHasSeen = null;
    target.btnStar = null;
    target.tvStars = null;
  }
}
