/*
 * Drives payment for one OrderModel: it loads coupons, applies a chosen coupon to the shown price,
 * asks the server for prepay data for WeChat or Alipay, and finally confirms the outcome by
 * querying order status. wxRequest and aliRequest hold the value returned by a pending prepay
 * request and block another pay call until its callback clears them. Alipay runs PayTask on an io
 * thread and queries status when it returns. The WeChat path hands a PayReq to Share.WeChatPay,
 * and its status query runs from onPaySuccess when a NameBox event arrives. setOrder must be
 * called before pay or loadCoupons.
 */
package com.edu.owlclass.mobile.business.pay;

import com.alipay.sdk.app.PayTask;
import com.edu.owlclass.mobile.MainApplicationLike;
import com.edu.owlclass.mobile.base.EventReporter2;
import com.edu.owlclass.mobile.business.coupon.model.CouponItem;
import com.edu.owlclass.mobile.business.pay.model.OrderModel;
import com.edu.owlclass.mobile.data.api.CouponReq;
import com.edu.owlclass.mobile.data.api.CouponResp;
import com.edu.owlclass.mobile.data.api.PrepayAliResp;
import com.edu.owlclass.mobile.data.api.PrepayReq;
import com.edu.owlclass.mobile.data.api.PrepayResp;
import com.edu.owlclass.mobile.data.api.QueryOrderReq;
import com.edu.owlclass.mobile.data.api.QueryOrderResp;
import com.edu.owlclass.mobile.data.events.NameBox;
import com.edu.owlclass.mobile.utils.NumberUtils;
import com.edu.owlclass.mobile.utils.Share;
import com.edu.owlclass.mobile.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.request.error.HttpError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PayPresenter implements PayContract.Presenter {

    private PayContract.View2 view;
    private OrderModel order;
    /**
     * Kept only for the success report in queryOrderStatus.
     */
    private int payType;
    /**
     * Null until the first coupon load completes; after that a non-null list, empty when the load
     * failed.
     */
    private List<CouponItem> coupons;

    /**
     * Non-null while the matching prepay request is in flight; set from execute's return value and
     * cleared in that request's callbacks.
     */
    private String aliRequest;
    private String wxRequest;

    @Override
    public void pay(int payType) {

        // Ignores the call while either prepay request is pending. Once a callback clears its
        // field, another pay call starts a new prepay.
        if (wxRequest != null || aliRequest != null) {
            return;
        }
        this.payType = payType;

        // Reported before any request, with the coupon chosen at that moment.
        EventReporter2.reportPayClick(order.getOrderName(), order.getTotalPrice(), payType,
                order.getCardName(), order.getBuyType(), selectedCoupon);

        view.showPayLoading();
        // 1 is the WeChat path; any other value, including 0, goes to Alipay.
        if (payType == 1) {
            requestWxPrepay();
        } else {
            requestAliPrepay();
        }
    }

    @Override
    public void setOrder(OrderModel order) {
        this.order = order;
    }

    /**
     * Sends the stored PayReq through Share.WeChatPay.sendPayRequest and then clears it, so each
     * built request is sent at most once; does nothing when none is stored.
     */
    @Override
    public void cancelWxPay() {
        if (wxPayReq == null) return;
        Share.WeChatPay.sendPayRequest(wxPayReq);
        wxPayReq = null;
    }

    /**
     * Both outcomes go through onCouponsLoaded, with an HTTP error passed as null so it is treated
     * as having no coupons.
     */
    @Override
    public void loadCoupons() {
        new CouponReq(2, order.getOrderNo())
                .execute(new RequestEncoder() {

                             @Override
                             public void onHttpSuccess(String url, Object result) {
                                CouponResp couponResp = (CouponResp) result;
                                onCouponsLoaded(couponResp);

                             }

                             @Override
                             public void onHttpError(String url, int httpcode, HttpError error) {
                                 onCouponsLoaded(null);
                             }
                         },
                        CouponResp.class);
    }

    /**
     * Null means no coupon: prepay requests then send couponId 0, and the click and success
     * reports receive null.
     */
    private CouponItem selectedCoupon;

    /**
     * @param couponIndex 优惠券列表里的位置
     */
    @Override
    public void selectCoupon(int couponIndex) {

        // Returns without change before coupons load or when countSelected finds none. Index 0
        // clears the coupon and restores the full price. Index i uses coupons.get(i - 1). Example:
        // total 30 with a coupon of 5 shows price 25; a coupon of 50 shows 0, because the result
        // is clamped at zero.
        if (coupons == null || CouponItem.countSelected(coupons) == 0) {
            return;
        }
        if (couponIndex == 0) {//不使用优惠券
            selectedCoupon = null;
            int selectedCount = CouponItem.countSelected(coupons);
            if (selectedCount > 0) {
                view.showCouponTips(selectedCount + "张可用", true);
            } else if (coupons == null || coupons.isEmpty()) {
                view.showCouponTips("无优惠券", false);
            } else {
                view.showCouponTips("无可用优惠券", false);
            }
            view.showTotalPrice(order.getTotalPrice());
            EventReporter2.reportCouponUse("不用优惠券");

        } else {        // 使用某张优惠券
            // An unusable item is ignored, leaving the earlier selection and price in place.
            CouponItem item = coupons.get(couponIndex - 1);
            if (!item.isUsable()) return;

            selectedCoupon = item;
            view.showCouponTips(String.format("-%s元", NumberUtils.formatTwoDecimals(selectedCoupon.getCouponAmount())), true);
            view.showTotalPrice(Math.max(0, order.getTotalPrice() - selectedCoupon.getCouponAmount()));

            EventReporter2.reportCouponUse(item.getName());
        }

    }

    /**
     * Turns the response's usable coupons into CouponItems, or uses an empty list on failure, and
     * pushes that list to the view. The tip then follows the count: with 2 selected it shows
     * "2张可用" highlighted, an empty list shows "无优惠券", and otherwise it shows "无可用优惠券".
     */
    private void onCouponsLoaded(CouponResp couponResp) {
        // 请求失败时按无优惠券处理
        this.coupons = couponResp != null
                ? CouponItem.fromGetCouponBeans(couponResp.getUsableCoupons())
                : new ArrayList<CouponItem>();

        view.showCoupons(this.coupons);

        // 有优惠券未使用
        int selectedCount = CouponItem.countSelected(coupons);
        if (selectedCount > 0) {
            view.showCouponTips(selectedCount + "张可用", true);
        } else if (coupons == null || coupons.isEmpty()) {
            view.showCouponTips("无优惠券", false);
        } else {
            view.showCouponTips("无可用优惠券", false);
        }
    }


    /**
     * Built from the WeChat prepay response and held until cancelWxPay sends it.
     */
    PayReq wxPayReq;

    private void requestWxPrepay() {
        int couponId = 0;
        if (selectedCoupon != null) couponId = selectedCoupon.getCouponId();
        // couponId 0 stands for no coupon, as selectedCoupon is null.
        wxRequest = new PrepayReq(order.getOrderNo(), "weipay", couponId)
                .execute(new RequestEncoder() {
            @Override
            public void onHttpSuccess(String url, Object result) {
                view.hidePayLoading();
                wxRequest = null;
                PrepayResp resp = (PrepayResp) result;
                // Copies the server-supplied fields into the SDK request; only packageValue is a
                // fixed constant rather than taken from the response.
                wxPayReq = new PayReq();
                wxPayReq.appId = resp.getAppid();
                wxPayReq.partnerId = resp.getPartnerid();
                wxPayReq.prepayId = resp.getPrepayid();
                wxPayReq.nonceStr = resp.getNoncestr();
                wxPayReq.timeStamp = resp.getTimestamp();
                wxPayReq.sign = resp.getSign();
                wxPayReq.packageValue = "Sign=WXPay";

                // Sends the request right away; for this path the status query only runs later,
                // from onPaySuccess.
                cancelWxPay();
            }

            @Override
            public void onHttpError(String url, int httpcode, HttpError error) {
                // Clears the guard so a later pay call can retry.
                view.hidePayLoading();
                ToastUtils.show("生成订单失败");
                wxRequest = null;
            }
        }, PrepayResp.class);
    }

    private void requestAliPrepay() {

        int couponId = 0;
        if (selectedCoupon != null) couponId = selectedCoupon.getCouponId();
        aliRequest = new PrepayReq(order.getOrderNo(), "alipay", couponId)
                .execute(new RequestEncoder() {

                             @Override
                             public void onHttpSuccess(String url, Object result) {
                                 view.hidePayLoading();
                                 aliRequest = null;
                                 PrepayAliResp resp = (PrepayAliResp) result;
                                 // The response string is the order info passed to PayTask.payV2.
                                 String orderInfo = resp.getResponse();
                                 // payV2 blocks until the Alipay flow ends, so it runs on
                                 // Schedulers.io() with the global activity. The returned map is
                                 // not inspected; the status query back on the main thread decides
                                 // the outcome.
                                 Observable.just(orderInfo)
                                         .subscribeOn(Schedulers.io())
                                         .flatMap(new Func1<String, Observable<Map<String, String>>>() {
                                             @Override
                                             public Observable<Map<String, String>> call(String orderInfo1) {
                                                 PayTask alipay = new PayTask(MainApplicationLike.getGlobalActivity());
                                                 Map<String, String> result = alipay.payV2(orderInfo1, true);
                                                 return Observable.just(result);
                                             }
                                         }) // 支付操作
                                         .observeOn(AndroidSchedulers.mainThread())
                                         .subscribe(new Action1<Map<String, String>>() {
                                             @Override
                                             public void call(Map<String, String> result) {
                                                 //支付流程结束，调用接口判断支付状态
                                                 queryOrderStatus();
                                             }
                                         });
                             }

                             @Override
                             public void onHttpError(String url, int httpcode, HttpError error) {
                                 view.hidePayLoading();
                                 ToastUtils.show("生成订单失败");
                                 // Clears the guard so pay can be called again.
                                 aliRequest = null;
                             }
                         },
                        PrepayAliResp.class);
    }

    private void queryOrderStatus() {
        new QueryOrderReq(order.getOrderNo()).execute(new RequestEncoder() {
                      @Override
                      public void onHttpSuccess(String url, Object result) {
                          QueryOrderResp response = (QueryOrderResp) result;

                          order.setStatus(response.getStatus());
                          // Stores the server status on the order first. Status 1 shows success
                          // and reports it, -1 shows the failure screen, and any other status or
                          // an HTTP error leaves the screen unchanged.
                          if (order.getStatus() == 1) {
                              //支付成功
                              view.showPaySuccess();
                              EventReporter2.reportPaySuccess(order.getOrderName(), order.getTotalPrice(),
                                      payType, order.getCardName(), order.getBuyType(), order.getSource(),
                                      selectedCoupon);

                          } else if (order.getStatus() == -1) {
                              //支付失败
                              view.showPayFail();
                          }
                      }

                      @Override
                      public void onHttpError(String url, int httpcode, HttpError error) {
                      }
                  },
                QueryOrderResp.class);
    }

    /**
     * Receives NameBox events while PayActivity keeps this presenter registered, from onCreate to
     * onDestroy; the event's content is not read, and any such event triggers a status query.
     */
    @Subscribe
    public void onPaySuccess(NameBox nameBox) {
        queryOrderStatus();
    }

    /**
     * Stores only the view; the order arrives separately through setOrder.
     */
    public PayPresenter(PayContract.View2 view) {
        this.view = view;
    }
}
