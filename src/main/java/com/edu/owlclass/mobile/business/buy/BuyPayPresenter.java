/*
 * Drives the buy page's payment flow. loadPriceInfo fetches the goods' price cards and title and
 * must run first, because its buyType, cards and goodsId feed every later request. Choosing a card
 * reloads coupons, and choosing a coupon recomputes the shown price. A pay click optionally checks
 * the buy state, then asks the server for a WeChat or Alipay order and hands it to that SDK. The
 * WeChat callback or the end of the Alipay task then polls the order status. Each request's tag is
 * kept so that a repeat call or cancelRequests can cancel it.
 */
package com.edu.owlclass.mobile.business.buy;

import android.text.TextUtils;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.edu.owlclass.mobile.MainApplicationLike;
import com.edu.owlclass.mobile.business.buy.model.BuyData;
import com.edu.owlclass.mobile.business.buy.model.CardModel;
import com.edu.owlclass.mobile.business.coupon.model.CouponItem;
import com.edu.owlclass.mobile.business.pay.model.OrderModel;
import com.edu.owlclass.mobile.data.api.BuyStateReq;
import com.edu.owlclass.mobile.data.api.BuyStateResp;
import com.edu.owlclass.mobile.data.api.GetCouponReq;
import com.edu.owlclass.mobile.data.api.GetCouponResp;
import com.edu.owlclass.mobile.data.api.PayV2AliResp;
import com.edu.owlclass.mobile.data.api.PayV2Req;
import com.edu.owlclass.mobile.data.api.PayV2WXResp;
import com.edu.owlclass.mobile.data.api.PriceinfoReq;
import com.edu.owlclass.mobile.data.api.PriceinfoResp;
import com.edu.owlclass.mobile.data.api.QueryOrderReq;
import com.edu.owlclass.mobile.data.api.QueryOrderResp;
import com.edu.owlclass.mobile.data.bean.CanCouponBean;
import com.edu.owlclass.mobile.data.bean.CouponBean;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.utils.NumberUtils;
import com.edu.owlclass.mobile.utils.Share;
import com.edu.owlclass.mobile.utils.ToastUtils;
import com.lordara.base.util.NetworkUtils;
import com.lordara.base.util.StringUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.zalnotix.base.http.HttpManager;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.request.error.HttpError;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

//购买页的支付逻辑
public class BuyPayPresenter implements BuyContract.BuyFragmentView{
    private static final String TAG = "BuyPayPresenter";
    //支付方式：  1-微信 2-支付宝
    private static final int PAY_TYPE_WECHAT = 1;
    private static final int PAY_TYPE_ALIPAY = 2;
    /**
     * Threshold for prices: updatePrice treats an activity price at or below it as absent, and
     * getCouponPrice treats one below it as absent.
     */
    private static final double MIN_PRICE = 0.009999999776482582;
    private static final int BUY_TYPE_COURSE = 1;
    private static final int BUY_TYPE_MEAL = 2;
    /**
     * Receives every UI update; the presenter never touches views directly.
     */
    private BuyContract.CouponView view;
    //购买类型：1-课程 2-套餐 3-频道 4-会员
    private int buyType = -1;
    /**
     * Set by loadPriceInfo; for channel purchases (type 3) it is replaced with the channel id from
     * the price response.
     */
    private int goodsId;          //商品id
    private String recommendId;
    private String tagId;

    /**
     * Price cards built from priceInfo; onPayClick and selectCard index into this list by adapter
     * position, so it must be loaded before either is called.
     */
    private List<CardModel> cards;
    private PriceinfoResp priceInfo;
    /**
     * Starts empty and is replaced by the server order on each pay response; queryOrder reads its
     * order number.
     */
    private OrderModel order;

    private String infoTag;
    private String queryOrderTag; //查询订单的请求
    private String priceInfoTag; //获取商品价格信息的请求
    private String buyStateTag; //获取购买状态的请求
    private String couponTag; //获取优惠券
    private String wxPayTag;   //微信支付请求
    private String aliPayTag; //支付宝支付请求
    /**
     * Usable coupons first, then disabled ones, in the order onCouponsLoaded adds them;
     * selectCoupon positions index into this combined list.
     */
    private List<CouponItem> coupons = new ArrayList<>();
    /**
     * Null means no coupon; createOrder then sends coupon id 0 and getPayPrice returns the card
     * price.
     */
    private CouponItem selectedCoupon;
    private CardModel selectedCard;
    private BuyData buyData;


