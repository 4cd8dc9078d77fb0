/*
 * Attaches the lesson fragment's grid. The constructor finds the required RecyclerView with id
 * info_container in the given root and assigns it to rvInfoContainer, and unbind clears it. A
 * second unbind throws IllegalStateException because target is already null.
 */
package com.edu.owlclass.mobile.business.detail.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;

public class LessonFragment_ViewBinding implements Unbinder {
  private LessonFragment target;

  @UiThread
  public LessonFragment_ViewBinding(LessonFragment target, View source) {
    this.target = target;

    // A missing or wrongly typed view makes findRequiredViewAsType throw, naming the field.
    target.rvInfoContainer = Utils.findRequiredViewAsType(source, R.id.info_container, "field 'rvInfoContainer'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvInfoContainer = null;
  }
}
