/*
 * Finds each view of a card list row by its id and stores it on the row's view holder, then sets
 * those references back to null on unbind. The constructor must run before any holder field is
 * used, and unbind can succeed only once per binding.
 */
package com.edu.owlclass.mobile.business.buy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;

public class CardAdapter$CardVH_ViewBinding implements Unbinder {
  private CardAdapter.CardVH target;

  public CardAdapter$CardVH_ViewBinding(CardAdapter.CardVH target, View source) {
    this.target = target;

    // Each required lookup throws with the quoted field name when the layout lacks that id, so
    // layout ids and holder fields must stay in step.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'titleTxt'", TextView.class);
    target.activityPriceTxt = Utils.findRequiredViewAsType(source, R.id.tv_card_activity_price, "field 'activityPriceTxt'", TextView.class);
    target.priceTxt = Utils.findRequiredViewAsType(source, R.id.tv_card_price, "field 'priceTxt'", TextView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.imgv_card_label, "field 'logo'", ImageView.class);
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
    // bgDesc, spaceLine and descSpaceLine are bound as plain views without a type check.
    target.bgDesc = Utils.findRequiredView(source, R.id.bg_desc, "field 'bgDesc'");
    target.tvCardDesc = Utils.findRequiredViewAsType(source, R.id.tv_card_desc, "field 'tvCardDesc'", TextView.class);
    target.spaceLine = Utils.findRequiredView(source, R.id.space_line, "field 'spaceLine'");
    target.descSpaceLine = Utils.findRequiredView(source, R.id.desc_space_line, "field 'descSpaceLine'");
  }

  @Override
  public void unbind() {
    CardAdapter.CardVH target = this.target;
    // A second unbind throws, because the first one has already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.activityPriceTxt = null;
    target.priceTxt = null;
    target.logo = null;
    target.tvCheck = null;
    target.bgDesc = null;
    target.tvCardDesc = null;
    target.spaceLine = null;
    target.descSpaceLine = null;
  }
}
