/*
 * Fills TeacherItemView's three view fields by looking up required children by id, and clears them
 * again on unbind.
 */
package com.edu.owlclass.mobile.business.home.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;

public class TeacherItemView_ViewBinding implements Unbinder {
  private TeacherItemView target;

  public TeacherItemView_ViewBinding(TeacherItemView target) {
    // The view itself serves as the root searched for the children.
    this(target, target);
  }

  public TeacherItemView_ViewBinding(TeacherItemView target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.teacherTip = Utils.findRequiredViewAsType(source, R.id.teacher_tip, "field 'teacherTip'", TextView.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'teacherName'", TextView.class);
  }

  @Override
  public void unbind() {
    TeacherItemView target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.teacherTip = null;
    target.teacherName = null;
  }
}