    /**
     * Built from the WeChat order response; cleared once the matching pay callback arrives so a
     * repeated callback is ignored.
     */
    private PayReq wxPayReq;
    private int payType; //   支付方式：  1-微信 2-支付宝
    /**
     * Set when the page is shown before price data exists; the price-info success handler then
     * sends the deferred page-show report.
     */
    private boolean reportShowPending = false;
    private boolean bought = false;
    private int courseId;

    public BuyPayPresenter(BuyContract.CouponView contract) {
        view = contract;
        order = new OrderModel();
    }


    @Override
    public void onPayClick(int position, int payType) {
        // A negative buyType means loadPriceInfo has not run, so there are no cards or goods id to
        // order with.
        if (buyType < 0){
            return;
        }
        // A non-null pay tag means an order request is still in flight; this blocks a second order
        // from a double tap.
        if (wxPayTag != null || aliPayTag != null){
            return;
        }
        this.payType = payType;
        view.showPayLoading();

        // Also stores the clicked card so that createOrder and queryOrder use the same card.
        selectedCard = cards.get(position);
        // The reported discount is card price minus coupon price, e.g. price 50 with a 10-off
        // coupon gives 50 - 40 = 10.
        BuyStatistics.reportPayClick(buyData.getTitle(),selectedCard.price,payType,selectedCard.name,buyType,selectedCoupon,
                recommendId,(float) (selectedCard.price - getPayPrice(selectedCard.price)));
        // Courses and meals are checked for an existing purchase before ordering; channel, VIP and
        // any other type order directly.
        switch (buyType){
            case BUY_TYPE_COURSE:
            case BUY_TYPE_MEAL:
                checkBuyStateAndPay();
                break;
            default:
                createOrder();
                break;
        }
    }

    @Override
    public void loadPriceInfo(int goods_id,int type, String tagid, String recommendId, int courseId) {
        // With no network, no state is stored and no request is sent, so buyType stays as it was.
        if (!NetworkUtils.isConnected(MainApplicationLike.getContext())){
            view.showNetError();
            return;
        }

        goodsId = goods_id;
        buyType = type;
        tagId = tagid;
        this.recommendId = recommendId;
        this.courseId = courseId;

        view.showLoading();

        // Channel purchases (type 3) send courseId and recommendId instead of the goods id; see
        // createPriceInfoReq.
        priceInfoTag = createPriceInfoReq(goods_id,type,recommendId,courseId)
                .execute(new RequestEncoder() {
                    @Override
                    public void onHttpSuccess(String requestTag, Object result) {
                        view.hideLoading();
                        priceInfo = (PriceinfoResp) result;
                        // For channels, the goods id used by the buy-state and pay requests
                        // becomes the channel id returned by the server.
                        if (type == 3 && priceInfo != null){
                            goodsId = priceInfo.channel.id;
                        }
                        cards = CardModel.fromResponse(priceInfo);
                        buyData = BuyData.parse(priceInfo);
                        // Title and subtitle come from the response section that matches the type;
                        // any other type leaves the values BuyData.parse set.
                        switch (type){
                            case BUY_TYPE_COURSE:
                                buyData.setTitle(priceInfo.course.courseName);
                                buyData.setSubtitle(priceInfo.course.bg);
                                break;
                            case BUY_TYPE_MEAL:
                                buyData.setTitle(priceInfo.meal.name);
                                buyData.setSubtitle(priceInfo.meal.bg);
                                break;
                            case 3:
                                buyData.setTitle(priceInfo.channel.name);
                                buyData.setSubtitle(priceInfo.channel.bg);
                                break;
                            case 4:
                                buyData.setTitle(priceInfo.vip.name);
                                buyData.setSubtitle(priceInfo.vip.bg);
                                break;
                        }
                        view.showBuyData(buyData);

                        if (reportShowPending){
                            BuyStatistics.reportPageShow(buyData.getTitle(),buyType,BuyPayPresenter.this.recommendId);
                        }
                    }

                    @Override
                    public void onHttpError(String requestTag, int httpCode, HttpError error) {
                        // On failure cards stays null, so later card, coupon and pay calls have
                        // nothing to work on.
                        view.hideLoading();
                    }
                }, PriceinfoResp.class);
    }
    //购买类型：1-课程 2-套餐 3-频道 4-会员
    private PriceinfoReq createPriceInfoReq(int good_id,int good_type ,String recommendId,int courseId){
        // Only the channel type uses the three-argument request built from courseId and
        // recommendId.
        if (good_type == 3){
            return new PriceinfoReq(courseId,good_type,recommendId);
        }
        return new PriceinfoReq(good_id,good_type);
    }

