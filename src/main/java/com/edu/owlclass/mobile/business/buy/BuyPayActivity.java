/*
 * Payment screen that shows one tab per purchasable kind and reacts to bus events about login and
 * payment results. Intent extras read in onCreate decide which BuyFragment pages exist. The pager
 * adapter then holds those fragments, and the event handlers loop over the adapter to pass each
 * fragment a login or a WeChat pay result. Payment success or failure swaps in a result layout and
 * starts a countdown that finishes the activity. A login fragment can be placed over the
 * container; back press, its own back listener or a bus event removes it.
 */
package com.edu.owlclass.mobile.business.buy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.edu.owlclass.mobile.MainApplicationLike;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.OwlBaseActivity;
import com.edu.owlclass.mobile.business.buy.adapter.BuyPagerAdapter;
import com.edu.owlclass.mobile.business.buy.page.BuyTabPage;
import com.edu.owlclass.mobile.business.userdetail.UserLoginFragment;
import com.edu.owlclass.mobile.data.events.HideLoginEvent;
import com.edu.owlclass.mobile.data.events.LoginEvent;
import com.edu.owlclass.mobile.data.events.NameBox;
import com.edu.owlclass.mobile.data.events.PayFailEvent;
import com.edu.owlclass.mobile.data.events.PaySuccessEvent;
import com.edu.owlclass.mobile.data.events.ShowLoginEvent;
import com.edu.owlclass.mobile.utils.EventBusUtils;
import com.edu.owlclass.mobile.utils.PreferenceHelper;
import com.edu.owlclass.mobile.widget.TitleBar;
import com.lordara.base.util.ActivityLauncher;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 支付界面，包含单课程或套餐、年级会员、超级VIP标签页
 */

public class BuyPayActivity extends OwlBaseActivity {

    /**
     * Package-private so BuyPayActivity_ViewBinding can assign them directly; they are null until
     * that binding runs.
     */
    ViewPager buyPager;
    TabLayout tableLayout;
    View layoutFail;
    TextView tvFailCountDown;
    TextView tvSuccessCountDown;
    View layoutSuccess;
    TitleBar titleBar;

    private BuyPagerAdapter pagerAdapter;
    private ArrayList<BuyTabPage> tabs;
    private int buyType;
    private int buyId;
    private int channelId;
    private String grade;
    private String source;
    private String buyName;
    private UserLoginFragment loginFragment;
    /**
     * At most one countdown is live; startCountDown cancels the previous one through this field.
     */
    private Subscription countDownSubscription;//退出倒计时订阅


    /**
     * The launch runs inside the callback handed to MainApplicationLike.runOnIOThread, so the
     * preference read in startWithIntent happens there rather than in the caller.
     */
    public static void start(final Context context) {
        MainApplicationLike.runOnIOThread(true, () -> startWithIntent(context));
    }

