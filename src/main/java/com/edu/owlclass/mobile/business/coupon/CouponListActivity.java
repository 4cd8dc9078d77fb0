/*
 * Shows the user's coupons in three tabs (usable, used, expired), each a CouponPagerFragment with
 * its own adapter. onCreate registers for events, builds the presenter and the tabs, then asks for
 * a load. The presenter answers through showCoupons and showCouponTipCount, and a
 * RefreshCouponListEvent starts a new load. The tip banner shows only on the first tab and only
 * for a positive count. currentTab and couponTipCount are shared between the page listener and
 * showCouponTipCount so the banner can come back after switching tabs. Tapping the banner is wired
 * in CouponListActivity_ViewBinding and opens GetCouponListAty.
 */
package com.edu.owlclass.mobile.business.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.OwlBaseActivity;
import com.edu.owlclass.mobile.business.coupon.adapter.CouponAdapterUncheck;
import com.edu.owlclass.mobile.business.coupon.adapter.CouponPagerAdapter;
import com.edu.owlclass.mobile.business.coupon.get_coupon.GetCouponListAty;
import com.edu.owlclass.mobile.business.coupon.model.CouponItem;
import com.edu.owlclass.mobile.business.coupon.view.CouponPagerFragment;
import com.edu.owlclass.mobile.business.coupon.view.CouponTab;
import com.edu.owlclass.mobile.data.events.RefreshCouponListEvent;
import com.edu.owlclass.mobile.tracking.CouponEvents;
import com.edu.owlclass.mobile.utils.EventBusUtils;
import com.edu.owlclass.mobile.widget.TitleBar;
import com.lordara.base.util.ActivityLauncher;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CouponListActivity extends OwlBaseActivity implements CouponContract.CouponView {

    private static final String pageTitle = "优惠券列表页";

    /**
     * These view fields are package-private because CouponListActivity_ViewBinding assigns them
     * directly from the same package.
     */
    TitleBar titleBar;

    TabLayout tableLayout;
    ViewPager couponPager;

    View mRelCouponTip;
    TextView mTvCouponTipCount;

    private CouponPagerAdapter pagerAdapter;
    private List<CouponTab> tabs;

    private CouponContract.CouponPresenter presenter;

    private CouponAdapterUncheck usableAdapter;
    private CouponAdapterUncheck usedAdapter;
    private CouponAdapterUncheck expiredAdapter;
    /**
     * Index of the selected page; the int default of 0 matches the first tab before any page
     * change is reported.
     */
    private int currentTab;
    /**
     * Last count received from the presenter, kept even while hidden so returning to tab 0 can
     * show it again.
     */
    private int couponTipCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class is expected to inflate the layout and bind views before this returns,
        // since initViews() touches the bound fields straight away.
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; while registered, each RefreshCouponListEvent
        // triggers a reload.
        EventBusUtils.register(this);
        presenter = new CouponPresenterImpl(this);
        // Must run before loadCoupons, because showCoupons indexes tabs and the three adapters and
        // would fail if a response arrived before they exist.
        initViews();
        presenter.loadCoupons();
    }

    @Override
    protected void onDestroy() {
        EventBusUtils.unregister(this);
        // Asks HttpManager to cancel the pending request so its callback does not reach a
        // destroyed screen.
        presenter.detach();
        super.onDestroy();
    }

    /**
     * Called from the tip banner's debounced click listener; opens the coupon-claim screen and
     * records a tracking click.
     */
    void startGetCouponListAty() {
        ActivityLauncher.startActivity2(this, new Intent(this, GetCouponListAty.class));
        CouponEvents.reportCouponListClick();
    }

    /**
     * Delivered on the main thread; loadCoupons cancels any earlier request before starting the
     * new one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCouponListEvent(RefreshCouponListEvent event) {
        presenter.loadCoupons();
    }

    private void initViews() {

        titleBar.setTitle("我的优惠券");
        titleBar.setBottomLineVisibility(View.GONE);
        titleBar.setBackClickListener(this::onBackClick);

        tabs = new ArrayList<>();
        // Adapter, tab and fragment share an index, and showCoupons relies on 0, 1 and 2 being
        // usable, used and expired.
        usableAdapter = new CouponAdapterUncheck(0);
        usedAdapter = new CouponAdapterUncheck(1);
        expiredAdapter = new CouponAdapterUncheck(2);
        String[] titles = {
                "可使用",
                "已使用",
                "已失效"};

        tabs.add(new CouponTab(titles[0], CouponPagerFragment.newInstance(usableAdapter, null, titles[0])));
        tabs.add(new CouponTab(titles[1], CouponPagerFragment.newInstance(usedAdapter, null, titles[1])));
        tabs.add(new CouponTab(titles[2], CouponPagerFragment.newInstance(expiredAdapter, null, titles[2])));
        pagerAdapter = new CouponPagerAdapter(getSupportFragmentManager());

        pagerAdapter.setItems(tabs);
        couponPager.setAdapter(pagerAdapter);
        // Links tabs and pages so that selecting either one moves the other.
        tableLayout.setupWithViewPager(couponPager);

        couponPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                // The banner belongs to the first tab only; for example, with a count of 3, moving
                // to tab 1 hides it and going back to tab 0 shows "3" again from the stored count.
                if (position != 0) {
                    mRelCouponTip.setVisibility(View.GONE);
                } else {
                    showCouponTipCount(couponTipCount);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_list;
    }

    /**
     * Handles each list on its own: a null or empty list shows that tab's empty layout and leaves
     * its adapter's old data in place, and a list with items hides the empty layout and replaces
     * the adapter's coupons.
     */
    @Override
    public void showCoupons(List<CouponItem> usableCoupons, List<CouponItem> usedCoupons, List<CouponItem> expiredCoupons) {
        // 无数据缺省页
        if (usableCoupons == null || usableCoupons.isEmpty()) {
            CouponPagerFragment fragment = (CouponPagerFragment) tabs.get(0).getFragment();
            fragment.showEmptyLayout();
        } else {
            CouponPagerFragment fragment = (CouponPagerFragment) tabs.get(0).getFragment();
            fragment.hideEmptyLayout();
            usableAdapter.setCoupons(usableCoupons);
        }
        if (usedCoupons == null || usedCoupons.isEmpty()) {
            CouponPagerFragment fragment = (CouponPagerFragment) tabs.get(1).getFragment();
            fragment.showEmptyLayout();
        } else {
            CouponPagerFragment fragment = (CouponPagerFragment) tabs.get(1).getFragment();
            fragment.hideEmptyLayout();
            usedAdapter.setCoupons(usedCoupons);
        }
        if (expiredCoupons == null || expiredCoupons.isEmpty()) {
            CouponPagerFragment fragment = (CouponPagerFragment) tabs.get(2).getFragment();
            fragment.showEmptyLayout();
        } else {
            CouponPagerFragment fragment = (CouponPagerFragment) tabs.get(2).getFragment();
            fragment.hideEmptyLayout();
            expiredAdapter.setCoupons(expiredCoupons);
        }

        // All three adapters are refreshed, including any whose data was not replaced above.
        usableAdapter.notifyDataSetChanged();
        usedAdapter.notifyDataSetChanged();
        expiredAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the count first, then shows it only when positive and on tab 0; for example, 2
     * arriving while tab 1 is selected keeps the banner hidden until the user returns to tab 0.
     */
    @Override
    public void showCouponTipCount(int tipCount) {
        couponTipCount = tipCount;
        if (tipCount > 0 && currentTab == 0) {
            mRelCouponTip.setVisibility(View.VISIBLE);
            mTvCouponTipCount.setText(String.valueOf(tipCount));
        } else {
            mRelCouponTip.setVisibility(View.GONE);
        }
    }

    @Override
    protected String getPageName() {
        return pageTitle;
    }
}
