/*
 * Looks up an AddressItem row's four text views by id in the inflated row and stores them in the
 * row's fields. It runs when AddressItem calls ButterKnife.bind. unbind drops those references,
 * and each binding can be cleared only once. The row's rootView is set by AddressItem itself and
 * is untouched here.
 */
package com.edu.owlclass.mobile.business.address;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;

public class AddressActivity$AddressItem_ViewBinding implements Unbinder {
  private AddressActivity.AddressItem target;

  public AddressActivity$AddressItem_ViewBinding(AddressActivity.AddressItem target, View source) {
    this.target = target;

    target.consignee = Utils.findRequiredViewAsType(source, R.id.consignee, "field 'consignee'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.editAddressBtn = Utils.findRequiredViewAsType(source, R.id.editAddressBtn, "field 'editAddressBtn'", TextView.class);
    target.delAddressBtn = Utils.findRequiredViewAsType(source, R.id.delAddressBtn, "field 'delAddressBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    AddressActivity.AddressItem target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.consignee = null;
    target.address = null;
    target.editAddressBtn = null;
    target.delAddressBtn = null;
  }
}
