/*
 * Looks up each view of the search layout by id, stores it in the matching field of SearchActivity
 * and attaches click listeners that call the activity's handlers. The views that carry listeners
 * are also kept in fields here, so unbind can remove their listeners after it clears the
 * activity's fields. A binding can be unbound once; a second call throws.
 */
package com.edu.owlclass.mobile.business.search;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.widget.OwlLoading;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null in unbind, which is how a repeat call is detected.
   */
  private SearchActivity target;

  /**
   * The views with click listeners below are kept only so that unbind can detach them.
   */
  private View searchView;

  private View cancelView;

  private View recommendView;

  private View clearView;

  private View hotKeyListView;

  private View netErrorView;

  private View retryView;

  private View clearTextView;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, the lookup throws an exception whose message includes
    // this description.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onSearchClick'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    searchView = view;
    // Each listener is a DebouncingOnClickListener, which filters rapid repeat clicks before
    // calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onCancelClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    // layout_recommend, and hot_key_list further down, both route to onLayoutClick.
    view = Utils.findRequiredView(source, R.id.layout_recommend, "field 'layoutRecommend' and method 'onLayoutClick'");
    target.layoutRecommend = view;
    recommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgv_clear, "field 'imgvClear' and method 'onClearClick'");
    target.imgvClear = Utils.castView(view, R.id.imgv_clear, "field 'imgvClear'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearClick();
      }
    });
    // Views without handlers are looked up and cast in one step.
    target.rvHistoryKeyList = Utils.findRequiredViewAsType(source, R.id.layout_key_container, "field 'rvHistoryKeyList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.hot_key_list, "field 'rvHotKeyList' and method 'onLayoutClick'");
    target.rvHotKeyList = Utils.castView(view, R.id.hot_key_list, "field 'rvHotKeyList'", RecyclerView.class);
    hotKeyListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutClick();
      }
    });
    target.owlLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'owlLoading'", OwlLoading.class);
    target.tvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvEmptyTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutNetError' and method 'blockClick'");
    target.layoutNetError = view;
    netErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.blockClick();
      }
    });
    target.resultPage = Utils.findRequiredViewAsType(source, R.id.result_page, "field 'resultPage'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.layoutHistory = Utils.findRequiredView(source, R.id.layout_history, "field 'layoutHistory'");
    // imgv_clear_text and retry only get listeners; the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.imgv_clear_text, "method 'clearText'");
    clearTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearText();
      }
    });
    view = Utils.findRequiredView(source, R.id.retry, "method 'retry'");
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first; then each listener is removed and the held view
    // dropped.
    target.etSearch = null;
    target.tvCancel = null;
    target.layoutRecommend = null;
    target.imgvClear = null;
    target.rvHistoryKeyList = null;
    target.rvHotKeyList = null;
    target.owlLoading = null;
    target.tvEmptyTip = null;
    target.layoutNetError = null;
    target.resultPage = null;
    target.tabLayout = null;
    target.layoutHistory = null;

    searchView.setOnClickListener(null);
    searchView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    recommendView.setOnClickListener(null);
    recommendView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    hotKeyListView.setOnClickListener(null);
    hotKeyListView = null;
    netErrorView.setOnClickListener(null);
    netErrorView = null;
    clearTextView.setOnClickListener(null);
    clearTextView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
