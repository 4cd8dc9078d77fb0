/*
 * Binds PayActivity's view fields and click handlers by layout id and undoes this in unbind. When
 * built from an activity, it searches that activity's window decor view. Each click goes through a
 * DebouncingOnClickListener that forwards to one PayActivity method. The clicked views are kept so
 * unbind can detach their listeners. unbind works once: target is nulled first, and a second call
 * throws IllegalStateException.
 */
package com.edu.owlclass.mobile.business.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.widget.CountDownView;
import com.edu.owlclass.mobile.widget.TitleBar;

public class PayActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and also serves as the marker that bindings are
     * still in place.
     */
    private PayActivity target;

    /**
     * Views carrying click listeners, kept only so unbind can remove those listeners.
     */
    private View closeView;
    private View couponView;
    private View wechatView;
    private View alipayView;
    private View payView;

    /**
     * Uses the whole window as the search root, so ids anywhere in the activity's content resolve.
     */
    public PayActivity_ViewBinding(PayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredView throws if an id is absent, so every id here must exist in the layout in
     * use. The text argument names the field or method for that error.
     */
    public PayActivity_ViewBinding(final PayActivity target, View source) {
        this.target = target;

        View view;
        // rootView is the anchor PayActivity uses to show the coupon pop window at the bottom.
        target.rootView = Utils.findRequiredView(source, R.id.root, "field 'rootView'");
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
        target.countdownView = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'countdownView'", CountDownView.class);
        target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
        target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
        target.imgvCardLabel = Utils.findRequiredViewAsType(source, R.id.imgv_card_label, "field 'imgvCardLabel'", ImageView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
        target.tvCheckWX = Utils.findRequiredViewAsType(source, R.id.tv_check_wechat, "field 'tvCheckWX'", TextView.class);
        target.tvCheckAli = Utils.findRequiredViewAsType(source, R.id.tv_check_alipay, "field 'tvCheckAli'", TextView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.layoutFail = Utils.findRequiredView(source, R.id.layout_fail, "field 'layoutFail'");
        target.tvFailCountDown = Utils.findRequiredViewAsType(source, R.id.tv_pay_fail_countdown, "field 'tvFailCountDown'", TextView.class);
        target.tvSuccessCountDown = Utils.findRequiredViewAsType(source, R.id.tv_pay_success_countdown, "field 'tvSuccessCountDown'", TextView.class);
        target.layoutSuccess = Utils.findRequiredView(source, R.id.layout_success, "field 'layoutSuccess'");
        target.payLoading = Utils.findRequiredViewAsType(source, R.id.submit_loading, "field 'payLoading'", ProgressBar.class);
        target.tvCouponTips = Utils.findRequiredViewAsType(source, R.id.tv_coupon_tips, "field 'tvCouponTips'", TextView.class);
        // Each click binding reuses view: fetch by id, remember it for unbind, then attach a
        // debounced listener that drops rapid repeat clicks and calls the matching PayActivity
        // method.
        view = Utils.findRequiredView(source, R.id.tv_close, "method 'onCloseClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_coupon, "method 'onCouponClick'");
        couponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCouponClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_wechat, "method 'selectWX'");
        wechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectWX();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_alipay, "method 'selectAli'");
        alipayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectAli();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onPayClick'");
        payView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPayClick();
            }
        });
    }

    @Override
    public void unbind() {
        PayActivity target = this.target;
        // A second unbind has no target to clear, so it fails loudly instead of silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity stop referencing its views.
        target.rootView = null;
        target.titleBar = null;
        target.countdownView = null;
        target.tvOrderName = null;
        target.tvCardName = null;
        target.imgvCardLabel = null;
        target.tvOrderNo = null;
        target.tvCheckWX = null;
        target.tvCheckAli = null;
        target.tvTotalPrice = null;
        target.layoutFail = null;
        target.tvFailCountDown = null;
        target.tvSuccessCountDown = null;
        target.layoutSuccess = null;
        target.payLoading = null;
        target.tvCouponTips = null;

        // The listeners capture target, so removing them keeps the views from holding the activity
        // through their click handlers.
        closeView.setOnClickListener(null);
        closeView = null;
        couponView.setOnClickListener(null);
        couponView = null;
        wechatView.setOnClickListener(null);
        wechatView = null;
        alipayView.setOnClickListener(null);
        alipayView = null;
        payView.setOnClickListener(null);
        payView = null;
    }
}
