/*
 * Loads, adds, edits and deletes the logged-in user's shipping addresses through AddressReq and
 * reports each outcome to the view. Every call first checks the login state, and when no user is
 * logged in, it sends nothing and calls the matching failure method right away. Each request is
 * decoded as an AddressResp, and a result of 1 counts as success. A successful add, edit or delete
 * does not change the list by itself; it calls loadAddresses, so the view gets the server's
 * updated list through showAddresses.
 */
package com.edu.owlclass.mobile.business.address;

import com.edu.owlclass.mobile.data.api.AddressReq;
import com.edu.owlclass.mobile.data.api.AddressResp;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.utils.LogUtils;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.request.error.HttpError;

/**
 * 收货地址Presenter
 */
public class AddressPresenter implements AddressContract.AddressPresenter {

    /**
     * Receives every result; it is set once in the constructor, and every callback uses it.
     */
    AddressContract.AddressView view;

    /**
     * Holds the last list response; only loadAddresses writes it, so edits and deletes leave it
     * unchanged until the reload they trigger.
     */
    AddressResp addressResp;

    public AddressPresenter(AddressContract.AddressView view) {
        this.view = view;
        // Registers with the view during construction, so the view holds this presenter before it
        // can call any method on it.
        view.setPresenter(this);
    }

    @Override
    public void loadAddresses() {
        // When the user is not logged in, nothing is sent and the view is told the load failed.
        if (UserManager.getInstance().isLogin()) {
            int userId = UserManager.getInstance().getMemberId();
            new AddressReq(userId).execute(new RequestEncoder() {
                @Override
                public void onHttpSuccess(String s, Object obj) {
                    // The cast relies on AddressResp.class being passed to execute as the decode
                    // type.
                    addressResp = (AddressResp) obj;
                    log("reqAddressList = " + addressResp.toString());
                    // Any result other than 1 shows the load failure, even though the decoded
                    // response is still kept in addressResp.
                    if (addressResp.result == 1) {
                        view.showAddresses(addressResp.list);
                    } else {
                        view.showLoadFailed();
                    }
                }

                @Override
                public void onHttpError(String s, int i, HttpError httpError) {
                    // The failure is logged with its message before the view is told.
                    log("s = " + s + " ; i = " + i + " ; httpError = " + httpError.getMessage());
                    view.showLoadFailed();
                }
            }, AddressResp.class);
        } else {
            view.showLoadFailed();
        }
    }

    @Override
    public void editAddress(AddressResp.Item item,
                            final String consignee, final String telNumber,
                            final String province, final String postalCode,
                            final String city, final String country,
                            final String detail) {

        if (UserManager.getInstance().isLogin()) {
            int userId = UserManager.getInstance().getMemberId();
            // Action code 2 with the item's id targets an existing address. The constructor takes
            // postalCode before province, which is a different order from this method's
            // parameters.
            new AddressReq(userId, 2, item.id, consignee, postalCode, province, city, country, detail, telNumber).execute(new RequestEncoder() {
                @Override
                public void onHttpSuccess(String s, Object obj) {
                    AddressResp resp = (AddressResp) obj;
                    log("editAddress = " + resp.toString());
                    if (resp.result == 1) {
                        // A successful edit is shown only after this second request completes,
                        // because the view is refreshed with a full reload rather than a local
                        // change.
                        loadAddresses();
                    } else {
                        view.showEditFailed();
                    }
                }

                @Override
                public void onHttpError(String s, int i, HttpError httpError) {
                    log("s = " + s + " ; i = " + i + " ; httpError = " + httpError.getMessage());
                    view.showEditFailed();
                }
            }, AddressResp.class);
        } else {
            view.showEditFailed();
        }
    }

    @Override
    public void deleteAddress(AddressResp.Item address) {
        if (UserManager.getInstance().isLogin()) {
            int userId = UserManager.getInstance().getMemberId();
            // Action code 3 targets the item by id and fills the other slots from the stored item
            // itself, so the caller passes only the item.
            new AddressReq(userId, 3, address.id, address.consignee, address.postalCode, address.province, address.city, address.country, address.country, address.telNumber).execute(new RequestEncoder() {
                @Override
                public void onHttpSuccess(String s, Object obj) {
                    AddressResp resp = (AddressResp) obj;
                    log("delAddress = " + resp.toString());
                    if (resp.result == 1) {
                        loadAddresses();
                    } else {
                        view.showDeleteFailed();
                    }
                }

                @Override
                public void onHttpError(String s, int i, HttpError httpError) {
                    log("s = " + s + " ; i = " + i + " ; httpError = " + httpError.getMessage());
                    view.showDeleteFailed();
                }
            }, AddressResp.class);
        } else {
            view.showDeleteFailed();
        }
    }

    @Override
    public void addAddress(final String consignee, final String telNumber,
                           final String province, final String postalCode,
                           final String city, final String country,
                           final String detail) {
        if (UserManager.getInstance().isLogin()) {
            int userId = UserManager.getInstance().getMemberId();
            // Action code 1 with -1 in the id slot, because a new address has no id yet.
            new AddressReq(userId, 1, -1, consignee, postalCode, province, city, country, detail, telNumber).execute(new RequestEncoder() {
                @Override
                public void onHttpSuccess(String s, Object obj) {
                    AddressResp resp = (AddressResp) obj;
                    log("addAddress = " + resp.toString());
                    if (resp.result == 1) {
                        loadAddresses();
                    } else {
                        view.showAddFailed();
                    }
                }

                @Override
                public void onHttpError(String s, int i, HttpError httpError) {
                    log("s = " + s + " ; i = " + i + " ; httpError = " + httpError.getMessage());
                    view.showAddFailed();
                }
            }, AddressResp.class);
        } else {
            view.showAddFailed();
        }
    }

    /**
     * Logs every message under the fixed tag "AddressPresenter".
     */
    private void log(String log) {
        LogUtils.logInfo("AddressPresenter", log);
    }
}
