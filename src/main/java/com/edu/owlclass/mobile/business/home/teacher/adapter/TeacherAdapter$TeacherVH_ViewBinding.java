/*
 * Binds the views of one teacher row to the fields of TeacherAdapter.TeacherVH and later releases
 * them. The constructor looks up thirteen views in the inflated row by resource id, checks each
 * one's type and stores it in the holder, and unbind clears the same fields. It is reached through
 * ButterKnife.bind in the holder's constructor, and unbind may run only once per binding.
 */
package com.edu.owlclass.mobile.business.home.teacher.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;

public class TeacherAdapter$TeacherVH_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can clear it; a null value afterwards marks the binding as cleared.
   */
  private TeacherAdapter.TeacherVH target;

  @UiThread
  public TeacherAdapter$TeacherVH_ViewBinding(TeacherAdapter.TeacherVH target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of a different type fails here, and the
    // quoted field name appears in the message.
    target.imgvIcon = Utils.findRequiredViewAsType(source, R.id.imgv_icon, "field 'imgvIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBrief = Utils.findRequiredViewAsType(source, R.id.tv_brief, "field 'tvBrief'", TextView.class);
    target.containerTips = Utils.findRequiredViewAsType(source, R.id.container_tips, "field 'containerTips'", LinearLayout.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    // The course slots use the layout ids imageView/subjectName, imageView2/subjectName2 and
    // imageView3/subjectName3, in that order.
    target.imgvCourse = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imgvCourse'", ImageView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.subjectName, "field 'tvCourseName'", TextView.class);
    target.imgvCourse2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imgvCourse2'", ImageView.class);
    target.tvCourseName2 = Utils.findRequiredViewAsType(source, R.id.subjectName2, "field 'tvCourseName2'", TextView.class);
    target.imgvCourse3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'imgvCourse3'", ImageView.class);
    target.tvCourseName3 = Utils.findRequiredViewAsType(source, R.id.subjectName3, "field 'tvCourseName3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherAdapter.TeacherVH target = this.target;
    // A second call to unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets each view reference to null so the holder no longer keeps the row's views.
    target.imgvIcon = null;
    target.tvName = null;
    target.tvTitle = null;
    target.tvBrief = null;
    target.containerTips = null;
    target.tvDesc = null;
    target.tvMore = null;
    target.imgvCourse = null;
    target.tvCourseName = null;
    target.imgvCourse2 = null;
    target.tvCourseName2 = null;
    target.imgvCourse3 = null;
    target.tvCourseName3 = null;
  }
}
