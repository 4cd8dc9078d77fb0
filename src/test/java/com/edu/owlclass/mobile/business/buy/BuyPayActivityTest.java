package com.edu.owlclass.mobile.business.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.buy.adapter.BuyPagerAdapter;
import com.edu.owlclass.mobile.business.userdetail.UserLoginFragment;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BuyPayActivityTest {

    private BuyPayActivity launchCourseBuy() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyPayActivity.class)
                .putExtra("BUY_TYPE", 1).putExtra("BUY_ID", 7).putExtra("CHANNEL_ID", 5)
                .putExtra("BUY_NAME", "初一数学").putExtra("GRADE", "3");
        return Robolectric.buildActivity(BuyPayActivity.class, intent).setup().get();
    }

    private static PayResp payAnswer(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "wx-prepay-1";
        return resp;
    }

    @Test
    public void weChatAnswersLeaveTheOrderUnpaid() {
        BuyPayActivity activity = launchCourseBuy();
        // course, grade member and VIP tabs; the member tab is selected
        assertEquals(3, ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabCount());
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.price_card_pager)).getCurrentItem());

        // WeChat says OK for a prepay id this screen never issued: no order is marked paid
        WXPayEntryActivity wx = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        wx.onResp(payAnswer(PayResp.ErrCode.ERR_OK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.layout_success).getVisibility());
        assertNotEquals(702, shadowOf(activity).getResultCode());

        // WeChat reports a failure: the pay-failed state shows, still unpaid
        wx = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        wx.onResp(payAnswer(PayResp.ErrCode.ERR_COMM));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_fail).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_success).getVisibility());
        assertNotEquals(702, shadowOf(activity).getResultCode());
    }

    @Test
    public void payingLoggedOutOpensTheLoginLayerAndBackClosesIt() {
        UserManager.getInstance().clearUser();
        BuyPayActivity activity = launchCourseBuy();
        ViewPager pager = activity.findViewById(R.id.price_card_pager);
        BuyFragment page = (BuyFragment) ((BuyPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());

        page.getView().findViewById(R.id.layout_alipay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        page.getView().findViewById(R.id.tv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof UserLoginFragment);

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, activity.getSupportFragmentManager().findFragmentById(R.id.container));
        assertEquals(false, activity.isFinishing());
    }
}
