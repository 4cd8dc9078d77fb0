/*
 * Shows two swipeable fragment pages under a TabLayout, with a title bar whose back action closes
 * the screen. onCreate builds the page list and hands it to the adapter. It then links the tabs to
 * the pager and posts a call that gives every tab an equal width with fixed side margins.
 * setTabMargins reaches the tab views through reflection and returns without change if that lookup
 * fails.
 */
package com.edu.owlclass.mobile.business.order;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.OwlBaseActivity;
import com.edu.owlclass.mobile.base.view.BasePagerAdapter;
import com.edu.owlclass.mobile.base.view.PagerItem;
import com.edu.owlclass.mobile.business.home.mystudy.LiveOrderListFragment;
import com.edu.owlclass.mobile.business.home.mystudy.StudyDetailFragment;
import com.edu.owlclass.mobile.utils.DensityUtils;
import com.edu.owlclass.mobile.widget.TitleBar;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class OrderActivity extends OwlBaseActivity {
    /**
     * Filled by OrderActivity_ViewBinding. onCreate uses them right after super.onCreate, so
     * binding must have run by then.
     */
    TitleBar titleBar;
    TabLayout tableLayout;
    ViewPager orderPager;

    private OrderPagerAdapter pagerAdapter;
    private ArrayList<OrderPageItem> pageItems;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.setTitle("我的订单");
        titleBar.setBackClickListener(this::onBackClick);


        pageItems = new ArrayList<>();
        // List order sets tab order, so this page comes first and the live list second.
        pageItems.add(new OrderPageItem("同步课堂", StudyDetailFragment.newInstance(0)));
        pageItems.add(new OrderPageItem("直播课堂", LiveOrderListFragment.newInstance()));

        pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setItems(pageItems);
        // The adapter must be set before setupWithViewPager, which builds its tabs from the
        // pager's current adapter.
        orderPager.setAdapter(pagerAdapter);

        tableLayout.setupWithViewPager(orderPager);

        // Posting moves the margin change to a later main-thread message, after onCreate and the
        // tab setup have finished.
        tableLayout.post(() -> {
            applyTabMargins();
        });
    }

    private void onBackClick(View v) {
        finish();
    }

    private void applyTabMargins() {
        setTabMargins(tableLayout, 50, 50);
    }

    public static void setTabMargins(TabLayout tabLayout, int leftDip, int rightDip) {
        // the tab views live in TabLayout's private strip, reached by reflection
        Class<?> tabLayoutClass = tabLayout.getClass();
        // getDeclaredField searches only the exact runtime class, so a TabLayout subclass, or a
        // TabLayout without this field, fails here and leaves tabStrip null.
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        LinearLayout layout = null;
        try {
            // If the lookup failed, tabStrip is null and this get throws. The catch swallows the
            // error, so layout stays null and the check below ends the method.
            layout = (LinearLayout) tabStrip.get(tabLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (layout == null) {
            return;
        }

        int left = DensityUtils.dpToPx(leftDip);
        int right = DensityUtils.dpToPx(rightDip);

        int childCount = layout.getChildCount();

        // A single params object is shared by every tab. Width 0 with weight 1 splits the strip
        // evenly, and the margins set on it apply to all tabs. With 50 dp on each side, both tabs
        // get 50 dp either side of an equal share.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        for (int i = 0; i < childCount; i++) {
            View child = layout.getChildAt(i);
            // Existing tab padding is cleared so that only the margins set here space the tabs.
            child.setPadding(0, 0, 0, 0);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    /**
     * Inner and not static, so each item holds a reference to this activity.
     */
    class OrderPageItem extends PagerItem {
        OrderPageItem(String title, Fragment fragment) {
            super(title, fragment);
        }
    }

    class OrderPagerAdapter extends BasePagerAdapter<OrderPageItem> {

        OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }
    }

    @Override
    protected String getPageName() {
        return "订单";
    }


}
