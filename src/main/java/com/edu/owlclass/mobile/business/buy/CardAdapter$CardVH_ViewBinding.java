/*
 * Binds a card row: the constructor looks up six views by id in the inflated row and stores them
 * in the CardVH fields, and unbind clears those fields again. The binding owns the target
 * reference until unbind, which can run only once.
 */
package com.edu.owlclass.mobile.business.buy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;

public class CardAdapter$CardVH_ViewBinding implements Unbinder {
  private CardAdapter.CardVH target;

  @UiThread
  public CardAdapter$CardVH_ViewBinding(CardAdapter.CardVH target, View source) {
    this.target = target;

    // The required lookups fail immediately when an id is absent from the layout, so the layout
    // and these ids must stay in step.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'titleTxt'", TextView.class);
    target.priceTxt = Utils.findRequiredViewAsType(source, R.id.tv_card_price, "field 'priceTxt'", TextView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.imgv_card_label, "field 'logo'", ImageView.class);
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
    // bgDesc is bound as a plain View with no cast, because it is only shown or hidden.
    target.bgDesc = Utils.findRequiredView(source, R.id.bg_desc, "field 'bgDesc'");
    target.tvCardDesc = Utils.findRequiredViewAsType(source, R.id.tv_card_desc, "field 'tvCardDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardAdapter.CardVH target = this.target;
    // A second unbind throws, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.priceTxt = null;
    target.logo = null;
    target.tvCheck = null;
    target.bgDesc = null;
    target.tvCardDesc = null;
  }
}
