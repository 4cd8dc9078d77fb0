/*
 * Finds the teacher activity's views by id under a root view and stores them in the activity's
 * fields. It also wires the retry button to the activity's retry method through a debouncing click
 * listener. The one-argument constructor binds against the window's decor view. unbind clears the
 * fields and the listener, and it can run only once.
 */
package com.edu.owlclass.mobile.business.teacher;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.widget.OwlLoading;
import com.edu.owlclass.mobile.widget.TitleBar;

public class TeacherInfoActivity_ViewBinding implements Unbinder {
  private TeacherInfoActivity target;

  private View retryView;

  public TeacherInfoActivity_ViewBinding(TeacherInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeacherInfoActivity_ViewBinding(final TeacherInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails, naming the given field, if the id is absent or the view is of
    // another type.
    target.rvTeacherDetail = Utils.findRequiredViewAsType(source, R.id.teacher_detail, "field 'rvTeacherDetail'", RecyclerView.class);
    target.owlLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'owlLoading'", OwlLoading.class);
    target.layoutNetError = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutNetError'");
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.retry, "method 'retry'");
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.retry();
      }
    });
  }

  @Override
  public void unbind() {
    TeacherInfoActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTeacherDetail = null;
    target.owlLoading = null;
    target.layoutNetError = null;
    target.titleBar = null;

    // Removing the listener stops the button from holding a reference to the activity.
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
