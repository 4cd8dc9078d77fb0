/*
 * Binds LiveOrderListFragment's annotated fields to views found under a given root and routes
 * placeholder clicks to blockClick; unbind reverses both. Every lookup is required, so a missing
 * id or a wrong view type fails at bind time rather than later.
 */
package com.edu.owlclass.mobile.business.home.mystudy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;

public class LiveOrderListFragment_ViewBinding implements Unbinder {
  private LiveOrderListFragment target;

  /**
   * Kept so that unbind can detach the click listener after the fragment's own field has been
   * nulled.
   */
  private View placeHolderView;

  @UiThread
  public LiveOrderListFragment_ViewBinding(final LiveOrderListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mSubTitle = Utils.findRequiredViewAsType(source, R.id.subTitle, "field 'mSubTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.placeHolder, "field 'mPlaceHolder' and method 'blockClick'");
    target.mPlaceHolder = Utils.castView(view, R.id.placeHolder, "field 'mPlaceHolder'", LinearLayout.class);
    placeHolderView = view;
    // The debouncing listener drops repeat clicks that arrive right after one was already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.blockClick();
      }
    });
    target.owlLoading = Utils.findRequiredView(source, R.id.loading, "field 'owlLoading'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveOrderListFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTitle = null;
    target.mSubTitle = null;
    target.mPlaceHolder = null;
    target.owlLoading = null;

    placeHolderView.setOnClickListener(null);
    placeHolderView = null;
  }
}
