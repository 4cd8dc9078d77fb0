/*
 * Attaches GradeFragment's navigator, course grid and placeholder text: the constructor looks each
 * one up by id and fails if any is missing, and unbind nulls them so the fragment no longer holds
 * the views.
 */
package com.edu.owlclass.mobile.business.home.allcourses;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.widget.OwlNavigator;

public class GradeFragment_ViewBinding implements Unbinder {
  private GradeFragment target;

  @UiThread
  public GradeFragment_ViewBinding(GradeFragment target, View source) {
    this.target = target;

    target.mOwlNavigator = Utils.findRequiredViewAsType(source, R.id.navigator, "field 'mOwlNavigator'", OwlNavigator.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPlaceHolder = Utils.findRequiredViewAsType(source, R.id.placeHolder, "field 'mPlaceHolder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GradeFragment target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOwlNavigator = null;
    target.mRecyclerView = null;
    target.mPlaceHolder = null;
  }
}
