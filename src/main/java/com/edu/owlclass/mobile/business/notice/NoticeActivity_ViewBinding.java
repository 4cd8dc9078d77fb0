/*
 * Connects NoticeActivity's view fields to the views in its layout and later clears them. The
 * one-argument constructor uses the window's decor view as the root. The two-argument one looks up
 * each id under the given root and casts the view to the field's type. unbind nulls every field
 * and works once; a second call throws IllegalStateException.
 */
package com.edu.owlclass.mobile.business.notice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.notice.view.NavLayout;
import com.edu.owlclass.mobile.widget.MsgTitleBar;
import com.edu.owlclass.mobile.widget.OwlLoading;
import com.zalnotix.swipemenulistview.SwipeMenuListView;

public class NoticeActivity_ViewBinding implements Unbinder {
  private NoticeActivity target;

  public NoticeActivity_ViewBinding(NoticeActivity target) {
    // The decor view is the window's top view, so every id in the activity's content can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  public NoticeActivity_ViewBinding(NoticeActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, makes
    // findRequiredViewAsType throw, and the message names the field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", MsgTitleBar.class);
    target.btRead = Utils.findRequiredViewAsType(source, R.id.bt_read, "field 'btRead'", TextView.class);
    target.btDelete = Utils.findRequiredViewAsType(source, R.id.bt_delete, "field 'btDelete'", ImageView.class);
    target.rlEditBar = Utils.findRequiredViewAsType(source, R.id.rl_edit_bar, "field 'rlEditBar'", RelativeLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", SwipeMenuListView.class);
    target.tbNav = Utils.findRequiredViewAsType(source, R.id.tb_nav, "field 'tbNav'", NavLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", OwlLoading.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvEmpty'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.placeHolder, "field 'mEmptyView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the null check above catches any repeat call.
    this.target = null;

    target.titleBar = null;
    target.btRead = null;
    target.btDelete = null;
    target.rlEditBar = null;
    target.mListView = null;
    target.tbNav = null;
    target.loadingView = null;
    target.tvEmpty = null;
    target.mEmptyView = null;
  }
}
