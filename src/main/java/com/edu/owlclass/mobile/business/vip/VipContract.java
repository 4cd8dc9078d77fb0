/*
 * Pairs the VIP list screen with its loader: loadOrders starts a request and the result comes back
 * through onOrdersLoaded.
 */
package com.edu.owlclass.mobile.business.vip;

import com.edu.owlclass.mobile.business.vip.model.VipUpgradeItem;

import java.util.List;

public interface VipContract {
    interface VipPresenter {
        void loadOrders();
    }
    interface VipView {
        void onOrdersLoaded(List<VipUpgradeItem> upgradeList);
    }
}