    @Override
    public void checkBuyState() {
        // Needs price info (cards) and a logged-in user; otherwise it silently does nothing.
        if (cards == null || cards.isEmpty()){
            return;
        }
        if (!UserManager.getInstance().isLogin()){
            return;
        }
        // Cancelling the previous check first means only the newest response updates the view.
        HttpManager.getInstance().cancelById(buyStateTag);
        buyStateTag = new BuyStateReq(goodsId,buyType).execute(new RequestEncoder() {
            @Override
            public void onHttpSuccess(String requestTag, Object result) {
                BuyStateResp resp = (BuyStateResp) result;
                view.onBuyStateChecked();
                // A buy state of 1 means already bought; any other value shows not bought. Errors
                // leave the view unchanged.
                bought = 1== resp.getBuyState();
                view.showBuyState(bought);
            }
            @Override
            public void onHttpError(String requestTag, int httpCode, HttpError error) { }
        },BuyStateResp.class);
    }

    //购买类型为1、2时先查询购买状态，未购买再下单
    public void checkBuyStateAndPay(){
        // Same guards as checkBuyState, but here a failed request also hides the pay loading shown
        // by onPayClick.
        if (cards == null || cards.isEmpty()){
            return;
        }
        if (!UserManager.getInstance().isLogin()){
            return;
        }
        HttpManager.getInstance().cancelById(buyStateTag);

        buyStateTag = new BuyStateReq(goodsId,buyType).execute(new RequestEncoder() {
            @Override
            public void onHttpSuccess(String requestTag, Object result) {
                BuyStateResp resp = (BuyStateResp) result;
                view.onBuyStateChecked();
                // Already bought: show that state instead of creating a second order.
                if (1== resp.getBuyState()){
                    view.showBuyState(true);
                }else {
                    createOrder();
                }
            }
            @Override
            public void onHttpError(String requestTag, int httpCode, HttpError error) {
                view.hidePayLoading();
            }
        },BuyStateResp.class);
    }

    private void createOrder(){
        // Zero is sent when no coupon is chosen.
        int coupon_id = 0;
        if (selectedCoupon != null){
            coupon_id = selectedCoupon.getCouponId();
        }
        // Only type 1 goes to WeChat; every other payType value takes the Alipay path.
        if (payType == PAY_TYPE_WECHAT){
            payByWeChat(selectedCard.cardId,coupon_id);
        }else {
            payByAlipay(selectedCard.cardId,coupon_id);
        }
    }

    private void startWeChatPay(){
        // Does nothing until payByWeChat has built the request from a successful order response.
        if (wxPayReq == null){
            return;
        }
        Share.WeChatPay.pay(wxPayReq); // 发起微信支付
    }


