package com.edu.owlclass.mobile.business.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.view.BasePagerAdapter;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.data.user.UserModel;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

    @After
    public void tearDown() {
        UserManager.getInstance().clearUser();
    }

    /** The two tabs' pages, after their order requests have ended. */
    private static View[] pages(boolean loggedIn) {
        if (loggedIn) {
            UserModel user = new UserModel();
            user.setMemberId(77);
            UserManager.getInstance().setUser(user);
        }
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals("同步课堂", tabs.getTabAt(0).getText().toString());
        assertEquals("直播课堂", tabs.getTabAt(1).getText().toString());
        ViewPager pager = activity.findViewById(R.id.vip_card_pager);
        View[] pages = new View[2];
        long end = System.currentTimeMillis() + 15000;
        for (int i = 0; i < 2; i++) {
            pages[i] = ((BasePagerAdapter<?>) pager.getAdapter()).getItem(i).getView();
            // the requests run on a worker thread; their retries wait on the main looper
            do {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
            } while (pages[i].findViewById(R.id.loading).getVisibility() == View.VISIBLE
                    && System.currentTimeMillis() < end);
            assertEquals(View.GONE, pages[i].findViewById(R.id.loading).getVisibility());
            assertEquals(View.VISIBLE, pages[i].findViewById(R.id.placeHolder).getVisibility());
            assertEquals(View.INVISIBLE, pages[i].findViewById(R.id.recyclerView).getVisibility());
            assertEquals("您的购买记录将在这里显示",
                    ((TextView) pages[i].findViewById(R.id.title)).getText().toString());
        }
        return pages;
    }

    @Test
    public void loggedInBothTabsEndInTheirEmptyPlaceholderWhenTheOrdersFail() {
        for (View page : pages(true)) {
            assertEquals(View.INVISIBLE, page.findViewById(R.id.subTitle).getVisibility());
        }
    }

    @Test
    public void loggedOutBothTabsAskForALogin() {
        for (View page : pages(false)) {
            TextView hint = page.findViewById(R.id.subTitle);
            assertEquals(View.VISIBLE, hint.getVisibility());
            assertEquals("登录账号即可查看您的购买记录", hint.getText().toString());
        }
    }

    @Test
    public void bothPagesListenForListChangesAgainWhenTheirViewsAreRebuilt() {
        ActivityController<OrderActivity> controller = Robolectric.buildActivity(OrderActivity.class).setup();
        ViewPager pager = controller.get().findViewById(R.id.vip_card_pager);
        for (int i = 0; i < 2; i++) {
            Fragment page = ((BasePagerAdapter<?>) pager.getAdapter()).getItem(i);
            // the view goes and comes back while the page itself stays, as on a back stack
            controller.get().getSupportFragmentManager().beginTransaction().detach(page).commitNow();
            controller.get().getSupportFragmentManager().beginTransaction().attach(page).commitNow();
            assertTrue(EventBus.getDefault().isRegistered(page));
        }
        controller.pause().stop().destroy();
    }
}
