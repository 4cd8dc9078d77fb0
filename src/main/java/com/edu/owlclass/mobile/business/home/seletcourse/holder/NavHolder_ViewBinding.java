/*
 * Fills the fifteen view fields of a NavHolder from a source view and clears them on unbind. Each
 * of five nav cells contributes an image, a text and its container layout.
 */
package com.edu.owlclass.mobile.business.home.seletcourse.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;

/**
 * Assigns the target's fields directly, so those fields must be visible within this package.
 */
public class NavHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind; once it is null, the binding counts as cleared.
   */
  private NavHolder target;

  public NavHolder_ViewBinding(NavHolder target, View source) {
    this.target = target;

    // Each lookup throws with the field name if the id is missing from the source view or has
    // another view type, so the layout must contain all fifteen ids.
    target.navOneImg = Utils.findRequiredViewAsType(source, R.id.nav_one_img, "field 'navOneImg'", ImageView.class);
    target.navOneTx = Utils.findRequiredViewAsType(source, R.id.nav_one_tx, "field 'navOneTx'", TextView.class);
    target.navOne = Utils.findRequiredViewAsType(source, R.id.nav_one, "field 'navOne'", RelativeLayout.class);
    target.navTwoImg = Utils.findRequiredViewAsType(source, R.id.nav_two_img, "field 'navTwoImg'", ImageView.class);
    target.navTwoTx = Utils.findRequiredViewAsType(source, R.id.nav_two_tx, "field 'navTwoTx'", TextView.class);
    target.navTwo = Utils.findRequiredViewAsType(source, R.id.nav_two, "field 'navTwo'", RelativeLayout.class);
    target.navThreeImg = Utils.findRequiredViewAsType(source, R.id.nav_three_img, "field 'navThreeImg'", ImageView.class);
    target.navThreeTx = Utils.findRequiredViewAsType(source, R.id.nav_three_tx, "field 'navThreeTx'", TextView.class);
    target.navThree = Utils.findRequiredViewAsType(source, R.id.nav_three, "field 'navThree'", RelativeLayout.class);
    target.navFourImg = Utils.findRequiredViewAsType(source, R.id.nav_four_img, "field 'navFourImg'", ImageView.class);
    target.navFourTx = Utils.findRequiredViewAsType(source, R.id.nav_four_tx, "field 'navFourTx'", TextView.class);
    target.navFour = Utils.findRequiredViewAsType(source, R.id.nav_four, "field 'navFour'", RelativeLayout.class);
    target.navFiveImg = Utils.findRequiredViewAsType(source, R.id.nav_five_img, "field 'navFiveImg'", ImageView.class);
    target.navFiveTx = Utils.findRequiredViewAsType(source, R.id.nav_five_tx, "field 'navFiveTx'", TextView.class);
    target.navFive = Utils.findRequiredViewAsType(source, R.id.nav_five, "field 'navFive'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NavHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the views of this item.
    target.navOneImg = null;
    target.navOneTx = null;
    target.navOne = null;
    target.navTwoImg = null;
    target.navTwoTx = null;
    target.navTwo = null;
    target.navThreeImg = null;
    target.navThreeTx = null;
    target.navThree = null;
    target.navFourImg = null;
    target.navFourTx = null;
    target.navFour = null;
    target.navFiveImg = null;
    target.navFiveTx = null;
    target.navFive = null;
  }
}
