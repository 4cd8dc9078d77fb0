/*
 * Fetches all orders, turns them into VIP cards and hands them to the view. When a logged-in user
 * has a nonzero status, a super VIP card built from the user's own expiry is added. That card goes
 * at the top while it is active, or before the first expired card once it has expired.
 */
package com.edu.owlclass.mobile.business.vip;

import com.edu.owlclass.mobile.business.vip.model.VipUpgradeItem;
import com.edu.owlclass.mobile.data.api.OrderListReq;
import com.edu.owlclass.mobile.data.api.OrderListResp;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.data.user.UserModel;
import com.edu.owlclass.mobile.utils.DateUtils;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.request.error.HttpError;

import java.util.List;

public class VipListPresenter implements VipContract.VipPresenter {

    VipContract.VipView view;

    public VipListPresenter(VipContract.VipView view) {
        this.view = view;
    }

    @Override
    public void loadOrders() {
        OrderListReq.queryAll().execute(new RequestEncoder() {
            @Override
            public void onHttpSuccess(String taskTag, Object data) {
                // The list returned by fromOrderList must accept add, because the super VIP card
                // is inserted into it.
                List<VipUpgradeItem> vipList = VipUpgradeItem.fromOrderList((OrderListResp) data);
                if (UserManager.getInstance().isLogin()) {
                    UserModel userModel = UserManager.getInstance().getUser();
                    if (userModel.getStatus() != 0) {
                        VipUpgradeItem superVip = new VipUpgradeItem();
                        superVip.setChannelVipName("超级VIP");
                        superVip.setExpire(DateUtils.toDashDate(userModel.getExpire()));
                        superVip.setStatus(userModel.getStatus());
                        superVip.setEnabled(false);
                        if (superVip.getStatus() > 0) {
                            superVip.setMessage("全站会员不可升级");
                            vipList.add(0, superVip);
                        } else {
                            superVip.setMessage("已过期");
                            // 查找到第一个过期的会员的位置，然后插入
                            int insertPos = vipList.size();
                            for (int i = 0; i < vipList.size(); i++) {
                                VipUpgradeItem item = vipList.get(i);
                                if (item.getStatus() < 0) {
                                    insertPos = i;
                                    break;
                                }
                            }
                            vipList.add(insertPos, superVip);
                        }
                    }
                }
                view.onOrdersLoaded(vipList);
            }

            // On failure the view is not called, so the screen keeps what it already shows and the
            // empty panel stays as it was.
            @Override
            public void onHttpError(String taskTag, int httpErrorCode, HttpError httpError) {

            }
        }, OrderListResp.class);
    }
}
