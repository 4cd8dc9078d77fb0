/*
 * Routes clicks on a root view to LiveCourseViewListener.onClick through ButterKnife's debouncing
 * listener, which drops rapid repeated clicks. It keeps the view so that unbind can remove the
 * listener, and unbind throws on a second call.
 */
package com.edu.owlclass.mobile.business.home.live.course;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

public class LiveCourseDetailActivity$LiveCourseViewListener_ViewBinding implements Unbinder {
  private LiveCourseDetailActivity.LiveCourseViewListener target;

  private View view;

  public LiveCourseDetailActivity$LiveCourseViewListener_ViewBinding(
      final LiveCourseDetailActivity.LiveCourseViewListener target, View source) {
    this.target = target;

    // The view reference is kept only so that unbind can clear the listener it set.
    this.view = source;
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view.setOnClickListener(null);
    view = null;
  }
}
