/*
 * Looks up the title bar in a TeacherCenterActivity's view tree and clears it again on unbind.
 */
package com.edu.owlclass.mobile.business.home.teacher;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.widget.TitleBar;

public class TeacherCenterActivity_ViewBinding implements Unbinder {
  private TeacherCenterActivity target;

  public TeacherCenterActivity_ViewBinding(TeacherCenterActivity target) {
    // With no source view, the window's decor view is searched, which holds the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public TeacherCenterActivity_ViewBinding(TeacherCenterActivity target, View source) {
    this.target = target;

    // Throws if title_bar is missing or is not a TitleBar.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    TeacherCenterActivity target = this.target;
    // unbind may run once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
  }
}
