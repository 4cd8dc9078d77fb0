/*
 * Handles, on the app side, what pages ask through the bridge. JsBridge methods post EventBus
 * events, and the subscribers here open activities, show a share board, start payment, or answer
 * the page by running a JavaScript callback. Each instance subscribes on attach and unsubscribes
 * on detach, so every attached instance receives each event. Payment keeps one server order
 * request in flight in payRequest, then hands the returned order to the WeChat or Alipay SDK.
 * Results reach the page through callPayCallback: IntCode.ofOne on success, IntCode.ofTwo on
 * failure.
 */
package com.edu.owlclass.mobile.webapi;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.alipay.sdk.app.PayTask;
import com.edu.owlclass.mobile.MainApplicationLike;
import com.edu.owlclass.mobile.business.active.ActiveActivity;
import com.edu.owlclass.mobile.business.article_detail.ArticleDetailActivity;
import com.edu.owlclass.mobile.business.buy.BuyPayActivity;
import com.edu.owlclass.mobile.business.detail.DetailActivity;
import com.edu.owlclass.mobile.business.meal.MealActivity;
import com.edu.owlclass.mobile.business.pay.model.IntCode;
import com.edu.owlclass.mobile.business.teacher.TeacherInfoActivity;
import com.edu.owlclass.mobile.business.userdetail.LoginActivity;
import com.edu.owlclass.mobile.data.api.PayV2AliResp;
import com.edu.owlclass.mobile.data.api.PayV2Req;
import com.edu.owlclass.mobile.data.api.PayV2WXResp;
import com.edu.owlclass.mobile.data.events.NameBox;
import com.edu.owlclass.mobile.data.events.ReservedEventI;
import com.edu.owlclass.mobile.data.user.H5UserModel;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.utils.EventBusUtils;
import com.edu.owlclass.mobile.utils.social.UmengShare;
import com.edu.owlclass.mobile.utils.social.WeChatPay;
import com.edu.owlclass.mobile.webapi.event.CallPayEvent;
import com.edu.owlclass.mobile.webapi.event.GetUserInfoEvent;
import com.edu.owlclass.mobile.webapi.event.OpenActivityEvent;
import com.edu.owlclass.mobile.webapi.event.OpenArticleEvent;
import com.edu.owlclass.mobile.webapi.event.OpenCourseEvent;
import com.edu.owlclass.mobile.webapi.event.OpenMealEvent;
import com.edu.owlclass.mobile.webapi.event.OpenPayPageEvent;
import com.edu.owlclass.mobile.webapi.event.OpenSharePageEvent;
import com.edu.owlclass.mobile.webapi.event.OpenTeacherEvent;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.zalnotix.base.http.HttpManager;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.request.error.HttpError;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BridgeWebView extends BaseBridgeWebView {

    private static final String TAG = "BridgeWebView";


    /**
     * Id of the order request while it is in flight, otherwise null. It blocks a second request
     * and lets detach cancel the pending one.
     */
    private String payRequest;

    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Events reach this view only while it is attached.
        EventBusUtils.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels any pending order request before unsubscribing, so its callbacks are not left to
        // run after detach.
        HttpManager.getInstance().cancelById(payRequest);
        EventBusUtils.unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * 登陆
     * 登陆事件监听
     */
    @Subscribe
    public void onLogin(ReservedEventI event) {
        // Any ReservedEventI is taken as a login and pushes the current user to the page through
        // getUserInfoCallback.
        runJavascript(JsBridge.buildUserInfoCallbackJs(H5UserModel.fromUser(UserManager.getInstance().getUser())));
    }

    /**
     * 获取用户信息
     * 获取用户信息事件监听
     */
    @Subscribe
    public void onGetUserInfo(GetUserInfoEvent event) {
        // When logged out, the page gets no callback here. The login screen opens instead, and
        // onLogin answers once a ReservedEventI is posted.
        if (UserManager.getInstance().isLogin()) {
            runJavascript(JsBridge.buildUserInfoCallbackJs(H5UserModel.fromUser(UserManager.getInstance().getUser())));
        } else {
            Intent intent = new Intent(getContext(), LoginActivity.class);
            // NEW_TASK lets startActivity work even when getContext() is not an Activity; each
            // page opened below uses the same flag.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        }
    }


    /**
     * 打开课程详情页面
     */
    @Subscribe
    public void onOpenCourseEvent(OpenCourseEvent event) {
        Intent intent = new Intent(getContext(), DetailActivity.class);
        // The extra key must match what DetailActivity reads; the id is the int the page passed to
        // jsGetOpenCoursePage.
        intent.putExtra("COURSE_ID", event.getCourseId());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);

    }

    /**
     * 打开套餐详情页面
     */
    @Subscribe
    public void onOpenMealEvent(OpenMealEvent event) {
        Intent intent = new Intent(getContext(), MealActivity.class);
        // The page's packageId arrives here as the meal id under MEAL_ID.
        intent.putExtra("MEAL_ID", event.getMealId());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    /**
     * 打开讲师页面
     */
    @Subscribe
    public void onOpenTeacherEvent(OpenTeacherEvent event) {
        Intent intent = new Intent(getContext(), TeacherInfoActivity.class);
        intent.putExtra("TEACHER_ID", event.getTeacherId());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    /**
     * 打开活动页
     */
    @Subscribe
    public void onOpenActivityEvent(OpenActivityEvent event) {
        // Activity and article pages use their own static start helpers instead of an explicit
        // intent.
        ActiveActivity.start(getContext(), event.getActivityId());
    }

    /**
     * 打开文章详情页
     */
    @Subscribe
    public void onOpenArticleEvent(OpenArticleEvent event) {
        ArticleDetailActivity.start(getContext(), event.getArticleId());
    }

    /**
     * 分享
     */
    @Subscribe
    public void onOpenSharePageEvent(OpenSharePageEvent event) {
        final OpenSharePageEvent.ShareDate shareDate = event.getShareDate();
        // The share board is anchored on the global activity rather than this view's context and
        // lists only WeChat chat and Moments. Choosing one shares the page-supplied title,
        // subtitle, picture and link as a web link.
        new ShareAction(MainApplicationLike.getGlobalActivity()).setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                UmengShare.getInstance().shareWebTo(share_media, shareDate.getTitle(), shareDate.getSubtitle(), shareDate.getPicUrl(), shareDate.getActionUrl());
            }
        }).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).open();

    }


    /**
     * 调起支付
     */
    @Subscribe
    public void onCallPayEvent(CallPayEvent event) {
        // Forwards the page's purchase details to BuyPayActivity. The extra keys, including SOURSE
        // as written, must match the ones that activity reads.
        CallPayEvent.CallPay callPay = event.getCallPay();

        Intent intent = new Intent(getContext(), BuyPayActivity.class);
        intent.putExtra("BUY_TYPE", callPay.getBuyType());
        intent.putExtra("BUY_ID", callPay.getId());
        intent.putExtra("CHANNEL_ID", callPay.getChannelId());
        intent.putExtra("SOURSE", callPay.getSource());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);

    }

    /**
     * 支付成功
     */
    @Subscribe
    public void onPaySuccess(NameBox event) {
        // Any NameBox event is treated as a paid order and reported to the page as IntCode.ofOne.
        runJavascript(JsBridge.buildPayCallbackJs(IntCode.ofOne()));
    }


    /**
     * 唤起支付
     */
    @Subscribe
    public void onOpenPayEvent(OpenPayPageEvent optionEvent) {
        try {
            optionEvent.getData();
            OpenPayPageEvent.H5ReqParams h5EventParams = optionEvent.getParams();
            // One order at a time: a repeat call while a request is pending is dropped, and the
            // page gets no callback for it.
            if (payRequest != null) {
                return;
            }
            // The type picks the channel: weipay also sends the member id, alipay does not. Any
            // other type does nothing and the page gets no callback.
            if ("weipay".equals(h5EventParams.getType())) {
                payRequest = new PayV2Req(
                        h5EventParams.getBuyTypeId(),
                        h5EventParams.getBuyType(),
                        h5EventParams.getCardId(),
                        h5EventParams.getType(),
                        h5EventParams.getCouponId(),
                        h5EventParams.getMemberId())
                        .execute(new RequestEncoder() {
                            @Override
                            public void onHttpSuccess(String tag, Object data) {
                                // Cleared before handing off so a later payment can start. The
                                // WeChat outcome is not reported back from this callback.
                                payRequest = null;
                                sendWeChatPay((PayV2WXResp) data);
                            }

                            @Override
                            public void onHttpError(String tag, int statusCode, HttpError error) {
                                // If creating the order fails, the page is told IntCode.ofTwo
                                // right away.
                                payRequest = null;
                                //调用失败
                                runJavascript(JsBridge.buildPayCallbackJs(IntCode.ofTwo()));
                            }
                        }, PayV2WXResp.class);
            } else if ("alipay".equals(h5EventParams.getType())) {
                payRequest = new PayV2Req(
                        h5EventParams.getBuyTypeId(),
                        h5EventParams.getBuyType(),
                        h5EventParams.getCardId(),
                        h5EventParams.getType(),
                        h5EventParams.getCouponId())
                        .execute(new RequestEncoder() {
                            @Override
                            public void onHttpSuccess(String tag, Object data) {
                                // On success the server's order string goes to the Alipay SDK,
                                // which reports the result to the page itself.
                                payRequest = null;
                                sendAliPay((PayV2AliResp) data);
                            }

                            @Override
                            public void onHttpError(String tag, int statusCode, HttpError error) {
                                payRequest = null;
                                runJavascript(JsBridge.buildPayCallbackJs(IntCode.ofTwo()));
                            }
                        }, PayV2AliResp.class);
            }

        } catch (Exception e) {

        }
    }


    // 调起微信支付
    private void sendWeChatPay(PayV2WXResp data) {
        // Copies the server-signed fields one to one into the WeChat request. packageValue is the
        // fixed value the WeChat SDK takes for app payment.
        PayReq req = new PayReq();
        req.appId = data.getPay().getAppid();
        req.partnerId = data.getPay().getPartnerid();
        req.prepayId = data.getPay().getPrepayid();
        req.nonceStr = data.getPay().getNoncestr();
        req.timeStamp = data.getPay().getTimestamp();
        req.sign = data.getPay().getSign();
        req.packageValue = "Sign=WXPay";
        // Only sends the request; this method reports nothing to the page.
        WeChatPay.sendPayRequest(req);
    }


    /**
     * 调起支付宝支付
     */
    private void sendAliPay(PayV2AliResp data) {
        // payV2 blocks until the user leaves the Alipay screen, so it runs on an io thread. The
        // true flag asks the SDK to show its loading indicator.
        final Observable<Map<String, String>> observable = Observable.just(data.getPay().getResponse())
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<String, Observable<Map<String, String>>>() {
                    @Override
                    public Observable<Map<String, String>> call(String payInfo) {
                        return Observable.just(new PayTask(MainApplicationLike.getGlobalActivity()).payV2(payInfo, true));
                    }
                });
        // The result map is handled on the main thread, and runJavascript posts the callback from
        // there.
        observable
                .observeOn(AndroidSchedulers.mainThread()) // 在主线程接收结果
                .subscribe(new Action1<Map<String, String>>() {
                    @Override
                    public void call(Map<String, String> resultMap) {
                        // Alipay's resultStatus "9000" is a payment made; any other is reported
                        // as a failure.
                        boolean paid = resultMap != null && "9000".equals(resultMap.get("resultStatus"));
                        // For example, resultStatus "9000" yields callPayCallback with
                        // IntCode.ofOne. A missing key or a null map yields IntCode.ofTwo.
                        runJavascript(JsBridge.buildPayCallbackJs(paid ? IntCode.ofOne() : IntCode.ofTwo()));
                    }
                });
    }



}
