/*
 * Butterknife binding that looks up the RoomsActivity layout's views by id, stores them in the
 * activity's package-visible fields, and clears them again on unbind. The one-argument constructor
 * searches from the window's decor view, so the content view must already be set when it runs.
 */
package com.edu.owlclass.mobile.business.home.live.rooms;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.widget.TitleBar;

public class RoomsActivity_ViewBinding implements Unbinder {
  private RoomsActivity target;

  public RoomsActivity_ViewBinding(RoomsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RoomsActivity_ViewBinding(RoomsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view has another type.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    // emptyTitle is bound to the generic title id found first under the search root.
    target.emptyTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'emptyTitle'", TextView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
    // Kept as a plain View, so the error layout may be any view type.
    target.layoutError = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError'");
  }

  @Override
  public void unbind() {
    RoomsActivity target = this.target;
    // A second unbind throws; nulling target first means later calls hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.loading = null;
    target.retry = null;
    target.avatar = null;
    target.emptyTitle = null;
    target.layoutEmpty = null;
    target.layoutError = null;
  }
}
