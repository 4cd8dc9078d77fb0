/*
 * Fetches the coupon lists with a CouponReq and sends them to the view as three CouponItem lists
 * plus a tip count. requestId tracks the only pending request, so a reload or detach cancels it.
 * On an error the view gets three nulls and a count of 0, which show every tab's empty layout and
 * hide the banner.
 */
package com.edu.owlclass.mobile.business.coupon;

import com.edu.owlclass.mobile.business.coupon.model.CouponItem;
import com.edu.owlclass.mobile.data.api.CouponReq;
import com.edu.owlclass.mobile.data.api.CouponResp;
import com.zalnotix.base.http.HttpManager;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.request.error.HttpError;

import java.util.List;

public class CouponPresenterImpl implements CouponContract.CouponPresenter {

    /**
     * Held for the presenter's whole life; detach cancels the request but keeps this reference.
     */
    CouponContract.CouponView view;

    public CouponPresenterImpl(CouponContract.CouponView view) {
        this.view = view;
    }

    private String requestId;

    /**
     * Each call cancels the previous request before replacing requestId, so detach() cancels the
     * only one in flight.
     */
    @Override
    public void loadCoupons() {
        HttpManager.getInstance().cancelById(requestId);
        CouponReq req = new CouponReq(1, "");
        requestId = req.execute(new RequestEncoder() {
            @Override
            public void onHttpSuccess(String tag, Object bean) {
                // The cast holds because CouponResp.class is passed as the response type to
                // execute.
                CouponResp resp = (CouponResp) bean;

                // fromGetCouponBeans turns a null list into an empty one, so a missing section
                // reaches the view as empty and shows that tab's empty layout.
                List<CouponItem> usableCoupons = CouponItem.fromGetCouponBeans(resp.getUsableCoupons());
                List<CouponItem> usedCoupons = CouponItem.fromGetCouponBeans(resp.getUsedCoupons());
                List<CouponItem> expiredCoupons = CouponItem.fromGetCouponBeans(resp.getExpiredCoupons());

                view.showCoupons(usableCoupons, usedCoupons, expiredCoupons);
                view.showCouponTipCount(resp.getCanCouponNum());
            }

            @Override
            public void onHttpError(String tag, int errCode, HttpError error) {
                // Null lists take the empty-layout branch for all three tabs, and 0 hides the tip
                // banner.
                view.showCoupons(null,null,null);
                view.showCouponTipCount(0);
            }

        }, CouponResp.class);

    }
    @Override
    public void detach() {
        HttpManager.getInstance().cancelById(requestId);
    }
}
