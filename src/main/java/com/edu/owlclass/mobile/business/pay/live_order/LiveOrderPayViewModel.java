/*
 * Drives the live-course payment screen: it turns an order's price and activity price into display
 * strings, fetches coupons, recomputes the payable amount when one is picked, then places the
 * order with WeChat Pay or Alipay and reports the outcome through LiveData. updatePrices must run
 * first, since loadCoupons, onCouponSelected and pay all read the stored order. pay sends the
 * order request, and its reply is handled on an RxJava io thread. WeChat is handed a PayReq;
 * Alipay's PayTask runs and the server is then asked for the order status. The result bean built
 * from the order reply is shared state that queryPayResult later re-checks, and the stored request
 * ids let onCleared cancel calls still in flight.
 */
package com.edu.owlclass.mobile.business.pay.live_order;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.edu.owlclass.mobile.MainApplicationLike;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.coupon.model.CouponItem;
import com.edu.owlclass.mobile.business.pay.live_order.bean.LiveOrderAliPayRsp;
import com.edu.owlclass.mobile.business.pay.live_order.bean.LiveOrderPayBean;
import com.edu.owlclass.mobile.business.pay.live_order.bean.LiveOrderPayOrderBean;
import com.edu.owlclass.mobile.business.pay.live_order.bean.LiveOrderPayReq;
import com.edu.owlclass.mobile.business.pay.live_order.bean.LiveOrderWxPayRsp;
import com.edu.owlclass.mobile.business.pay.live_order.result.bean.LiveOrderPayResultBean;
import com.edu.owlclass.mobile.business.buy.BuyStatistics;
import com.edu.owlclass.mobile.data.Resource;
import com.edu.owlclass.mobile.data.api.GetCouponReq;
import com.edu.owlclass.mobile.data.api.GetCouponResp;
import com.edu.owlclass.mobile.data.api.QueryOrderReq;
import com.edu.owlclass.mobile.data.api.QueryOrderResp;
import com.edu.owlclass.mobile.data.bean.CanCouponBean;
import com.edu.owlclass.mobile.data.bean.CouponBean;
import com.edu.owlclass.mobile.utils.Share.WeChatPay;
import com.edu.owlclass.mobile.utils.LogUtils;
import com.edu.owlclass.mobile.utils.NumberUtils;
import com.lordara.base.util.StringUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.HttpManager;
import com.zalnotix.base.http.request.error.HttpError;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LiveOrderPayViewModel extends AndroidViewModel {

    /**
     * Stored from a float literal, so the double is slightly below 0.01; an activity price of
     * exactly 0.01 therefore passes both the >= check and the > check in updatePrices.
     */
    private static final double MIN_PAY_AMOUNT = 0.01f;
    /**
     * Scene code sent with the coupon request in loadCoupons.
     */
    private static final int COUPON_SCENE_LIVE = 16;

    /**
     * 支付方式
     * <p>1.安卓微信支付：weipay</p>
     * <p>2.安卓支付宝支付：alipay</p>
     */
    private static final String WX_PAY_TYPE = "weipay";
    /**
     * Sent as the pay type in LiveOrderPayReq, and also used in startPayRequest to choose which
     * handler casts the reply.
     */
    private static final String ALI_PAY_TYPE = "alipay";

    private static final int ORDER_STATUS_PENDING = 1;
    private static final int ORDER_STATUS_PAID = 2;

    /**
     * 优惠券属性 ： 1金额优惠券，2折扣优惠券
     */
    private static final int COUPON_TYPE_AMOUNT = 1;
    /**
     * Price types matched in calcPayAmount; any other type yields a payable amount of 0.
     */
    private static final int COUPON_TYPE_DISCOUNT = 2;

    public static final String TAG = LiveOrderPayViewModel.class.getSimpleName();

    //需要展示的支付金额
    public final MutableLiveData<String> payPriceText = new MutableLiveData<>();

    //优惠券的具体优惠额度
    public final MutableLiveData<String> couponDiscountText = new MutableLiveData<>();


    // 以下是选择支付方式的布局
    // 课程价格
    public final MutableLiveData<String> discountPriceText = new MutableLiveData<>();
    // 课程原始价格
    public final MutableLiveData<String> originalPriceText = new MutableLiveData<>();
    // 是否选中微信支付
    public final MutableLiveData<Boolean> isWxPaySelected = new MutableLiveData<>();
    // 是否有可用优惠券的提示
    public final MutableLiveData<String> couponHintText = new MutableLiveData<>();
    // 优惠券是否已选定
    public final MutableLiveData<Boolean> isCouponSelected = new MutableLiveData<>();
    // 选择优惠是否可用
    public final MutableLiveData<Boolean> isCouponAvailable = new MutableLiveData<>();

    //当前订单信息
    private LiveOrderPayBean orderBean;

    // 地址id
    private int addressId = -1;

    // 当前选中的优惠券
    private CouponItem selectedCoupon;

    // 支付相关 id
    private String payRequestId, queryRequestId;
    // 根据 id 查询的结果
    private LiveOrderPayResultBean resultBean;

    // 优惠券相关
    private List<CouponItem> couponList;
    private GetCouponResp couponResp;
    /**
     * Id of the coupon request in flight, reset to an empty string when it finishes, so
     * loadCoupons and onCleared cancel only a live call.
     */
    private String couponRequestId;

    /**
     * WeChat Pay starts selected, which pay relies on because it unboxes isWxPaySelected directly;
     * coupons start unavailable until refreshCouponHint says otherwise.
     */
    public LiveOrderPayViewModel(Application application) {
        super(application);
        couponList = new ArrayList<>();
        isWxPaySelected.setValue(true);
        isCouponAvailable.setValue(false);
    }

    public void updatePrices(LiveOrderPayBean payBean) {
        // Kept for the coupon request, price recalculation and the pay request, so this must be
        // called before loadCoupons, onCouponSelected or pay.
        orderBean = payBean;
        //       价格          活动价格
        //     1.10         0.01  小于 0.01的时候都算没有活动价

        if (orderBean.activityPrice >= MIN_PAY_AMOUNT) {
            // Without an activity price, the original line shows zero and the course price line
            // shows the regular price, e.g. price 1.10 with activity price 0.00 gives an original
            // of zero and a course price of 1.10.
            originalPriceText.setValue("￥" + NumberUtils.formatTwoDecimals(payBean.price));
            discountPriceText.setValue("￥" + NumberUtils.formatTwoDecimals(payBean.activityPrice));
        } else {
            originalPriceText.setValue("￥" + NumberUtils.formatTwoDecimals(0.0));
            discountPriceText.setValue("￥" + NumberUtils.formatTwoDecimals(payBean.price));
        }

        //大于 0.01的时候 以 activity 作为 支付最后的 价格
        if (orderBean.activityPrice > MIN_PAY_AMOUNT) {
            // The payable amount prefers the activity price when it is above the threshold, else
            // the regular price; unlike the two lines above, it carries no currency sign.
            payPriceText.setValue(NumberUtils.formatTwoDecimals(orderBean.activityPrice));
        } else {
            payPriceText.setValue(NumberUtils.formatTwoDecimals(orderBean.price));
        }

    }

    public void setAddressId(int addressId) {
        // Stays -1 until set; the value is sent as it is with the pay request.
        this.addressId = addressId;
    }

    public MutableLiveData<Resource<Integer>> loadCoupons() {

        // Each call returns a new LiveData that always carries 0 as data, so callers observe only
        // its loading, success or error state.
        final MutableLiveData<Resource<Integer>> result = new MutableLiveData<>();
        result.setValue(Resource.loading(0));

        if (!StringUtils.isEmpty(couponRequestId)) {
            // Cancels an earlier coupon request still running, so an old reply cannot overwrite
            // the newer one.
            HttpManager.getInstance().cancelById(couponRequestId);
        }

        couponRequestId = new GetCouponReq(orderBean.price, orderBean.activityPrice, COUPON_SCENE_LIVE).execute(new RequestEncoder() {
            @Override
            public void onHttpSuccess(String tag, Object resp) {
                couponRequestId = "";
                couponResp = (GetCouponResp) resp;
                // couponList and the hint are rebuilt before success is signalled, so observers
                // that read getCouponItems on success see fresh data.
                refreshCouponHint();
                result.setValue(Resource.success(0));
            }

            @Override
            public void onHttpError(String tag, int code, HttpError error) {
                couponRequestId = "";
                // On failure couponResp keeps its previous value and the list is not rebuilt.
                result.setValue(Resource.error(0, tag));
            }
        }, GetCouponResp.class);

        return result;
    }


    /*设置优惠券列表*/
    private void refreshCouponHint() {
        // Cleared first so every path, including a null response, leaves the list matching the
        // current response.
        couponList.clear();
        if (couponResp == null) {
            isCouponAvailable.setValue(false);
            couponHintText.setValue(getStringById(R.string.no_coupon_str));
            return;
        }

        List<CouponBean> available = couponResp.getList();
        if (available == null) {
            available = new ArrayList<>();
        }
        List<CanCouponBean> unavailable = couponResp.getCanCoupons();
        if (unavailable == null) {
            unavailable = new ArrayList<>();
        }
        // Available items come first and the others after them; onCouponSelected indexes into this
        // combined order.
        List<CouponItem> availableItems = CouponItem.fromCouponBeans(available, getStringById(R.string.coupon_usable), getStringById(R.string.coupon_un_usable));
        List<CouponItem> unavailableItems = CouponItem.fromCanCouponBeans(unavailable);

        // 頭部提示
        if (availableItems.size() == 0 && unavailableItems.size() == 0) {
            // 沒有優惠券
            couponHintText.setValue(getStringById(R.string.no_coupon));
            // Neither group has any item, so coupons are marked unavailable.
            isCouponAvailable.setValue(false);
        } else {
            // 有優惠券
            int selected = CouponItem.countSelected(availableItems);
            // Counts items that CouponItem.countSelected marks selected; only when there are none
            // does the size of the second group show, e.g. zero selected and three in the second
            // group gives the get_coupon_size_format text with 3.
            if (selected > 0) {
                couponHintText.setValue(getFormattedString(R.string.coupon_size_format, selected));
                isCouponAvailable.setValue(true);
            } else if (unavailableItems.size() > 0) {
                isCouponAvailable.setValue(true);
                couponHintText.setValue(getFormattedString(R.string.get_coupon_size_format, unavailableItems.size()));
            } else {
                // In this branch isCouponAvailable keeps whatever value it had before.
                couponHintText.setValue(getStringById(R.string.no_coupon));
            }

            couponList.addAll(availableItems);
            couponList.addAll(unavailableItems);
        }
    }

    private String getStringById(int id) {
        return getApplication().getString(id);
    }

    private String getFormattedString(int id, Object... args) {
        return getApplication().getString(id, args);
    }

    public List<CouponItem> getCouponItems() {
        // Returns the list itself, which refreshCouponHint clears and refills in place.
        return couponList;
    }

    // 选择了具体的优惠券
    // 需要更新  价格和优惠券的额度
    public void onCouponSelected(int index) {

        //选择不使用优惠券
        if (index == -1) {
            // Index -1 means no coupon: prices are restored from the order, the discount text
            // becomes 0.0, and the hint is rebuilt, since applyCoupon may have overwritten it.
            selectedCoupon = null;
            String price = String.valueOf(0.0);
            isCouponSelected.setValue(false);

            updatePrices(orderBean);
            BuyStatistics.reportCouponSelect("不用优惠券");
            couponDiscountText.setValue(price);
            refreshCouponHint();
            return;
        }

        // 选择了具体的款优惠券
        selectedCoupon = couponList.get(index);
        // Any other index must lie within couponList, or get throws IndexOutOfBoundsException.
        BuyStatistics.reportCouponSelect(selectedCoupon.getName());
        isCouponSelected.setValue(true);
        // Only the pay price changes here; originalPriceText and discountPriceText keep what
        // updatePrices set.
        payPriceText.setValue(NumberUtils.formatTwoDecimals(calcPayAmount(orderBean, selectedCoupon)));

        //  优惠券优惠的额度以 支付的最终价格为基准
        couponDiscountText.setValue(payPriceText.getValue());

    }

    /**
     * Both known price types take the same path: the base is the activity price when it reaches
     * the threshold, otherwise the regular price, and applyCoupon does the arithmetic according to
     * the coupon's use type.
     */
    private double calcPayAmount(LiveOrderPayBean orderBean, CouponItem coupon) {
        //最后支付的价格
        double lastPrice;
        switch (coupon.getPriceType()) {
            case COUPON_TYPE_AMOUNT:
                //选择了金额价格的优惠券
                if (orderBean.activityPrice >= MIN_PAY_AMOUNT) {
                    lastPrice = applyCoupon(orderBean.activityPrice, coupon);
                } else {
                    lastPrice = applyCoupon(orderBean.price, coupon);
                }
                break;
            case COUPON_TYPE_DISCOUNT:
                //选中了折扣类型的优惠券
                if (orderBean.activityPrice >= MIN_PAY_AMOUNT) {
                    lastPrice = applyCoupon(orderBean.activityPrice, coupon);
                } else {
                    lastPrice = applyCoupon(orderBean.price, coupon);
                }
                break;
            default:
                lastPrice = 0;
                break;
        }
        // Rounded to two decimals, e.g. 99.9 at a rate of 0.85 gives about 84.915 before rounding.
        return NumberUtils.roundTwoDecimals(lastPrice);
    }


    //设置优惠券之后的最终价格
    private double applyCoupon(double amount, CouponItem coupon) {
        double currentPrice;
        // Use type 1 subtracts the amount, e.g. 100 minus 20 gives 80; use type 2 treats the
        // amount as a rate, e.g. 100 times 0.8 gives 80. Each branch also writes couponHintText,
        // so choosing a coupon replaces the coupon-count hint.
        switch (coupon.getUseType()) {
            case 1:
                //减免额度的优惠券
                currentPrice = amount - coupon.getCouponAmount();
                couponHintText.setValue("-￥" + coupon.getCouponAmount());
                break;
            case 2:
                //折扣类型的优惠券
                couponHintText.setValue(String.valueOf(coupon.getCouponAmount() * 10.0) + "折");
                currentPrice = amount * coupon.getCouponAmount();
                break;
            // Any other use type gives 0.
            default:
                //默认是支付0元
                currentPrice = 0;
                break;
        }
        return currentPrice;
    }

    public int getAddressId() {
        return addressId;
    }

    //去支付  返回一个 支付状态的 liveData
    public MutableLiveData<Resource<LiveOrderPayResultBean>> pay() {
        // A fresh LiveData per call; the loading state is set synchronously before the request
        // starts.
        final MutableLiveData<Resource<LiveOrderPayResultBean>> result = new MutableLiveData<>();
        result.setValue(Resource.loading(null));
        // 支付类型
        String payType = isWxPaySelected.getValue() ? WX_PAY_TYPE : ALI_PAY_TYPE;
        // The response class must match payType, because the reply handler casts it by pay type.
        Class responseClass = isWxPaySelected.getValue() ? LiveOrderWxPayRsp.class : LiveOrderAliPayRsp.class;
        //去支付
        int couponId = selectedCoupon != null ? selectedCoupon.getCouponId() : 0;
        // Coupon id 0 is sent when no coupon is chosen.
        startPayRequest(payType, responseClass, couponId, addressId, orderBean, result);
        return result;
    }


    //开始进行支付请求
    private void startPayRequest(final String payType, Class cls, final int couponId, final int addressId, final LiveOrderPayBean orderBean, final MutableLiveData<Resource<LiveOrderPayResultBean>> result) {
        // orderBean.id must parse as an int, or parseInt throws NumberFormatException before any
        // request is sent.
        payRequestId = new LiveOrderPayReq(Integer.parseInt(orderBean.id), addressId, couponId, orderBean.orderType, payType).execute(new RequestEncoder() {

            // Handling moves to an RxJava io thread, because Alipay's payV2 blocks until the user
            // finishes and must not run on the main thread.
            @Override
            public void onHttpSuccess(final String tag, final Object o) {
                // 解析数据
                Observable.just(0)    // 分发消息到线程
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new Action1() {
                            @Override
                            public void call(Object o) {
                                // The value here is the 0 emitted by Observable.just, not the
                                // server reply.
                                handlePayResponse((Integer) o);
                            }

                            // Inside this method o is the server reply captured from
                            // onHttpSuccess, since the parameter of call that shadows it is not in
                            // scope here.
                            public void handlePayResponse(Integer integer) {
                                try {
                                    switch (payType) {
                                        case ALI_PAY_TYPE:
                                            handleAliPayResponse((LiveOrderAliPayRsp) o, result);
                                            break;
                                        case WX_PAY_TYPE:
                                            handleWxPayResponse((LiveOrderWxPayRsp) o, result);
                                            break;
                                    }
                                } catch (Exception e) {
                                    // A failed cast or an exception in a handler goes to
                                    // onHttpError with code 200, so the caller still receives a
                                    // result.
                                    onHttpError(tag, 200, new HttpError(e.toString(), 200));
                                }
                            }
                        });
            }

            @Override
            public void onHttpError(String tag, int code, HttpError error) {

                // postValue is used because this can run on the io thread; the caller gets a
                // success state with an empty result bean rather than an error, and any bean built
                // from the order is replaced.
                payRequestId = "";

                resultBean = new LiveOrderPayResultBean();
                result.postValue(Resource.success(resultBean));
            }
        }, cls);
    }

    /**
     * Runs on the io thread and only launches WeChat, so the payment outcome is not yet known when
     * the result is posted.
     */
    private void handleWxPayResponse(LiveOrderWxPayRsp rsp, MutableLiveData<Resource<LiveOrderPayResultBean>> resultLiveData) {
        LogUtils.logInfo(TAG, "微信：" + rsp);

        // 保存 resultBean
        setResultFromOrder(rsp.order);

        // 调起支付
        PayReq req = new PayReq();
        // All signing fields come from the server reply; packageValue is the fixed value the
        // WeChat SDK expects for app payments.
        req.appId = rsp.pay.getAppid();
        req.partnerId = rsp.pay.getPartnerid();
        req.prepayId = rsp.pay.getPrepayid();
        req.nonceStr = rsp.pay.getNoncestr();
        req.timeStamp = rsp.pay.getTimestamp();
        req.sign = rsp.pay.getSign();
        req.packageValue = "Sign=WXPay";
        WeChatPay.sendPayRequest(req);

        //吊起支付
        payRequestId = "";
        // errorType -101 tells the observer that WeChat was opened and the final state has to be
        // fetched later, for example through queryPayResult.
        resultBean.errorType = ERROR_TYPE_WX_SENT;
        resultLiveData.postValue(Resource.success(resultBean));
    }

    // 缓存全部支付界面信息，用来做结果展示
    private void setResultFromOrder(LiveOrderPayOrderBean order) {
        // Replaces any earlier bean, so queryPayResult always checks the order placed most
        // recently.
        resultBean = new LiveOrderPayResultBean(order);
    }


    private void handleAliPayResponse(LiveOrderAliPayRsp pay, MutableLiveData<Resource<LiveOrderPayResultBean>> resultLiveData) {
        LogUtils.logInfo(TAG, "支付宝：" + pay);
        // 保存 resultBean
        setResultFromOrder(pay.order);

        // PayTask needs the current Activity. payV2 blocks this io thread until the Alipay flow
        // returns, and its return value is not read, so the order status is fetched from the
        // server instead.
        PayTask payTask = new PayTask(MainApplicationLike.getGlobalActivity());
        // 调起支付宝
        payTask.payV2(pay.pay.getResponse(), true);
        payRequestId = "";
        // 查询支付结果
        queryPayStatus(pay.order.orderId, resultLiveData);
    }


    //查询支付的状态
    private void queryPayStatus(String orderId, final MutableLiveData<Resource<LiveOrderPayResultBean>> result) {
        // Cancels an earlier status query, so only the latest reply updates resultBean.
        if (!StringUtils.isEmpty(queryRequestId)) {
            HttpManager.getInstance().cancelById(queryRequestId);
        }
        queryRequestId = new QueryOrderReq(orderId).execute(new RequestEncoder() {
            @Override
            public void onHttpSuccess(String tag, Object o) {
                queryRequestId = "";
                try {
                    QueryOrderResp resp = (QueryOrderResp) o;
                    resultBean.payTime = resp.getPayTime();
                    // Status 1 counts as paid; any other status marks the bean as not successful.
                    resultBean.isSuccess = (resp.getStatus() == 1);
                    // errorType 1 is set whenever the server status has been fetched, whether the
                    // query succeeded or not.
                    resultBean.errorType = 1;
                    result.setValue(Resource.success(resultBean));
                    LogUtils.logInfo(TAG, "付款成功: " + resp.toString());
                } catch (Exception e) {
                    // A reply that cannot be read falls through to the failure branch below.
                    onHttpError(tag, 200, new HttpError(e.toString(), 200));
                }
            }

            @Override
            public void onHttpError(String tag, int code, HttpError error) {
                LogUtils.logDebug(TAG, "付款失败，code = " + code + " errMsg = " + error.toString());
                queryRequestId = "";
                // Failure still posts a success Resource with isSuccess false, so the observer
                // sees a finished state rather than an error state.
                resultBean.isSuccess = false;
                resultBean.errorType = 1;
                result.setValue(Resource.success(resultBean));
            }
        }, QueryOrderResp.class);

    }


    //查询 当前订单的 支付结果
    public MutableLiveData<Resource<LiveOrderPayResultBean>> queryPayResult() {

        // Each call starts its own status query; its request id is not kept.
        final MutableLiveData<Resource<LiveOrderPayResultBean>> result = new MutableLiveData<>();
        result.setValue(Resource.loading(null));
        // 没有订单ID
        if (resultBean == null || resultBean.liveOrderPayOrderBean == null) {
            // With no order placed yet, success with null data is returned at once.
            result.setValue(Resource.success(null));
            return result;
        }
        // 正常订单查询
        new QueryOrderReq(resultBean.liveOrderPayOrderBean.orderId).execute(new RequestEncoder() {
            @Override
            public void onHttpSuccess(String tag, Object o) {
                try {
                    QueryOrderResp resp = (QueryOrderResp) o;
                    resultBean.payTime = resp.getPayTime();
                    resultBean.isSuccess = (resp.getStatus() == 1);
                    resultBean.errorType = 1;
                    result.setValue(Resource.success(resultBean));
                    LogUtils.logInfo(TAG, "付款成功: " + resp.toString());
                } catch (Exception e) {
                    onHttpError(tag, 200, new HttpError(e.toString(), 200));
                }
            }

            @Override
            public void onHttpError(String tag, int code, HttpError error) {
                LogUtils.logDebug(TAG, "付款失败，code = " + code + " errMsg = " + error.toString());
                resultBean.isSuccess = false;
                resultBean.errorType = 1;
                result.setValue(Resource.success(resultBean));
            }
        }, QueryOrderResp.class);
        return result;

    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Only requests still running are cancelled, since each callback resets its id to an empty
        // string when it finishes.
        if (!StringUtils.isEmpty(couponRequestId)) {
            HttpManager.getInstance().cancelById(couponRequestId);
        }
        if (!StringUtils.isEmpty(payRequestId)) {
            HttpManager.getInstance().cancelById(payRequestId);
        }
        if (!StringUtils.isEmpty(queryRequestId)) {
            HttpManager.getInstance().cancelById(queryRequestId);
        }
        Log.i(TAG, "[morgan] -- onCleared");
    }

    // 已调起微信支付时的 errorType
    public static final int ERROR_TYPE_WX_SENT = -101;

    /**
     * Null until pay is first called.
     */
    public String getPayRequestId() {
        return payRequestId;
    }
}
