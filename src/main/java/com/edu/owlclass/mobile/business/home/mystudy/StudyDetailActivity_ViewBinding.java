/*
 * Binds StudyDetailActivity's container, title bar, edit bar and delete text, and wires the delete
 * and cancel views to onDeleteClick and onCancelClick through debouncing listeners. The
 * one-argument constructor searches the window's decor view. unbind nulls the fields and clears
 * both listeners, and it may run only once.
 */
package com.edu.owlclass.mobile.business.home.mystudy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.widget.TitleBar;

public class StudyDetailActivity_ViewBinding implements Unbinder {
  private StudyDetailActivity target;

  /**
   * The button views are held here because cancel has no field on the activity and delete's field
   * is nulled before its listener is cleared.
   */
  private View deleteButton;
  private View cancelButton;

  @UiThread
  public StudyDetailActivity_ViewBinding(StudyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyDetailActivity_ViewBinding(final StudyDetailActivity target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    target.editDeleteLayout = Utils.findRequiredView(source, R.id.ll_edit, "field 'editDeleteLayout'");
    View view;
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onDeleteClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    deleteButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
    // The cancel view is required only for its click method; no field is assigned for it.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
    cancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyDetailActivity target = this.target;
    // Clearing target first makes a repeated unbind fail with the exception instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.titleBar = null;
    target.editDeleteLayout = null;
    target.tvDelete = null;

    deleteButton.setOnClickListener(null);
    deleteButton = null;
    cancelButton.setOnClickListener(null);
    cancelButton = null;
  }
}
