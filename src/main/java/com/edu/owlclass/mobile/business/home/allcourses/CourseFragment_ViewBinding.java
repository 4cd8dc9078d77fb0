/*
 * Attaches CourseFragment's views: the constructor finds the tab layout, pager, error view and
 * loading view by id, fails if any is missing, and routes search-bar clicks to search(). unbind
 * undoes all of this.
 */
package com.edu.owlclass.mobile.business.home.allcourses;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.widget.OwlLoading;

public class CourseFragment_ViewBinding implements Unbinder {
  private CourseFragment target;

  /**
   * Kept so unbind can detach the click listener from the search bar.
   */
  private View searchBar;

  @UiThread
  public CourseFragment_ViewBinding(final CourseFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mNetError = Utils.findRequiredView(source, R.id.netError, "field 'mNetError'");
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", OwlLoading.class);
    View view;
    view = Utils.findRequiredView(source, R.id.search_bar, "method 'search'");
    searchBar = view;
    // The debouncing listener drops a click that comes right after another, so a double tap posts
    // a single search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseFragment target = this.target;
    // Unbinding twice fails here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mNetError = null;
    target.mLoading = null;

    searchBar.setOnClickListener(null);
    searchBar = null;
  }
}
