/*
 * Attaches the order-detail activity's title bar, cover image and seven text fields to views in a
 * root view, and clears them in unbind. The one-argument constructor uses the window's decor view
 * as the root. Every lookup is required, so each layout the activity may choose must contain all
 * nine ids. The address views are not bound here; showOrder looks them up itself.
 */
package com.edu.owlclass.mobile.business.detail.live_order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.widget.TitleBar;

public class LiveOrderDetailAty_ViewBinding implements Unbinder {
  private LiveOrderDetailAty target;

  @UiThread
  public LiveOrderDetailAty_ViewBinding(LiveOrderDetailAty target) {
    // The decor view is the root of the whole window, so ids anywhere in the content layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveOrderDetailAty_ViewBinding(LiveOrderDetailAty target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or its view has another type, and names
    // the field in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvTotalAmountValue = Utils.findRequiredViewAsType(source, R.id.tv_total_amount_value, "field 'tvTotalAmountValue'", TextView.class);
    target.tvAmountValue = Utils.findRequiredViewAsType(source, R.id.tv_amount_value, "field 'tvAmountValue'", TextView.class);
    target.tvOrderSnValue = Utils.findRequiredViewAsType(source, R.id.tv_order_sn_value, "field 'tvOrderSnValue'", TextView.class);
    target.tvOrderStatusValue = Utils.findRequiredViewAsType(source, R.id.tv_order_status_value, "field 'tvOrderStatusValue'", TextView.class);
    target.tvOrderTvpeValue = Utils.findRequiredViewAsType(source, R.id.tv_order_tvpe_value, "field 'tvOrderTvpeValue'", TextView.class);
    target.tvPayTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_pay_time_value, "field 'tvPayTimeValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveOrderDetailAty target = this.target;
    // unbind may run only once; clearing target first makes a second call throw instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the activity drop its references to the views once binding ends.
    target.titleBar = null;
    target.ivCover = null;
    target.tvProductName = null;
    target.tvTotalAmountValue = null;
    target.tvAmountValue = null;
    target.tvOrderSnValue = null;
    target.tvOrderStatusValue = null;
    target.tvOrderTvpeValue = null;
    target.tvPayTimeValue = null;
  }
}
