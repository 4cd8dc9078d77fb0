/*
 * Shows the order passed in the ORDER intent extra and lets the user pick WeChat or Alipay and a
 * coupon. Payment itself is handed to a PayPresenter, which reports back through the
 * PayContract.View2 methods. initOrder fills the views, starts the expiry countdown and only then
 * creates the presenter, so onCreate can register that presenter on EventBus right after. One
 * Subscription field holds whichever timer is running: first the order countdown, then a
 * three-second redirect countdown that replaces it once success or failure is shown. The unpaid
 * flag decides whether back navigation leaves at once or asks for confirmation.
 */
package com.edu.owlclass.mobile.business.pay;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.EventReporter2;
import com.edu.owlclass.mobile.base.OwlBaseActivity;
import com.edu.owlclass.mobile.business.coupon.model.CouponItem;
import com.edu.owlclass.mobile.business.pay.model.OrderModel;
import com.edu.owlclass.mobile.business.pay.view.CouponListPopWindow;
import com.edu.owlclass.mobile.utils.DensityUtils;
import com.edu.owlclass.mobile.utils.NumberUtils;
import com.edu.owlclass.mobile.utils.ToastUtils;
import com.edu.owlclass.mobile.widget.ConfirmDialog;
import com.edu.owlclass.mobile.widget.CountDownView;
import com.edu.owlclass.mobile.widget.SpannableBuilder;
import com.edu.owlclass.mobile.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * @Description 支付页面
 */

public class PayActivity extends OwlBaseActivity implements PayContract.View2 {

    /**
     * Milliseconds per second; countdownView.setTime takes milliseconds, so each remaining-second
     * value is scaled by this.
     */
    private static final int ONE_SECOND = 1000;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected String getPageName() {
        return "支付页";
    }

    /**
     * The view fields below are assigned by PayActivity_ViewBinding from layout ids and set back
     * to null by its unbind, so they are only usable between those two calls.
     */
    View rootView;

    TitleBar titleBar;

    CountDownView countdownView;

    TextView tvOrderName;
    TextView tvCardName;
    ImageView imgvCardLabel;
    TextView tvOrderNo;

    TextView tvCheckWX;
    TextView tvCheckAli;
    TextView tvTotalPrice;

    View layoutFail;
    TextView tvFailCountDown;
    TextView tvSuccessCountDown;
    View layoutSuccess;
    ProgressBar payLoading;

    TextView tvCouponTips;

    private PayContract.Presenter presenter;

    private CouponListPopWindow couponPopWindow;

    /**
     * Passed unchanged to presenter.pay, where 1 takes the WeChat path and any other value the
     * Alipay path; selectWX and selectAli keep it in step with the checked option.
     */
    private int payType = 0;  // 0 无 1 微信 2 支付宝

    /**
     * Holds the order countdown until startRedirectCountdown unsubscribes it and stores the
     * redirect timer here instead; onDestroy stops whichever one is current.
     */
    private Subscription countdownSubscription; // 订单剩余倒计时

    /**
     * Cleared only by showPayFail and showPaySuccess; while true, both back paths show the exit
     * dialog instead of finishing.
     */
    private boolean unpaid = true;  // 是否没支付

