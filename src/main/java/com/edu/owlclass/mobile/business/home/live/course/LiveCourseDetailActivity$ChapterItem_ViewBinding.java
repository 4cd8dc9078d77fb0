/*
 * Binds the views of a chapter row to the fields of a ChapterItem, and nulls them again on unbind.
 * Each view is required and cast to its field's type, except line, which is kept as a plain View.
 * unbind throws if the bindings were already cleared.
 */
package com.edu.owlclass.mobile.business.home.live.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;

public class LiveCourseDetailActivity$ChapterItem_ViewBinding implements Unbinder {
  private LiveCourseDetailActivity.ChapterItem target;

  /**
   * A missing id, or a widget of the wrong type, fails here when the binding is built.
   */
  public LiveCourseDetailActivity$ChapterItem_ViewBinding(LiveCourseDetailActivity.ChapterItem target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.chapterName = Utils.findRequiredViewAsType(source, R.id.chapterName, "field 'chapterName'", TextView.class);
    target.openTime = Utils.findRequiredViewAsType(source, R.id.openTime, "field 'openTime'", TextView.class);
    // Only View is needed for this field, so there is no type check on this lookup.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.playBackTip = Utils.findRequiredViewAsType(source, R.id.play_back_tip, "field 'playBackTip'", ImageView.class);
    target.playTryTip = Utils.findRequiredViewAsType(source, R.id.play_try_tip, "field 'playTryTip'", TextView.class);
    target.tvCourseStatus = Utils.findRequiredViewAsType(source, R.id.tv_course_status, "field 'tvCourseStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is cleared before the fields are nulled, so a repeated unbind throws instead of
    // nulling the fields twice.
    LiveCourseDetailActivity.ChapterItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.chapterName = null;
    target.openTime = null;
    target.line = null;
    target.playBackTip = null;
    target.playTryTip = null;
    target.tvCourseStatus = null;
  }
}
