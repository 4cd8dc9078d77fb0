/*
 * Loads the coupons a user can still claim and claims them through HTTP requests, reporting each
 * result to the view passed to the constructor. Each execute call returns a tag, and the tags are
 * kept so that cancel can abort those requests later. A successful claim marks the item usable,
 * tells the view, records a tracking event and posts a CouponPickedEvent on the event bus.
 */
package com.edu.owlclass.mobile.business.coupon.get_coupon.presenter;

import com.edu.owlclass.mobile.business.coupon.model.CouponItem;
import com.edu.owlclass.mobile.data.api.CanGetCouponReq;
import com.edu.owlclass.mobile.data.api.CanGetCouponResp;
import com.edu.owlclass.mobile.data.api.PickCouponReq;
import com.edu.owlclass.mobile.data.api.PickCouponResp;
import com.edu.owlclass.mobile.data.events.CouponPickedEvent;
import com.edu.owlclass.mobile.tracking.CouponEvents;
import com.edu.owlclass.mobile.utils.EventBusUtils;
import com.zalnotix.base.http.HttpManager;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.request.error.HttpError;

import java.util.ArrayList;
import java.util.List;

public class GetCouponPresenterImpl implements GetCouponContract.GetCouponPresenter {

    private GetCouponContract.GetCouponView view;

    private String canGetCouponRequest;
    private String pickCouponRequest;
    /**
     * Holds the tag of every claim started since the last cancel; it grows by one per pickCoupon
     * call and only cancel empties it.
     */
    private final List<String> pickCouponRequests = new ArrayList<String>();

    public GetCouponPresenterImpl(GetCouponContract.GetCouponView couponView) {
        this.view = couponView;
    }

    @Override
    public void loadCanGetCoupons() {
        canGetCouponRequest = new CanGetCouponReq().execute(new RequestEncoder() {
            @Override
            public void onHttpSuccess(String s, Object o) {
                CanGetCouponResp resp = (CanGetCouponResp) o;
                view.showCanGetCoupons(CouponItem.fromGetCouponBeans(resp.getList()));
            }

            @Override
            public void onHttpError(String s, int i, HttpError httpError) {
                // A failed load reaches the view as a null list, so the view must treat null as an
                // error and not as an empty result.
                view.showCanGetCoupons(null);
            }
        }, CanGetCouponResp.class);
    }

    @Override
    public void pickCoupon(final int position, final CouponItem item) {
        // Calling this again before the first call finishes overwrites the stored tag; every tag is
        // also kept in pickCouponRequests so cancel() aborts all claims.
        pickCouponRequest = new PickCouponReq(item.getCouponId()).execute(new RequestEncoder() {
            @Override
            public void onHttpSuccess(String tag, Object obj) {
                PickCouponResp resp = (PickCouponResp) obj;
                // Only status 1 counts as claimed; any other status, like an HTTP error, goes to
                // onPickCouponFailed with the same position and item.
                if (resp.getStatus() == 1) {
                    // The item is changed in place before the view is told, so the view already
                    // sees it as usable when it redraws that row.
                    item.setUsable(true);
                    view.onPickCouponSuccess(position, item);
                    CouponEvents.reportCouponClaim(item.getCouponId(), item.getName(), item.getUsableDays());
                    // 领取完成
                    EventBusUtils.post(new CouponPickedEvent());
                } else {
                    view.onPickCouponFailed(position, item);
                }
            }

            @Override
            public void onHttpError(String tag, int code, HttpError error) {
                view.onPickCouponFailed(position, item);
            }
        }, PickCouponResp.class);
        pickCouponRequests.add(pickCouponRequest);
    }

    @Override
    public void cancel() {
        HttpManager.getInstance().cancelRequest(canGetCouponRequest);
        HttpManager.getInstance().cancelRequest(pickCouponRequest);
        for (String tag : pickCouponRequests) {
            HttpManager.getInstance().cancelRequest(tag);
        }
        // Cleared after cancelling, so tags of claims that finished or were aborted are not
        // cancelled again on a later call.
        pickCouponRequests.clear();
    }
}
