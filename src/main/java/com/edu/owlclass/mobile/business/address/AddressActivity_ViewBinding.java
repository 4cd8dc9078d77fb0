/*
 * Connects AddressActivity's view fields to their layout ids and sends clicks from the add,
 * cancel, OK, province, loading overlay and picker background views to onViewClicked. Each
 * clickable view is also kept in a private field, so unbind can remove its listener after clearing
 * the activity's fields. Binding must happen before AddressActivity.onCreate touches its views,
 * since every field is looked up as a required view. Unbinding is one-shot.
 */
package com.edu.owlclass.mobile.business.address;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.widget.TitleBar;
import com.ywp.addresspickerlib.AddressPickerView;

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  /**
   * These fields hold the views that received listeners, so unbind can detach them without going
   * through the activity's own references, which are nulled first.
   */
  private View viewAddAddressBtn;

  private View viewEditCancel;

  private View viewEditOk;

  private View viewProvince;

  private View viewLoadingLayout;

  private View viewApvAddressBg;

  public AddressActivity_ViewBinding(AddressActivity target) {
    // Searches the whole window through the decor view, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.addressListLayout = Utils.findRequiredViewAsType(source, R.id.addressListLayout, "field 'addressListLayout'", LinearLayout.class);
    // A required view: if the layout lacks this id, the lookup fails here instead of leaving a
    // null field.
    view = Utils.findRequiredView(source, R.id.addAddressBtn, "field 'addAddressBtn' and method 'onViewClicked'");
    target.addAddressBtn = Utils.castView(view, R.id.addAddressBtn, "field 'addAddressBtn'", TextView.class);
    viewAddAddressBtn = view;
    // DebouncingOnClickListener passes the clicked view through, so onViewClicked can switch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.editCancel, "field 'editCancel' and method 'onViewClicked'");
    target.editCancel = Utils.castView(view, R.id.editCancel, "field 'editCancel'", TextView.class);
    viewEditCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.editOk, "field 'editOk' and method 'onViewClicked'");
    target.editOk = Utils.castView(view, R.id.editOk, "field 'editOk'", TextView.class);
    viewEditOk = view;
    // The view given to onViewClicked is editOk itself, whose "add" or "edit" tag and R.id.obj tag
    // drive the submit logic.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.consignee = Utils.findRequiredViewAsType(source, R.id.consignee, "field 'consignee'", EditText.class);
    target.telNumber = Utils.findRequiredViewAsType(source, R.id.telNumber, "field 'telNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.province, "field 'province' and method 'onViewClicked'");
    target.province = Utils.castView(view, R.id.province, "field 'province'", TextView.class);
    viewProvince = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", EditText.class);
    target.editAddressLayout = Utils.findRequiredViewAsType(source, R.id.editAddressLayout, "field 'editAddressLayout'", LinearLayout.class);
    target.apvAddress = Utils.findRequiredViewAsType(source, R.id.apvAddress, "field 'apvAddress'", AddressPickerView.class);
    target.apvAddressLayout = Utils.findRequiredViewAsType(source, R.id.apvAddressLayout, "field 'apvAddressLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.loadingLayout, "field 'loadingLayout' and method 'onViewClicked'");
    target.loadingLayout = Utils.castView(view, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    viewLoadingLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound only as a click target with no activity field. Its clicks go to onViewClicked under
    // the apvAddressBg id.
    view = Utils.findRequiredView(source, R.id.apvAddressBg, "method 'onViewClicked'");
    viewApvAddressBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddressActivity target = this.target;
    // Guards against double unbinding; target is cleared before the fields so a repeat call fails
    // fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.addressListLayout = null;
    target.addAddressBtn = null;
    target.scrollView = null;
    target.editCancel = null;
    target.editOk = null;
    target.consignee = null;
    target.telNumber = null;
    target.province = null;
    target.detail = null;
    target.editAddressLayout = null;
    target.apvAddress = null;
    target.apvAddressLayout = null;
    target.loadingLayout = null;

    // Listeners are removed after the fields are nulled, which is possible because the views were
    // kept in this class.
    viewAddAddressBtn.setOnClickListener(null);
    viewAddAddressBtn = null;
    viewEditCancel.setOnClickListener(null);
    viewEditCancel = null;
    viewEditOk.setOnClickListener(null);
    viewEditOk = null;
    viewProvince.setOnClickListener(null);
    viewProvince = null;
    viewLoadingLayout.setOnClickListener(null);
    viewLoadingLayout = null;
    viewApvAddressBg.setOnClickListener(null);
    viewApvAddressBg = null;
  }
}
