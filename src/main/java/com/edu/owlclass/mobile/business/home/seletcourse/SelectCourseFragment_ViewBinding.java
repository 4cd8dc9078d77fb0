/*
 * Binds the view fields of SelectCourseFragment from a root view by resource id, and wires the
 * click targets for search, the empty view and retry. Each click target is wrapped in a
 * DebouncingOnClickListener. Every lookup is required, so a layout without one of these ids fails
 * during construction. unbind() clears the fields and listeners and works once; a second call
 * throws.
 */
package com.edu.owlclass.mobile.business.home.seletcourse;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.widget.GradeSelectMenu;
import com.edu.owlclass.mobile.widget.OwlSwipeRefreshLayout;

public class SelectCourseFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null target means the bindings were already cleared.
   */
  private SelectCourseFragment target;

  /**
   * Views that were given click listeners, kept so unbind() can detach them.
   */
  private View searchButtonListener;

  private View emptyViewListener;

  private View retryListener;

  public SelectCourseFragment_ViewBinding(SelectCourseFragment target, View source) {
    this.target = target;

    target.homeSwitchGrade = Utils.findRequiredViewAsType(source, R.id.home_switch_grade, "field 'homeSwitchGrade'", TextView.class);
    View view;
    // The search button is both a field and a click target, so it is found as a plain View, cast
    // to TextView for the field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.home_search_btn, "field 'homeSearchBtn' and method 'onSearchClick'");
    target.homeSearchBtn = Utils.castView(view, R.id.home_search_btn, "field 'homeSearchBtn'", TextView.class);
    searchButtonListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    target.homeSearchBar = Utils.findRequiredViewAsType(source, R.id.home_search_bar, "field 'homeSearchBar'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.gradeSelectMenu = Utils.findRequiredViewAsType(source, R.id.grade_select_menu, "field 'gradeSelectMenu'", GradeSelectMenu.class);
    target.layoutNetError = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutNetError'");
    view = Utils.findRequiredView(source, R.id.layout_empty, "field 'layoutEmptyView' and method 'clickEmpty'");
    target.layoutEmptyView = view;
    emptyViewListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEmpty();
      }
    });
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSwipeRefreshLayout'", OwlSwipeRefreshLayout.class);
    target.mPreListLayout = Utils.findRequiredViewAsType(source, R.id.pre_list_layout, "field 'mPreListLayout'", LinearLayout.class);
    target.mStatusBarView = Utils.findRequiredView(source, R.id.v_barpadding, "field 'mStatusBarView'");
    // The retry view is not stored on the fragment; only its click is bound.
    view = Utils.findRequiredView(source, R.id.retry, "method 'retry'");
    retryListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
  }

  @Override
  public void unbind() {
    SelectCourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeSwitchGrade = null;
    target.homeSearchBtn = null;
    target.homeSearchBar = null;
    target.mRecyclerView = null;
    target.gradeSelectMenu = null;
    target.layoutNetError = null;
    target.layoutEmptyView = null;
    target.mSwipeRefreshLayout = null;
    target.mPreListLayout = null;
    target.mStatusBarView = null;

    // Removing the listeners stops these views from holding references to the fragment through
    // them.
    searchButtonListener.setOnClickListener(null);
    searchButtonListener = null;
    emptyViewListener.setOnClickListener(null);
    emptyViewListener = null;
    retryListener.setOnClickListener(null);
    retryListener = null;
  }
}