    @Override
    public void loadCoupons() {
        // Coupons are priced against the selected card, so nothing loads before a card is chosen.
        if (selectedCard == null){
            return;
        }
        view.showCouponLoading();

        //转换为优惠券接口的商品类型
        int goodsType = 0;
        if (buyType == BUY_TYPE_COURSE){
            goodsType = 1;
        }else if (buyType == BUY_TYPE_MEAL){
            goodsType = 2;
        }else if (buyType == 3){
            goodsType = 4;
        }else if (buyType == 4){
            goodsType = 8;
        }

        // The tag is reset to an empty string when a request finishes, so only a request still in
        // flight gets cancelled.
        if (!StringUtils.isEmpty(couponTag)){
            HttpManager.getInstance().cancelById(couponTag);
        }
        // Sends both the card's full price and its activity price so that the server can judge
        // coupon eligibility.
        couponTag = new GetCouponReq(selectedCard.price,selectedCard.activityPrice,goodsType)
                .execute(new RequestEncoder() {
                    @Override
                    public void onHttpSuccess(String requestTag, Object result) {
                        couponTag = "";
                        GetCouponResp resp = (GetCouponResp) result;
                        onCouponsLoaded(resp);
                    }

                    @Override
                    public void onHttpError(String requestTag, int httpCode, HttpError error) {
                        couponTag = "";
                        // A null response makes onCouponsLoaded clear the hint and skip showing
                        // any list.
                        onCouponsLoaded(null);
                    }
                }, GetCouponResp.class);
    }

    @Override
    public void selectCoupon(int position) {
        // When CouponItem.countSelected reports zero for the list, the call does nothing,
        // including the clear-coupon case.
        if (coupons == null || CouponItem.countSelected(coupons) == 0){
            return;
        }
        // -1 clears the coupon and restores the card's own price through updatePrice.
        if (position == -1){
            selectedCoupon = null;
            updatePrice();
            BuyStatistics.reportCouponSelect("");
        }else {
            CouponItem clickItem = coupons.get(position);
            // Clicks on coupons that are not usable are ignored, leaving the previous choice in
            // place.
            if (clickItem.isUsable()){
                selectedCoupon = clickItem;
                view.showPrice(getCouponPrice(selectedCard, selectedCoupon));
                BuyStatistics.reportCouponSelect(clickItem.getName());
            }
        }
    }

    //按优惠券的适用类型选择原价或会员价计算
    private double getCouponPrice(CardModel card, CouponItem coupon) {
        double price = 0;
        // Use type 1 discounts the full price; use type 2 discounts the activity price when there
        // is one; any other use type gives 0.
        switch (coupon.getUseType()){
            case 1:
                price = applyCoupon(card.price,coupon);
                break;
            case 2:
                if (card.activityPrice >= MIN_PRICE){
                    price = applyCoupon(card.activityPrice,coupon);
                }else {
                    price = applyCoupon(card.price,coupon);
                }
                break;
        }

        // E.g. full price 99.9 with a 0.8 rate coupon: 99.9 * 0.8 = 79.92 after rounding to two
        // places.
        return NumberUtils.roundTwoDecimals(price);
    }
    /**
     * 计算使用优惠券后的价格，并显示优惠信息
     * @param ori 原价
     * @return 优惠后的价格
     */
    private double applyCoupon(double ori,CouponItem coupon){
        double now = 0;
        // Price type 1 subtracts a fixed amount and type 2 multiplies by a rate; any other type
        // returns 0. Both paths also update the coupon hint.
        switch (coupon.getPriceType()){
            case 1:
                view.showCouponHint((""+coupon.getCouponAmount()),true);
                now = ori - coupon.getCouponAmount();
                break;
            case 2:
                // The hint shows the rate times ten, e.g. 0.8 is shown as "8.0".
                view.showCouponHint((coupon.getCouponAmount() * 10.0) +"",true);
                now = ori * coupon.getCouponAmount();
                break;
        }
        return  now;
    }

    @Override
    public void cancelRequests() {
        // Clears every pending request by tag, e.g. when the page goes away, so that no callback
        // updates a view that is gone.
        HttpManager.getInstance().cancelById(couponTag);
        HttpManager.getInstance().cancelById(aliPayTag);
        HttpManager.getInstance().cancelById(wxPayTag);
        HttpManager.getInstance().cancelById(priceInfoTag);
        HttpManager.getInstance().cancelById(buyStateTag);
        HttpManager.getInstance().cancelById(queryOrderTag);
    }

    @Override
    public void selectCard(int position) {
        // Coupon eligibility depends on the card's prices, so the coupon list is reloaded after
        // each card change.
        selectedCard = cards.get(position);
        updatePrice();
        loadCoupons();
    }