    private static void startWithIntent(final Context context) {
        Intent intent = new Intent(context, BuyPayActivity.class);
        // A missing grade preference gives -1, passed on as the string "-1". parseGrade then
        // returns -1, which is not above zero, so with channel 0 no grade-member tab is built.
        final int grade = PreferenceHelper.getInstance().getInt("GRADE", -1);
        intent.putExtra("BUY_TYPE", 3);
        intent.putExtra("GRADE", String.valueOf(grade));
        intent.putExtra("CHANNEL_ID", 0);
        ActivityLauncher.startActivity2(context, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_list;
    }

    @Override
    protected String getPageName() {
        return "支付页";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtils.register(this);
        // readIntent must come before initViews, which builds the tabs from the fields it fills.
        readIntent();
        initViews();
    }

    @Override
    protected void onDestroy() {
        EventBusUtils.unregister(this);
        if (countDownSubscription != null) {
            countDownSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // When a login fragment exists and it is added, back removes that fragment and
        // stays on the page instead of closing.
        if (loginFragment != null && loginFragment.isAdded()) {
            hideLoginFragment();
            return;
        }
        super.onBackPressed();
    }

    private void initViews() {
        titleBar.setTitle("购买");
        titleBar.setBackClickListener(this::onBackClick);

        //给tab title和fragment赋值
        tabs = new ArrayList<>();
        // Index of the tab selected at the end; stays 0 unless a member tab is added.
        int position = 0;

        //根据传入的buyType添加对应tab
        switch (buyType) {
            // Types 3 and 4 add no tab here, so their list starts with the member tab or with VIP
            // alone.
            case 1:
                tabs.add(new BuyTabPage("单课程", BuyFragment.newInstance(1, source, buyId, buyName, grade)));
                break;
            case 2:
                tabs.add(new BuyTabPage("套餐", BuyFragment.newInstance(2, source, buyId, buyName, grade)));
                break;
        }

        //动态添加会员tab
        final boolean useMember = channelId > 0 || (buyType == 3 && parseGrade() > 0);
        if (useMember) {
            tabs.add(new BuyTabPage("年级会员", BuyFragment.newInstance(3, source, channelId, buyName, grade)));
            // Points at the member tab just added: index 1 after a course or package tab, index 0
            // for type 3. VIP is appended afterwards, so it never shifts this index.
            position = Math.max(0, tabs.size() - 1);
        }

        //添加vip
        tabs.add(new BuyTabPage("超级VIP", BuyFragment.newInstance(4, source, -1, buyName, grade)));

        // 最多只有三个tab
        buyPager.setOffscreenPageLimit(3);
        // When a tab is selected, the page at that index is cast to BuyFragment and asked to
        // reload its cards, so every page must be a BuyFragment.
        buyPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int itemId) {
                ((BuyFragment) pagerAdapter.getItem(itemId)).reloadCards();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // 绑定适配器
        pagerAdapter = new BuyPagerAdapter(getSupportFragmentManager());
        // The adapter gets its pages before the pager and tab layout are wired to it; the VIP
        // styling below reaches the last tab, which is VIP because it was appended last.
        pagerAdapter.setItems(tabs);
        buyPager.setAdapter(pagerAdapter);
        // 设置TabLayout绑定的ViewPager
        this.tableLayout.setupWithViewPager(buyPager);
        //设置VIP tab样式
        this.tableLayout
                .getTabAt(this.tableLayout.getTabCount() - 1)
                .setCustomView(R.layout.layout_titile_tab_item)
                .setText("超级VIP")
                .setIcon(R.mipmap.icon_vip_label);

        //有会员tab时选中会员tab，否则选中第一个
        buyPager.setCurrentItem(position);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void readIntent() {
        final Intent intent = getIntent();
        buyType = intent.getIntExtra("BUY_TYPE", 1);     //1-COURSE  2-CHANNEL  3-GRADE 4-VIP
        buyId = intent.getIntExtra("BUY_ID", 0);         //课程id
        channelId = intent.getIntExtra("CHANNEL_ID", 0); //会员id
        source = intent.getStringExtra("SOURSE");
        buyName = intent.getStringExtra("BUY_NAME");

        // A failure here is caught and printed, leaving grade null, which parseGrade turns into 0.
        try {
            grade = intent.getStringExtra("GRADE");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 for a null or unparsable grade such as "abc", and the parsed value otherwise,
     * including negatives such as -1.
     */
    private int parseGrade() {
        int grade = 0;
        try {
            grade = Integer.parseInt(this.grade);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return grade;
    }

    private void showLoginFragment() {
        // The login fragment is created once and reused; later calls only place it again through a
        // new transaction.
        if (loginFragment == null) {
            loginFragment = UserLoginFragment.create();
            loginFragment.setBackListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideLoginFragment();
                }
            });
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.container, loginFragment);
        ft.commit();
    }

    @Subscribe
    public void hideLogin(HideLoginEvent event) {
        hideLoginFragment();
    }

    private void hideLoginFragment() {
        // Skips the transaction once the activity is finishing or destroyed, since bus events can
        // still arrive after that point.
        if (loginFragment != null && !isDestroyed() && !isFinishing()) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.remove(loginFragment);
            ft.commit();
        }
    }

    @Subscribe
    public void onPaySuccess(NameBox box) {
        // Each non-null page gets the name carried by the NameBox as a WeChat prepay id; a null page is
        // skipped.
        final int count = pagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            final BuyFragment fragment = (BuyFragment) pagerAdapter.getItem(i);
            if (fragment != null) {
                fragment.onWeChatPayResult(box.getName());
            }
        }
    }

    @Subscribe
    public void showPaySuccess(PaySuccessEvent event) {
        titleBar.setTitle("支付成功");
        // Only the success path sets a result code; failure leaves the result unchanged.
        setResult(702);

        layoutFail.setVisibility(View.GONE);
        layoutSuccess.setVisibility(View.VISIBLE);
        startCountDown(tvSuccessCountDown);
    }

    @Subscribe
    public void showPayFail(PayFailEvent event) {
        titleBar.setTitle("支付失败");
        layoutFail.setVisibility(View.VISIBLE);
        layoutSuccess.setVisibility(View.GONE);
        startCountDown(tvFailCountDown);
    }

    @Subscribe
    public void onLogin(LoginEvent event) {
        // The login layer is hidden first, then every existing page resumes its flow after login.
        hideLoginFragment();

        final int count = pagerAdapter.getCount();
        for (int idx = 0; idx < count; idx++) {
            final BuyFragment fragment = (BuyFragment) pagerAdapter.getItem(idx);
            if (fragment != null) {
                fragment.resumeAfterLogin();
            }
        }
    }

    @Subscribe
    public void showLogin(ShowLoginEvent event) {
        showLoginFragment();
    }

    public void startCountDown(TextView view) {
        // Cancelling the previous countdown stops a second result event, such as success after
        // failure, from running two timers that both write text and finish.
        Subscription subscription = this.countDownSubscription;
        if (subscription != null) {
            subscription.unsubscribe();
        }

        //退出倒计时
        this.countDownSubscription = Observable.interval(0L, 1L, TimeUnit.SECONDS).take(4).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                this.onCountDownTick((Long) o);
            }

            public void onCountDownTick(Long seconds) {
                // Shows 3 minus the tick value: tick 0 shows 3 and tick 1 shows 2. Tick 3 shows 0
                // and finishes the activity.
                view.setText(String.format("%d秒后页面自动跳转...", 3 - seconds));
                // The guard avoids calling finish on an activity that is already closing, for
                // example when back was pressed during the countdown.
                if (!isFinishing() && !isDestroyed() && seconds == 3) {
                    finish();
                }
            }
        });
    }
}
