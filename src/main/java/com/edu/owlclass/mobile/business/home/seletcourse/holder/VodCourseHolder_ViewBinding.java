/*
 * Fills VodCourseHolder's nine view fields, an image, a text and a container for each of three
 * course cells. unbind clears them again.
 */
package com.edu.owlclass.mobile.business.home.seletcourse.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;

public class VodCourseHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which marks the binding as cleared.
   */
  private VodCourseHolder target;

  public VodCourseHolder_ViewBinding(VodCourseHolder target, View source) {
    this.target = target;

    // Each lookup throws with the field name if its id is missing or has the wrong view type, so
    // the row layout needs all nine ids.
    target.courseOneImg = Utils.findRequiredViewAsType(source, R.id.course_one_img, "field 'courseOneImg'", ImageView.class);
    target.courseOneTx = Utils.findRequiredViewAsType(source, R.id.course_one_tx, "field 'courseOneTx'", TextView.class);
    target.courseOne = Utils.findRequiredViewAsType(source, R.id.course_one, "field 'courseOne'", RelativeLayout.class);
    target.courseTwoImg = Utils.findRequiredViewAsType(source, R.id.course_two_img, "field 'courseTwoImg'", ImageView.class);
    target.courseTwoTx = Utils.findRequiredViewAsType(source, R.id.course_two_tx, "field 'courseTwoTx'", TextView.class);
    target.courseTwo = Utils.findRequiredViewAsType(source, R.id.course_two, "field 'courseTwo'", RelativeLayout.class);
    target.courseThreeImg = Utils.findRequiredViewAsType(source, R.id.course_three_img, "field 'courseThreeImg'", ImageView.class);
    target.courseThreeTx = Utils.findRequiredViewAsType(source, R.id.course_three_tx, "field 'courseThreeTx'", TextView.class);
    target.courseThree = Utils.findRequiredViewAsType(source, R.id.course_three, "field 'courseThree'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VodCourseHolder target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.courseOneImg = null;
    target.courseOneTx = null;
    target.courseOne = null;
    target.courseTwoImg = null;
    target.courseTwoTx = null;
    target.courseTwo = null;
    target.courseThreeImg = null;
    target.courseThreeTx = null;
    target.courseThree = null;
  }
}
