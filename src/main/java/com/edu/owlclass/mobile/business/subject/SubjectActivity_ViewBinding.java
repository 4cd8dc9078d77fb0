/*
 * Connects SubjectActivity's view fields to the layout and routes clicks on the retry view to
 * SubjectActivity.retry, following ButterKnife's Unbinder contract. The constructor finds each
 * view by id in a source view and writes it directly into the activity's fields. unbind undoes
 * this exactly once.
 */
package com.edu.owlclass.mobile.business.subject;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.widget.OwlLoading;
import com.edu.owlclass.mobile.widget.TitleBar;

public class SubjectActivity_ViewBinding implements Unbinder {
  private SubjectActivity target;

  private View retryView;

  public SubjectActivity_ViewBinding(SubjectActivity target) {
    // When no source is given, views are searched from the window's decor view, which covers the
    // whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  public SubjectActivity_ViewBinding(final SubjectActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type, so a
    // layout mismatch fails at bind time.
    target.rvSubject = Utils.findRequiredViewAsType(source, R.id.meal_detail, "field 'rvSubject'", RecyclerView.class);
    target.owlLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'owlLoading'", OwlLoading.class);
    target.layoutNetError = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutNetError'");
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.retry, "method 'retry'");
    // The view is kept so that unbind can remove its click listener.
    retryView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not start two
    // reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.retry();
      }
    });
  }

  @Override
  public void unbind() {
    SubjectActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSubject = null;
    target.owlLoading = null;
    target.layoutNetError = null;
    target.titleBar = null;

    retryView.setOnClickListener(null);
    retryView = null;
  }
}
