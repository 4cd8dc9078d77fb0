package com.edu.owlclass.mobile.business.coupon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.view.BasePagerAdapter;
import com.edu.owlclass.mobile.business.coupon.get_coupon.GetCouponListAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CouponListActivityTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
    }

    @Test
    public void failedLoadShowsEachTabsEmptyHintAndNoClaimBanner() {
        CouponListActivity activity = Robolectric.buildActivity(CouponListActivity.class).setup().get();
        idle();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        ViewPager pager = activity.findViewById(R.id.vip_card_pager);
        assertEquals(3, tabs.getTabCount());
        assertEquals(View.GONE, activity.findViewById(R.id.rel_coupon_tip).getVisibility());

        String[] titles = {"可使用", "已使用", "已失效"};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            tabs.getTabAt(i).select();
            idle();
            assertEquals(i, pager.getCurrentItem());
            Fragment page = ((BasePagerAdapter<?>) pager.getAdapter()).getItem(i);
            assertEquals(View.VISIBLE, page.getView().findViewById(R.id.empty_layout).getVisibility());
            TextView tips = page.getView().findViewById(R.id.tv_tips);
            assertEquals("您" + titles[i] + "的优惠券将在这里显示", tips.getText().toString());
        }
        assertEquals(View.GONE, activity.findViewById(R.id.rel_coupon_tip).getVisibility());
    }

    @Test
    public void claimScreenEndsInItsEmptyMessageWhenTheListFails() {
        GetCouponListAty activity = Robolectric.buildActivity(GetCouponListAty.class).setup().get();
        View loading = activity.findViewById(R.id.loading);
        assertEquals(View.VISIBLE, loading.getVisibility());
        long end = System.currentTimeMillis() + 10000;
        while (loading.getVisibility() == View.VISIBLE && System.currentTimeMillis() < end) {
            idle();   // the request runs on a worker thread; its retries wait on the main looper
        }
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rv_get_coupon).getVisibility());
        assertEquals("没有可领取的优惠券！", ((TextView) activity.findViewById(R.id.tv_tips)).getText().toString());
    }
}
