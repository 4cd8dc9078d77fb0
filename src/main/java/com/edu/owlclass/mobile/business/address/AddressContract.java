/*
 * Pairs the address screen with its presenter. The view shows lists and failures, and the
 * presenter loads, adds, edits and deletes addresses. The activity shows a loading overlay before
 * each presenter call, and showAddresses or a show…Failed method is where that overlay gets
 * hidden.
 */
package com.edu.owlclass.mobile.business.address;

import com.edu.owlclass.mobile.data.api.AddressResp;

import java.util.ArrayList;

public interface AddressContract {
    interface AddressView {
        void setPresenter(AddressPresenter presenter);

        void showAddresses(ArrayList<AddressResp.Item> addresses);

        void showAddFailed();

        void showEditFailed();

        void showDeleteFailed();

        void showLoadFailed();
    }
    interface AddressPresenter {
        void loadAddresses();

        void deleteAddress(AddressResp.Item item);

        /**
         * Callers pass postalCode between province and city, not next to the region names' end.
         * The activity follows this order in both calls.
         */
        void editAddress(AddressResp.Item item, String consignee, String telNumber, String province, String postalCode, String city, String country, String detail);

        void addAddress(String consignee, String telNumber, String province, String postalCode, String city, String country, String detail);
    }
}
