/*
 * Fills a course tile holder's image, learner-count text and title fields from the tile layout,
 * and clears them again on unbind.
 */
package com.edu.owlclass.mobile.business.subject;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;

public class SubjectDetailAdapter$CourseVH_ViewBinding implements Unbinder {
  private SubjectDetailAdapter.CourseVH target;

  public SubjectDetailAdapter$CourseVH_ViewBinding(SubjectDetailAdapter.CourseVH target,
      View source) {
    this.target = target;

    // All three lookups are required, so the tile layout must contain every id, each with the
    // matching view type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    // titleView is bound to the id subjectName, and the adapter fills it with the course name.
    // textView holds the learner count.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.subjectName, "field 'titleView'", TextView.class);
  }

  @Override
  public void unbind() {
    SubjectDetailAdapter.CourseVH target = this.target;
    // Unbinding twice throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;
    target.titleView = null;
  }
}