    private void updatePrice(){
        // Both prices are rounded and written back into the card, so later price and discount math
        // uses the rounded values.
        selectedCard.price = NumberUtils.roundTwoDecimals(selectedCard.price);
        selectedCard.activityPrice = NumberUtils.roundTwoDecimals(selectedCard.activityPrice);
        // Shows the activity price when it is above MIN_PRICE, e.g. price 99, activity 0 shows 99,
        // and activity 49.9 shows 49.9.
        if (selectedCard.activityPrice > MIN_PRICE){
            view.showPrice(selectedCard.activityPrice);
        }else {
            view.showPrice(selectedCard.price);
        }
    }

    @Override
    public void clearCoupons() {
        if (coupons != null){
            coupons.clear();
        }
        selectedCoupon =null;
    }

    /**
     * Unlike getCouponPrice, this ignores the activity price; it is only used for the discount in
     * the pay-click report.
     */
    private double getPayPrice(double ori){
        double now = ori;
        if (selectedCoupon == null){
            return ori;
        }
        if (selectedCoupon.getPriceType() == 1){
            // A fixed-amount coupon works from the card's full price and is floored at zero, e.g.
            // 50 - 60 gives 0, not -10.
            now = Math.max(0,selectedCard.price - selectedCoupon.getCouponAmount());
        }else if (selectedCoupon.getPriceType() == 2){
            // A rate coupon is computed in BigDecimal and rounded half-up to two decimals, e.g.
            // 99.9 * 0.8 gives 79.92.
            now = new BigDecimal(ori)
                    .multiply(new BigDecimal(selectedCoupon.getCouponAmount()))
                    .setScale(2,RoundingMode.HALF_UP)
                    .doubleValue();
        }
        return now;
    }

    private void onCouponsLoaded(GetCouponResp resp){
        // Clearing in place keeps the list instance returned by getCoupons and passed to
        // showCoupons.
        coupons.clear();
        // a new list starts with no coupon chosen, as selectCoupon(-1) below does when it has one
        selectedCoupon = null;
        updatePrice();
        view.hideCouponLoading();
        if (resp == null){
            view.showCouponHint("",false);
            return;
        }
        List<CouponBean> list = resp.getList();
        // Null lists from the server are treated as empty.
        List<CouponBean> couponBeans = list == null ? new ArrayList<CouponBean>() : list;
        List<CanCouponBean> canCoupons = resp.getCanCoupons();
        List<CanCouponBean> couponList = canCoupons == null ? new ArrayList<CanCouponBean>() : canCoupons;
        List<CouponItem> couponItems = CouponItem.fromCouponBeans(couponBeans, "", "");
        List<CouponItem> disableList = CouponItem.fromCanCouponBeans(couponList);
        // The hint shows the usable count if there is one, else the disabled count, else a "no
        // usable coupons" message.
        if (couponItems.size() == 0 && disableList.size() == 0){
            view.showCouponHint("暂无可用优惠券",false);
        }else {
            int can = CouponItem.countSelected(couponItems);
            if (can > 0){
                view.showCouponHint(can+"",true);
            }else if (disableList.size()> 0){
                view.showCouponHint(disableList.size()+"",true);
            }else {
                view.showCouponHint("暂无可用优惠券",false);
            }
            // Usable coupons go ahead of disabled ones; selectCoupon positions depend on this
            // order.
            coupons.addAll(couponItems);
            coupons.addAll(disableList);
        }
        view.showCoupons(coupons);
        selectCoupon(-1);
        view.setCouponDescVisibility(View.GONE);
    }

