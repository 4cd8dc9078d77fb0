/*
 * Binds and releases the single RecyclerView field of SearchPagerFragment. The constructor looks
 * up the view with id search_result inside the given root and assigns it, and unbind clears the
 * field again.
 */
package com.edu.owlclass.mobile.business.search.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;

public class SearchPagerFragment_ViewBinding implements Unbinder {
  private SearchPagerFragment target;

  @UiThread
  public SearchPagerFragment_ViewBinding(SearchPagerFragment target, View source) {
    this.target = target;

    // Throws, naming the field, if the layout lacks the id or the view is not a RecyclerView.
    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.search_result, "field 'rvSearchResult'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPagerFragment target = this.target;
    // A binding can be cleared only once; a second unbind finds the target already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSearchResult = null;
  }
}