    /**
     * This same list instance is handed to CouponListPopWindow, and showCoupons refills it in
     * place, so the activity and the pop window keep sharing one list.
     */
    private List<CouponItem> coupons = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleBar.setTitle("支付");
        titleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as onBackPressed: once the outcome screen is shown the page closes
                // directly, otherwise the user must confirm.
                if (!unpaid) {
                    finish();
                } else {
                    showExitDialog();
                }
            }
        });

        // initOrder creates the presenter, so it has to run before the EventBus registration
        // below, which would otherwise get a null presenter.
        initOrder();

        // The presenter is registered, not the activity, so its @Subscribe onPaySuccess receives
        // NameBox events; onDestroy unregisters it.
        EventBus.getDefault().register(presenter);

    }


    @Override
    protected void onResume() {
        // Runs on every resume, including the first one after onCreate, so the coupon list and
        // tips are refreshed whenever the user returns to this page.
        if (presenter != null) presenter.loadCoupons();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stops the current timer so its callback no longer updates views or finishes the page
        // after destruction.
        if (countdownSubscription != null) countdownSubscription.unsubscribe();
        EventBus.getDefault().unregister(presenter);
        super.onDestroy();
    }


    /**
     * Bound to tv_close; finishes without the exit confirmation, even while the order is unpaid.
     */
    public void onCloseClick() {
        finish();
    }

    @Override
    public void onBackPressed() {
        if (!unpaid) {
            super.onBackPressed();
        } else {
            showExitDialog();
        }
    }

    /**
     * The positive button finishes the page; the negative one only dismisses the dialog, leaving
     * the order countdown running.
     */
    private void showExitDialog() {
        new ConfirmDialog.Builder(this)
                .setTitle("确认取消订单吗？")
                .setPositiveButton("去意已决", new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onButtonClick(ConfirmDialog dialog) {
                        finish();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("我再看看", new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onButtonClick(ConfirmDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .buildAndShow();
    }

    /**
     * Reads the OrderModel serialized under ORDER; it is cast and used without a null check, so
     * the activity must be started with that extra. effectiveTime is in seconds: it is scaled by
     * 1000 for countdownView and passed as a tick count to startCountdown.
     */
    private void initOrder() {
        Intent intent = getIntent();
        OrderModel order = (OrderModel) intent.getSerializableExtra("ORDER");

        //  订单基础情况
        setPriceText(NumberUtils.formatTwoDecimals(order.getTotalPrice()));
        tvOrderName.setText(order.getOrderName());
        tvOrderNo.setText("订单号：" + order.getOrderNo());
        tvCardName.setText(order.getCardName());
        Glide.with(this).load(order.getCardUrl()).into(imgvCardLabel);
        // Shows the full remaining time immediately; the first timer tick at 0 seconds writes the
        // same value again.
        countdownView.setTime(order.getEffectiveTime() * 1000);
        startCountdown(order.getEffectiveTime());

        // WeChat is preselected, so payType is already 1 before any tap.
        selectWX();//默认选择微信支付
        presenter = new PayPresenter(this);
        presenter.setOrder(order);
    }

    /**
     * Builds the full text, e.g. "¥12.50" for price "12.50", then enlarges only the integer part:
     * pointIndex is 2, so "12" is passed to sb.range and sized at 24sp, while "¥" and ".50" keep
     * the view's size. Without a '.', the whole price string is the range.
     */
    private void setPriceText(String price) {
        String priceTxt = String.format("¥%s", price);
        SpannableBuilder sb = new SpannableBuilder(priceTxt);
        int pointIndex = price.indexOf('.');
        priceTxt = pointIndex > 0 ? price.substring(0, pointIndex) : price;
        sb.range(priceTxt).size(DensityUtils.spToPx(getBaseContext(), 24.0F));
        tvTotalPrice.setText(sb);
    }

    @Override
    public void showTotalPrice(double totalPrice) {
        setPriceText(NumberUtils.formatTwoDecimals(totalPrice));

    }

    /**
     * The pop window is built on the first click and reused afterwards, sharing the coupons list.
     * Its index 0 means no coupon and index i means coupons.get(i - 1) in
     * PayPresenter.selectCoupon.
     */
    public void onCouponClick() {
        if (couponPopWindow == null) {
            couponPopWindow = new CouponListPopWindow(this, coupons, new CouponListPopWindow.CouponSelectListener() {
                @Override
                public void onSelected(int selectedIndex) {
                    presenter.selectCoupon(selectedIndex);
                    couponPopWindow.dismiss();

                }

                @Override
                public void onPicked() {
                }
            });
        }
        couponPopWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Reports whether CouponItem.countSelected finds any coupon at the moment the list is
        // shown.
        EventReporter2.reportCouponAvailable(CouponItem.countSelected(coupons) > 0);
    }

    public void selectWX() {
        payType = 1;
        tvCheckWX.setSelected(true);
        tvCheckAli.setSelected(false);
    }

    public void selectAli() {
        payType = 2;
        tvCheckWX.setSelected(false);
        tvCheckAli.setSelected(true);
    }

    /**
     * On API 23 and above, payment waits for runtime permissions: each result arrives in onResult,
     * which calls pay once both are granted. Below 23 it pays directly.
     */
    public void onPayClick() {
        if (payType == 0) {
            ToastUtils.show("请选择支付方式");
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE});//申请存储和读手机状态权限
            else
                presenter.pay(payType);
        }
    }

    /**
     * These flags persist across clicks, so after both are granted any later granted result calls
     * pay again; presenter.pay ignores calls while a prepay request is pending.
     */
    boolean walletPermissionGranted = false;
    boolean phonePermissionGranted = false;

    /**
     * Called once per permission; pay starts on the call that makes both flags true. A denial
     * leaves its flag false, so nothing is paid.
     */
    @Override
    public void onResult(String permission, boolean isGranted) {

        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission) && isGranted) {//写读权限
            walletPermissionGranted = true;
        }
        if (Manifest.permission.READ_PHONE_STATE.equals(permission) && isGranted) {//读IMEI权限
            phonePermissionGranted = true;
        }

        if (walletPermissionGranted && phonePermissionGranted)
            presenter.pay(payType);

    }

    /**
     * interval emits 0, 1, 2 and so on, starting at once, and take keeps countdown + 1 ticks on
     * the main thread. Example for countdown 3: ticks 0 to 3 show 3000, 2000, 1000 and 0 ms, and
     * tick 3 calls showPayFail. A countdown of 0 gives a single tick that calls it at once.
     */
    public void startCountdown(final int countdown) {
        countdownSubscription = Observable
                .interval(0L, 1L, TimeUnit.SECONDS)
                .take(countdown + 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long tick) {
                        countdownView.setTime((countdown - tick) * ONE_SECOND);

                        // Skips the failure screen when the page is already closing.
                        if (!isFinishing() && !isDestroyed() && tick == countdown) {
                            showPayFail();
                        }
                    }
                });
    }

    /**
     * Unsubscribing first means the order countdown can no longer call showPayFail over the
     * outcome screen. Ticks 0 to 3 print 3, 2, 1 and 0 seconds into the given TextView, and the
     * last tick finishes the page.
     */
    public void startRedirectCountdown(final TextView countDownView) {
        if (countdownSubscription != null) countdownSubscription.unsubscribe();
        final int countDown = 3;
        countdownSubscription = Observable
                .interval(0L, 1L, TimeUnit.SECONDS)
                .take(countDown + 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long tick) {

                        long secondsLeft = countDown - tick;
                        countDownView.setText(String.format("%d秒后页面自动跳转...", secondsLeft));

                        if (!isFinishing() && !isDestroyed() && tick == countDown) {

                            finish();
                        }
                    }
                });
    }

    /**
     * A null list is ignored and the previous coupons stay. Otherwise the shared list is refilled,
     * and an existing pop window is updated too.
     */
    @Override
    public void showCoupons(List<CouponItem> coupons) {
        if (coupons == null) return;

        this.coupons.clear();
        this.coupons.addAll(coupons);

        if (couponPopWindow != null) {
            couponPopWindow.setCoupons(this.coupons);
        }
    }

    @Override
    public void showCouponTips(String tips, boolean active) {
        tvCouponTips.setText(tips);
        if (active) {
            tvCouponTips.setTextColor(Color.parseColor("#ff6028"));
        } else {
            tvCouponTips.setTextColor(Color.parseColor("#232222"));
        }
    }


    /**
     * Shows the failure outcome: clears unpaid so back exits directly, shows layoutFail over
     * layoutSuccess, and starts the redirect that closes the page. Reached when the order
     * countdown ends or when the presenter reads status -1.
     */
    @Override
    public void showPayFail() {
        unpaid = false;
        titleBar.setTitle("支付失败");
        layoutFail.setVisibility(View.VISIBLE);
        layoutSuccess.setVisibility(View.GONE);
        startRedirectCountdown(tvFailCountDown);
    }

    @Override
    public void showPayLoading() {
        payLoading.setVisibility(View.VISIBLE);
    }


    @Override
    public void hidePayLoading() {
        payLoading.setVisibility(View.GONE);
    }


    /**
     * Sets result code 702 for the calling activity, then shows the success layout and starts the
     * redirect countdown.
     */
    @Override
    public void showPaySuccess() {
        unpaid = false;
        titleBar.setTitle("支付成功");
        setResult(702);
        layoutFail.setVisibility(View.GONE);
        layoutSuccess.setVisibility(View.VISIBLE);
        startRedirectCountdown(tvSuccessCountDown);
    }

}
