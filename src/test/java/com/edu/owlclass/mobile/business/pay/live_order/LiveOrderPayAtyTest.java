package com.edu.owlclass.mobile.business.pay.live_order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.address.AddressActivity;
import com.edu.owlclass.mobile.business.pay.live_order.bean.LiveOrderAliPayRsp;
import com.edu.owlclass.mobile.business.pay.live_order.bean.LiveOrderPayBean;
import com.edu.owlclass.mobile.business.userdetail.LoginActivity;
import com.edu.owlclass.mobile.data.api.AddressResp;
import com.edu.owlclass.mobile.data.api.GetCouponResp;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.zalnotix.base.http.PendingRequests;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LiveOrderPayAtyTest {

    @Test
    public void anExpressOrderNeedsAnAddressAndEndsUnpaid() throws Exception {
        UserManager.getInstance().clearUser();
        // as the live course screen starts it: a course shipped with books (isExpress 1)
        LiveOrderPayBean order = new LiveOrderPayBean(0, 99, 0, "12", "Live math", "", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveOrderPayAty.class)
                .putExtra(LiveOrderPayAty.EXTRA_LIVE_ORDER_PAY, order);
        LiveOrderPayAty activity = Robolectric.buildActivity(LiveOrderPayAty.class, intent).setup().get();

        // WeChat, the default, asks a logged-out user to log in
        activity.findViewById(R.id.pay_btn).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(activity, 1001).getComponent().getClassName());

        // Alipay without an address: a prompt and no order
        activity.findViewById(R.id.layout_alipay).performClick();
        activity.findViewById(R.id.pay_btn).performClick();
        assertEquals(activity.getString(R.string.commerce_pick_address), ShadowToast.getTextOfLatestToast());
        assertNull(PendingRequests.find(LiveOrderAliPayRsp.class));

        // an address picked on the address screen unlocks the order
        activity.findViewById(R.id.address_container_rl).performClick();
        Intent pick = nextStarted(activity, LiveOrderPayAty.REQUEST_CODE_ADDRESS);
        assertEquals(AddressActivity.class.getName(), pick.getComponent().getClassName());
        AddressResp.Item address = new AddressResp.Item();
        address.id = 4;
        address.consignee = "Li";
        address.detail = "1 Road";
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("INTENT_PARAMS_ADDRESS", address));
        activity.findViewById(R.id.pay_btn).performClick();
        assertNotNull(PendingRequests.find(LiveOrderAliPayRsp.class));

        // the server can't be reached (its answer comes from a network thread): no order, unpaid
        String failed = "生成订单信息失败！";
        for (int i = 0; i < 200 && !failed.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anOrderWithoutBooksAsksNoAddressAndLetsTheUserGoBackToWeChat() {
        UserManager.getInstance().clearUser();
        // as the course schedule starts it: 99.00, 79.00 in the activity, nothing shipped
        LiveOrderPayBean order = new LiveOrderPayBean(0, 99, 79, "12", "Live math", "", 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveOrderPayAty.class)
                .putExtra(LiveOrderPayAty.EXTRA_LIVE_ORDER_PAY, order);
        LiveOrderPayAty activity = Robolectric.buildActivity(LiveOrderPayAty.class, intent).setup().get();
        assertFalse(activity.findViewById(R.id.address_container_rl).isShown());
        assertTrue(activity.findViewById(R.id.layout_wechat).isShown());

        activity.findViewById(R.id.layout_alipay).performClick();
        activity.findViewById(R.id.layout_wechat).performClick();
        activity.findViewById(R.id.pay_btn).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(activity, 1001).getComponent().getClassName());
    }

    @Test
    public void anAmountCouponComesOffTheActivityPrice() throws Exception {
        UserManager.getInstance().clearUser();
        PendingRequests.dropAll(GetCouponResp.class);
        // 99.00, 79.00 in the activity, and a usable coupon of 10 off
        LiveOrderPayBean order = new LiveOrderPayBean(0, 99, 79, "12", "Live math", "", 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveOrderPayAty.class)
                .putExtra(LiveOrderPayAty.EXTRA_LIVE_ORDER_PAY, order);
        LiveOrderPayAty activity = Robolectric.buildActivity(LiveOrderPayAty.class, intent).setup().get();
        PendingRequests.answer(PendingRequests.find(GetCouponResp.class), "{\"list\":[{\"couponId\":5,"
                + "\"name\":\"10 off\",\"priceType\":1,\"useType\":1,\"couponAmount\":10,\"usable\":true}]}");
        TextView price = (TextView) ((ViewGroup) activity.findViewById(R.id.pay_container_ll)).getChildAt(0);
        assertEquals("79.00", price.getText().toString());

        activity.findViewById(R.id.layout_coupon).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the usable tab's page: a frame around the list of coupons
        ViewGroup page = (ViewGroup) ((ViewGroup) popup.getContentView().findViewById(R.id.viewPager)).getChildAt(0);
        RecyclerView usable = (RecyclerView) ((ViewGroup) page.getChildAt(0)).getChildAt(0);
        usable.getChildAt(0).findViewById(R.id.tv_coupon_use_immediately).performClick();
        assertEquals("69.00", price.getText().toString());
    }

    private static Intent nextStarted(Activity activity, int requestCode) {
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        while (started != null && started.requestCode != requestCode) {
            started = shadowOf(activity).getNextStartedActivityForResult();
        }
        return started.intent;
    }
}
