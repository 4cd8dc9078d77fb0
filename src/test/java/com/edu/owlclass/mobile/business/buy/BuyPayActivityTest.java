package com.edu.owlclass.mobile.business.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.buy.adapter.BuyPagerAdapter;
import com.edu.owlclass.mobile.business.userdetail.UserLoginFragment;
import com.edu.owlclass.mobile.data.api.GetCouponResp;
import com.edu.owlclass.mobile.data.api.PayV2AliResp;
import com.edu.owlclass.mobile.data.api.PayV2WXResp;
import com.edu.owlclass.mobile.data.api.PriceinfoResp;
import com.edu.owlclass.mobile.data.api.QueryOrderResp;
import com.edu.owlclass.mobile.data.events.NameBox;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.data.user.UserModel;
import com.edu.owlclass.mobile.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zalnotix.base.http.HttpManager;
import com.zalnotix.base.http.PendingRequests;
import com.zalnotix.base.http.request.BaseRequest;
import com.zalnotix.base.http.request.engine.DataEngine;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class BuyPayActivityTest {

    @After
    public void tearDown() {
        UserManager.getInstance().clearUser();
    }

    private static BuyPayActivity launch(int buyType, int channelId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyPayActivity.class)
                .putExtra("BUY_TYPE", buyType).putExtra("BUY_ID", 7).putExtra("CHANNEL_ID", channelId)
                .putExtra("BUY_NAME", "初一数学").putExtra("GRADE", "3");
        return Robolectric.buildActivity(BuyPayActivity.class, intent).setup().get();
    }

    private static BuyFragment currentPage(BuyPayActivity activity) {
        ViewPager pager = activity.findViewById(R.id.price_card_pager);
        return (BuyFragment) ((BuyPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void login() {
        UserModel user = new UserModel();
        user.setMemberId(77);
        user.phoneNumber = "13800000000";
        UserManager.getInstance().setUser(user);
    }

    @Test
    public void payingWithAlipayOrWeChatEndsUnpaid() throws Exception {
        login();
        BuyPayActivity activity = launch(4, 0); // the VIP page alone
        BuyFragment page = currentPage(activity);
        answer(PriceinfoResp.class, "{list:[{cardId:5,cardName:'year',cardPrice:98}],vip:{name:'VIP'}}");
        idle();

        // Alipay's SDK answer is not read: the order's state on the server decides, and it stays unpaid
        pay(page, R.id.layout_alipay);
        answer(PayV2AliResp.class, "{order:{orderId:'o2'},pay:{response:'biz'}}");
        // payV2 runs on an io thread, then the order is queried
        for (int i = 0; i < 250 && PendingRequests.find(QueryOrderResp.class) == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertNotNull(PendingRequests.find(QueryOrderResp.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertUnpaid(activity);

        // the WeChat SDK refuses here (no WeChat app); even a success for this prepay id only
        // asks the server for the order again
        pay(page, R.id.layout_wechat);
        answer(PayV2WXResp.class, "{order:{orderId:'o1'},pay:{prepayid:'wx1'}}");
        idle();
        EventBus.getDefault().post(new NameBox("wx1"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertUnpaid(activity);

        // WeChat reports a failure: the pay-failed state shows
        PayResp failed = new PayResp();
        failed.errCode = PayResp.ErrCode.ERR_COMM;
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(failed);
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_fail).getVisibility());
        assertUnpaid(activity);
    }

    @Test
    public void aFailedBuyStateCheckStopsThePayLoading() throws Exception {
        login();
        PendingRequests.dropAll(PriceinfoResp.class);
        BuyPayActivity activity = launch(1, 0);
        BuyFragment page = currentPage(activity);
        // the course page and the VIP page beside it
        for (int i = 0; i < 2; i++) {
            DataEngine request = PendingRequests.find(PriceinfoResp.class);
            PendingRequests.answer(request, "{list:[{cardId:5,cardName:'year',cardPrice:98}],course:{courseName:'初一数学'},vip:{name:'VIP'}}");
            HttpManager.getInstance().cancel(request.getRequestId());
        }
        idle();

        // a course is checked for an earlier purchase before the order; that check fails here
        pay(page, R.id.layout_wechat);
        View loading = page.getView().findViewById(R.id.submit_loading);
        assertEquals(View.VISIBLE, loading.getVisibility());
        for (int i = 0; i < 200 && loading.getVisibility() == View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(25);
        }
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    @Config(qualifiers = "h800dp") // a screen with room for the card list below the page's rows
    public void aCouponChosenForOneCardIsNotSentWithTheNextCardsOrder() throws Exception {
        login();
        PendingRequests.dropAll(PriceinfoResp.class);
        PendingRequests.dropAll(GetCouponResp.class);
        PendingRequests.dropAll(PayV2WXResp.class);
        BuyFragment page = currentPage(launch(4, 0)); // the VIP page alone
        answer(PriceinfoResp.class, "{list:[{cardId:5,cardName:'year',cardPrice:98},{cardId:6,cardName:'month',cardPrice:12}],vip:{name:'VIP'}}");
        PendingRequests.dropAll(PriceinfoResp.class);
        idle();
        // the first card has a usable coupon of 10 off, and it is chosen
        DataEngine coupons = PendingRequests.find(GetCouponResp.class);
        PendingRequests.answer(coupons, "{list:[{couponId:9,name:'10 off',priceType:1,useType:1,couponAmount:10,usable:true}]}");
        HttpManager.getInstance().cancel(coupons.getRequestId());
        page.getView().findViewById(R.id.layout_coupon).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewGroup couponPage = (ViewGroup) ((ViewGroup) popup.getContentView().findViewById(R.id.viewPager)).getChildAt(0);
        RecyclerView usable = (RecyclerView) ((ViewGroup) couponPage.getChildAt(0)).getChildAt(0);
        usable.getChildAt(0).findViewById(R.id.tv_coupon_use_immediately).performClick();
        TextView price = page.getView().findViewById(R.id.coupon_price);
        assertEquals("¥88.00", price.getText().toString());

        // the second card has no coupons: its order goes without one, at its own price
        RecyclerView cards = page.getView().findViewById(R.id.card_list);
        idle();
        cards.findViewHolderForAdapterPosition(1).itemView.performClick();
        answer(GetCouponResp.class, "{}");
        assertEquals("¥12.00", price.getText().toString());
        pay(page, R.id.layout_wechat);
        assertEquals(0, sentField(PendingRequests.find(PayV2WXResp.class), "couponId"));
        PendingRequests.dropAll(PayV2WXResp.class);
    }

    @Test
    public void pricesWorkWhereTheLocaleWritesADecimalComma() throws Exception {
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            PendingRequests.dropAll(PriceinfoResp.class);
            BuyFragment page = currentPage(launch(4, 0));
            answer(PriceinfoResp.class, "{list:[{cardId:5,cardName:'year',cardPrice:98.5}],vip:{name:'VIP'}}");
            PendingRequests.dropAll(PriceinfoResp.class);
            idle();
            assertEquals("¥98,50", ((TextView) page.getView().findViewById(R.id.coupon_price)).getText().toString());
        } finally {
            Locale.setDefault(locale);
        }
    }

    /** A parameter that the request sends, read from the request object. */
    private static Object sentField(DataEngine request, String name) throws Exception {
        Field field = DataEngine.class.getDeclaredField("request");
        field.setAccessible(true);
        Object sent = field.get(request);
        field = BaseRequest.class.getDeclaredField("paramObject");
        field.setAccessible(true);
        sent = field.get(sent);
        field = sent.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(sent);
    }

    private static void pay(BuyFragment page, int method) {
        page.getView().findViewById(method).performClick();
        idle();
        page.getView().findViewById(R.id.tv_submit).performClick();
        idle();
        // the storage and phone permissions are granted
        page.onRequestPermissionsResult(100, new String[2], new int[2]);
    }

    private static void assertUnpaid(BuyPayActivity activity) {
        assertEquals(View.GONE, activity.findViewById(R.id.layout_success).getVisibility());
        assertNotEquals(702, shadowOf(activity).getResultCode());
    }

    private static void answer(Class<?> type, String json) throws Exception {
        PendingRequests.answer(PendingRequests.find(type), json);
    }

    @Test
    public void payingLoggedOutOpensTheLoginLayerAndBackClosesIt() {
        UserManager.getInstance().clearUser();
        BuyPayActivity activity = launch(1, 5);
        BuyFragment page = currentPage(activity);

        page.getView().findViewById(R.id.tv_submit).performClick();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof UserLoginFragment);

        activity.onBackPressed();
        idle();
        assertEquals(null, activity.getSupportFragmentManager().findFragmentById(R.id.container));
        assertEquals(false, activity.isFinishing());
    }
}
