/*
 * Screen for listing, picking, adding, editing and deleting the user's postal addresses, with all
 * data work delegated to an AddressContract presenter. onCreate loads the list. showAddresses
 * rebuilds one row per address. Row taps return the chosen address to the caller, and the edit and
 * add buttons open a shared form whose OK button carries an "add" or "edit" tag. Before every
 * presenter call the loading overlay is shown through showLoading; showAddresses or a
 * show…Failed method hides it again. The form's text and the parsed region fields are shared
 * state, refilled by fillForm or the picker and wiped by clearForm.
 */
package com.edu.owlclass.mobile.business.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.OwlBaseActivity;
import com.edu.owlclass.mobile.data.api.AddressResp;
import com.edu.owlclass.mobile.utils.LogUtils;
import com.edu.owlclass.mobile.utils.ToastUtils;
import com.edu.owlclass.mobile.widget.ConfirmDialog;
import com.edu.owlclass.mobile.widget.TitleBar;
import com.ywp.addresspickerlib.AddressPickerView;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class AddressActivity extends OwlBaseActivity implements AddressContract.AddressView {

    /**
     * Same key in both directions: the caller passes the current address in under it, and the
     * chosen address goes back under it in the result Intent.
     */
    public static final String ADDRESS_EXTRA_KEY = "INTENT_PARAMS_ADDRESS";
    TitleBar titlebar;
    LinearLayout addressListLayout;
    TextView addAddressBtn;
    ScrollView scrollView;
    TextView editCancel;
    TextView editOk;
    EditText consignee;
    EditText telNumber;
    TextView province;
    EditText detail;
    LinearLayout editAddressLayout;
    AddressPickerView apvAddress;
    RelativeLayout apvAddressLayout;
    RelativeLayout loadingLayout;
    /**
     * Filled either by the picker callback or by fillForm. validateInput checks only the visible
     * province text, so these parts must be kept in step with it.
     */
    String provinceName, cityName, countryName;
    String consigneeName, telNumberValue, detailAddress, postalCode;
    /**
     * Starts as the address passed in by the caller. showAddresses replaces it with the freshly
     * loaded item that has the same id, so later back presses return current data.
     */
    AddressResp.Item defaultAddress;
    AddressContract.AddressPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        initApvAddress();
        defaultAddress = (AddressResp.Item) getIntent().getSerializableExtra(ADDRESS_EXTRA_KEY);
        // The presenter field is set only through setPresenter, so the next line's loadAddresses
        // depends on the AddressPresenter constructor calling back into setPresenter.
        new AddressPresenter(this);
        // Shows the loading overlay before the first load, so the list is blocked until
        // showAddresses or showLoadFailed hides it.
        showLoading();
        presenter.loadAddresses();
    }

    private void initApvAddress() {
        apvAddress.setOnAddressPickerSure(new AddressPickerView.OnAddressPickerSureListener() {
            @Override
            public void onSureClick(String address, String addressId, String zipCode, String areaId) {
                postalCode = zipCode;
                province.setText(address);
                // The picker's address is expected to hold at least three space-separated parts,
                // read as province, city and county. fillForm builds the label the same way, for
                // example "A B C".
                String[] arrayStr = address.split(" ");
                provinceName = arrayStr[0];
                cityName = arrayStr[1];
                countryName = arrayStr[2];
                LogUtils.logInfo("ApvAddress", "mProvince = " + provinceName + " ; mCity = " + cityName + " ; mCountry = " + countryName);
                apvAddressLayout.setVisibility(View.GONE);
            }
        });
        apvAddressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apvAddressLayout.setVisibility(View.GONE);
            }
        });
    }

    private void initTitleBar() {
        titlebar.setTitle("我的地址");
        titlebar.setBackGone(true);
        titlebar.setRightGone(false);
        titlebar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no known default, the result is never set, so the caller receives the
                // framework's default cancelled result.
                if (defaultAddress != null) {
                    Intent i = new Intent();
                    i.putExtra(ADDRESS_EXTRA_KEY, defaultAddress);
                    setResult(RESULT_OK, i);
                }
                finish();
            }
        });
    }

    @Override
    public void setPresenter(AddressContract.AddressPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showAddFailed() {
        hideLoading();
        ToastUtils.show("增加地址失败,请稍后尝试");
    }

    @Override
    public void showEditFailed() {
        hideLoading();
        ToastUtils.show("编辑地址失败,请稍后尝试");
    }

    @Override
    public void showDeleteFailed() {
        hideLoading();
        ToastUtils.show("删除地址失败,请稍后尝试");
    }

    @Override
    public void showLoadFailed() {
        hideLoading();
        ToastUtils.show("获取地址失败,请稍后尝试");
    }

    @Override
    public void showAddresses(ArrayList<AddressResp.Item> addresses) {
        if (addresses != null) {
            // The list is rebuilt from scratch on every load. A null list leaves the old rows in
            // place but still closes the form and the overlay.
            addressListLayout.removeAllViews();
            for (AddressResp.Item item : addresses) {
                // Ids are compared, not instances, so the freshly loaded copy of the current
                // address becomes the new defaultAddress.
                if (isDefaultAddress(item)) {
                    defaultAddress = item;
                }
                AddressItem addressItem = new AddressItem(this);
                addressItem.consignee.setText(item.consignee);
                addressItem.address.setText(formatAddress(item));
                addressItem.editAddressBtn.setTag(item);
                addressItem.editAddressBtn.setOnClickListener(onEditClickListener);
                addressItem.delAddressBtn.setTag(item);
                addressItem.delAddressBtn.setOnClickListener(onDeleteClickListener);
                addressItem.rootView.setTag(item);
                addressItem.rootView.setOnClickListener(onItemClickListener);
                addressListLayout.addView(addressItem.rootView);
            }
            // The add button is hidden at exactly five addresses. For example, four shows it and
            // five hides it; any other count shows it again.
            addAddressBtn.setVisibility(addresses.size() == 5 ? View.GONE : View.VISIBLE);
        }
        loadingLayout.setVisibility(View.GONE);
        clearForm();
        editAddressLayout.setVisibility(View.GONE);
    }

    View.OnClickListener onItemClickListener = v -> onItemClicked(v);

    private void onItemClicked(View v) {
        // Each row's root view carries its item as a tag, set in showAddresses, so the listener
        // needs no index lookup.
        AddressResp.Item item = (AddressResp.Item) v.getTag();
        Intent i = new Intent();
        i.putExtra(ADDRESS_EXTRA_KEY, item);
        setResult(RESULT_OK, i);
        finish();
    }

    View.OnClickListener onEditClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AddressResp.Item item = (AddressResp.Item) v.getTag();
            fillForm(item);
            // The plain tag selects the mode read by onViewClicked. The R.id.obj keyed tag holds
            // the item to update, and the two coexist on the same view.
            editOk.setTag("edit");
            editOk.setTag(R.id.obj, item);
            apvAddress.reset();
            editAddressLayout.setVisibility(View.VISIBLE);
        }
    };
    View.OnClickListener onDeleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AddressResp.Item item = (AddressResp.Item) v.getTag();
            // The address currently in use, matched by id, cannot be deleted; only other addresses
            // get the confirmation dialog.
            if (!isDefaultAddress(item)) {
                new ConfirmDialog.Builder(AddressActivity.this).setTitle("是否删除该地址")
                        .setPositiveButton("删除", new ConfirmDialog.DialogButtonListener() {
                            @Override
                            public void onButtonClick(ConfirmDialog dialog) {
                                deleteAddress(item);
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new ConfirmDialog.DialogButtonListener() {
                            @Override
                            public void onButtonClick(ConfirmDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .buildAndShow();
            } else {
                ToastUtils.show("地址正在使用当中");
            }
        }
    };

    private boolean isDefaultAddress(AddressResp.Item item) {
        return defaultAddress != null && item.id == defaultAddress.id;
    }

    private void deleteAddress(AddressResp.Item item) {
        showLoading();
        presenter.deleteAddress(item);
    }

    private String formatAddress(AddressResp.Item item) {
        // Joins the parts with no separator. For example, "A", "B", "C" and "12 Road" become
        // "ABC12 Road".
        return item.province + item.city + item.country + item.detail;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected String getPageName() {
        return "我的地址页";
    }

    /**
     * Single click handler for the form and overlay views, wired by AddressActivity_ViewBinding.
     * For editOk the clicked view is editOk itself, so its tags choose between add and edit.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addAddressBtn:
                // The form is cleared before opening, so values left from an earlier edit never
                // leak into a new address.
                editOk.setTag("add");
                clearForm();
                apvAddress.reset();
                editAddressLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.editCancel:
                hideKeyboard(view);
                clearForm();
                apvAddressLayout.setVisibility(View.GONE);
                editAddressLayout.setVisibility(View.GONE);
                break;
            case R.id.editOk:
                hideKeyboard(view);
                // Nothing is sent and no overlay is shown unless validation passes; a failed check
                // leaves the form open with a toast.
                if (validateInput()) {
                    LogUtils.logInfo("ApvAddress", "editOk = mProvince = " + provinceName + " ; mCity = " + cityName + " ; mCountry = " + countryName + " ; mConsignee = " + consigneeName + " ; mTelNumber = " + telNumberValue + " ; mDetail = " + detailAddress);
                    showLoading();
                    if ("add".equals(view.getTag())) {
                        presenter.addAddress(consigneeName, telNumberValue, provinceName, postalCode, cityName, countryName, detailAddress);
                    } else if ("edit".equals(view.getTag())) {
                        AddressResp.Item item = (AddressResp.Item) view.getTag(R.id.obj);
                        presenter.editAddress(item, consigneeName, telNumberValue, provinceName, postalCode, cityName, countryName, detailAddress);
                    }
                }
                break;
            case R.id.province:
                apvAddress.reset();
                hideKeyboard(view);
                apvAddressLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.loadingLayout:
                // the loading overlay only swallows clicks
                break;
        }
    }

    @Override
    public void showLoading() {
        hideKeyboard(editOk);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingLayout.getChildAt(0).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
        loadingLayout.getChildAt(0).setVisibility(View.GONE);
    }

    private void hideKeyboard(View view) {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    class AddressItem {
        TextView consignee;
        TextView address;
        TextView editAddressBtn;
        TextView delAddressBtn;
        View rootView;

        AddressItem(Context context) {
            // Inflated with no parent, so the row's own layout params come from addView.
            // ButterKnife.bind fills the row's fields through
            // AddressActivity$AddressItem_ViewBinding.
            rootView = LayoutInflater.from(context).inflate(R.layout.desgin_address_item, null);
            ButterKnife.bind(this, rootView);
        }
    }

    private boolean validateInput() {
        // Checks run in form order and stop at the first failure, which shows one toast per
        // attempt. The name, phone and detail are copied into fields only when valid.
        if (!TextUtils.isEmpty(String.valueOf(consignee.getText()))) {
            consigneeName = String.valueOf(consignee.getText());
        } else {
            ToastUtils.show("请填写名字");
            return false;
        }
        if (!TextUtils.isEmpty(String.valueOf(telNumber.getText())) && isValidPhone(String.valueOf(telNumber.getText()))) {
            telNumberValue = String.valueOf(telNumber.getText());
        } else {
            ToastUtils.show("请填写11位手机号有效号码");
            return false;
        }
        // Only the visible label is checked. The province, city, county and postal code fields
        // come from the picker callback or fillForm.
        if (TextUtils.isEmpty(String.valueOf(province.getText()))) {
            ToastUtils.show("请选择地区信息");
            return false;
        }
        if (!TextUtils.isEmpty(String.valueOf(detail.getText()))) {
            detailAddress = String.valueOf(detail.getText());
        } else {
            ToastUtils.show("请填写街道门牌信息");
            return false;
        }
        return true;
    }

    public static boolean isValidPhone(String mobiles) {
        // Needs the whole string to be 11 digits: a listed prefix followed by exactly eight
        // digits. For example, "13812345678" passes, while "1381234567" fails the final
        // eight-digit count.
        String telRegex = "^((13[0-9])|(14[57])|(15[0-35-9])|(17[035-8])|(18[0-9])|166|198|199|(147))\\d{8}$";
        return Pattern.compile(telRegex, Pattern.CASE_INSENSITIVE).matcher(mobiles).matches();
    }

    private void clearForm() {
        // Resets the text and every cached value to empty, so a cancelled edit cannot pass stale
        // region or contact data into the next add.
        consignee.setText("");
        telNumber.setText("");
        detail.setText("");
        province.setText("");
        postalCode = "";
        provinceName = "";
        cityName = "";
        countryName = "";
        detailAddress = "";
        consigneeName = "";
        telNumberValue = "";
    }

    private void fillForm(AddressResp.Item item) {
        consignee.setText(item.consignee);
        telNumber.setText(item.telNumber);
        detail.setText(item.detail);
        // Rebuilds the label in the picker's space-separated form, keeping it consistent with the
        // parsed fields set below.
        province.setText(item.province + " " + item.city + " " + item.country);
        postalCode = item.postalCode;
        provinceName = item.province;
        cityName = item.city;
        countryName = item.country;
        detailAddress = item.detail;
        consigneeName = item.consignee;
        telNumberValue = item.telNumber;
    }
}