    private void payByWeChat(int cardId,int couponId){
        // The pay tag stays set until the response arrives, which keeps onPayClick from starting
        // another order.
        wxPayTag = new PayV2Req(goodsId,buyType,cardId,"weipay",couponId)
                .execute(new RequestEncoder() {
                    @Override
                    public void onHttpSuccess(String requestTag, Object result) {
                        view.hidePayLoading();
                        wxPayTag = null;
                        PayV2WXResp resp = (PayV2WXResp) result;
                        // Kept so that queryOrder can poll this order's status after the WeChat
                        // callback.
                        order = OrderModel.fromOrderBean(resp.getOrder());
                        wxPayReq = new PayReq();
                        wxPayReq.appId		    	= resp.getPay().getAppid();
                        wxPayReq.partnerId			= resp.getPay().getPartnerid();
                        wxPayReq.prepayId			= resp.getPay().getPrepayid();
                        wxPayReq.nonceStr			= resp.getPay().getNoncestr();
                        wxPayReq.timeStamp			= resp.getPay().getTimestamp();
                        wxPayReq.sign				= resp.getPay().getSign();
                        // The WeChat app-pay SDK expects this fixed package value; the other
                        // fields come from the server's signed response.
                        wxPayReq.packageValue		= "Sign=WXPay";

                        // The result arrives later through onWeChatPayResult, which matches this
                        // request's prepayId.
                        startWeChatPay();
                        loadCoupons();
                    }

                    @Override
                    public void onHttpError(String requestTag, int httpCode, HttpError error) {
                        ToastUtils.show("生成订单失败");
                        wxPayTag = null;
                        view.hidePayLoading();
                    }
                }, PayV2WXResp.class);
    }
    private void payByAlipay(int cardId,int couponId){
        aliPayTag = new PayV2Req(goodsId,buyType,cardId,"alipay",couponId)
                .execute(new RequestEncoder() {
                    @Override
                    public void onHttpSuccess(String requestTag, Object result) {
                        view.hidePayLoading();
                        aliPayTag = null;
                        PayV2AliResp resp = (PayV2AliResp) result;
                        order = OrderModel.fromOrderBean(resp.getOrder());
                        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on the io
                        // scheduler and the result comes back on the main thread.
                        Observable.just(resp.getPay().getResponse())
                                .subscribeOn(Schedulers.io())
                                .flatMap(new Func1() {
                                    @Override
                                    public Object call(Object orderInfo) {
                                        final PayTask alipay = new PayTask(MainApplicationLike.getGlobalActivity());
                                        Map<String, String> resultMap = alipay.payV2((String) orderInfo, true);
                                        return Observable.just(resultMap);
                                    }
                                }).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1() {
                                    @Override
                                    public void call(Object payResult) {
                                        loadCoupons();
                                        queryOrder();
                                    }
                                });
                    }

                    @Override
                    public void onHttpError(String requestTag, int httpCode, HttpError error) {
                        aliPayTag = null;
                        view.hidePayLoading();
                    }
                }, PayV2AliResp.class);
    }

    @Override
    public void onPageShow() {
        // Price data is not loaded yet, so the report waits for the price-info response.
        if (buyData == null){
            reportShowPending = true;
        }else {
            BuyStatistics.reportPageShow(buyData.getTitle(),buyType,recommendId);
        }
    }
    @Override
    public List<CouponItem> getCoupons() {
        return coupons;
    }

    //微信支付回调
    @Override
    public void onWeChatPayResult(String prepayId) {
        // Callbacks that arrive with no pending request are ignored.
        if (wxPayReq == null || TextUtils.isEmpty(wxPayReq.prepayId)){
            return;
        }
        // Only a callback for this presenter's own prepay id triggers the order query.
        if (wxPayReq.prepayId.equals(prepayId)){
            wxPayReq = null;
            queryOrder();
        }
    }

    public void queryOrder(){
        // Uses the order stored by the last pay response; a failed query is ignored and nothing is
        // shown.
        queryOrderTag = new QueryOrderReq(order.getOrderNo())
                .execute(new RequestEncoder() {
                    @Override
                    public void onHttpSuccess(String requestTag, Object result) {
                        QueryOrderResp resp = (QueryOrderResp) result;
                        order.setStatus(resp.getStatus());
                        // Status 1 reports success and -1 reports failure; any other status
                        // changes nothing, so the page keeps waiting.
                        if (order.getStatus() == 1){
                            view.onPaySuccess();
                            // The discount is card price minus the order's total price, e.g. 99 -
                            // 79.2 = 19.8.
                            BuyStatistics.reportPaySuccess(order.getOrderName(),order.getTotalPrice(),payType,selectedCard.name,buyType,
                                    tagId,selectedCoupon,recommendId,(float) (selectedCard.price - order.getTotalPrice()));
                        }else if (order.getStatus() == -1){
                            view.onPayFail();
                        }
                    }
                    @Override
                    public void onHttpError(String requestTag, int httpCode, HttpError error) {
                    }
                },QueryOrderResp.class);
    }


}
