/*
 * Binds BuyFragment's views by resource id from a source view and routes taps on six of them to
 * fragment methods. The constructor fills the fragment's fields. It also keeps each clickable view
 * in a private field, because unbind later needs those same views to detach their listeners.
 * Binder and fragment therefore share state until unbind runs. Each lookup uses a required-view
 * helper, so a missing id fails while the fragment builds its view, and the quoted description
 * names the field or method in that failure.
 */
package com.edu.owlclass.mobile.business.buy;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.widget.OwlLoading;

public class BuyFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment only between construction and unbind; unbind sets it to null, which is
     * how a second unbind is detected.
     */
    private BuyFragment target;
    /**
     * These six views are kept only so unbind can remove the listeners set in the constructor.
     */
    private View loadingView;
    private View wechatView;
    private View alipayView;
    private View couponView;
    private View submitView;
    private View retryView;

    public BuyFragment_ViewBinding(final BuyFragment target, View source) {
        this.target = target;

        View view;
        target.rootView = Utils.findRequiredView(source, R.id.root,"field 'rootView'");
        target.rvCardList = Utils.findRequiredViewAsType(source, R.id.card_list ,"field 'rvCardList'", RecyclerView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price ,"field 'tvTotalPrice'", TextView.class);
        target.submitLoading = Utils.findRequiredViewAsType(source, R.id.submit_loading ,"field 'submitLoading'", ProgressBar.class);
        target.layoutNetError = Utils.findRequiredView(source, R.id.layout_error,"field 'layoutNetError'");
        target.imgvPoster = Utils.findRequiredViewAsType(source, R.id.imgv_poster,"field 'imgvPoster'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_price_name,"field 'tvName'", TextView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips,"field 'tvTips'", TextView.class);
        target.tvGetCoupon = Utils.findRequiredViewAsType(source, R.id.tv_get_coupon,"field 'tvGetCoupon'", TextView.class);
        target.tvCouponTips = Utils.findRequiredViewAsType(source, R.id.tv_coupon_tips,"field 'tvCouponTips'", TextView.class);
        target.tvCheckWX = Utils.findRequiredViewAsType(source, R.id.tv_check_wechat,"field 'tvCheckWX'", TextView.class);
        target.tvCheckAli = Utils.findRequiredViewAsType(source, R.id.tv_check_alipay,"field 'tvCheckAli'", TextView.class);
        // The same R.id.loading view is both stored in owlLoading and given a click handler
        // calling blockClick, so it is also kept in loadingView for unbind.
        view = Utils.findRequiredView(source, R.id.loading,"field 'owlLoading' and method 'blockClick'");
        target.owlLoading = view;
        loadingView = view;
        // DebouncingOnClickListener drops a tap that arrives while an earlier one is still being
        // handled in the same frame, so a double tap calls the fragment method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.blockClick();
            }
        });
        target.mCouponDescLayout = Utils.findRequiredViewAsType(source, R.id.coupon_desc_layout,"field 'mCouponDescLayout'", RelativeLayout.class);
        target.mCouponPriceTv = Utils.findRequiredViewAsType(source, R.id.coupon_price,"field 'mCouponPriceTv'", TextView.class);
        target.mOwlLoading = Utils.findRequiredViewAsType(source, R.id.loading_ol,"field 'mOwlLoading'", OwlLoading.class);
        target.mShadeView = Utils.findRequiredView(source, R.id.shade_view,"field 'mShadeView'");
        // The payment-method, coupon, submit and retry layouts are bound only for clicks; the
        // fragment gets no field for them, so these private fields are the only references unbind
        // can use.
        view = Utils.findRequiredView(source, R.id.layout_wechat, "method 'selectWX'");
        wechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectWX();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_alipay, "method 'selectAli'");
        alipayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectAli();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_coupon, "method 'onCouponClick'");
        couponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCouponClick();
            }
        });
        // Submitting also goes through the debounced listener, so rapid repeat taps on tv_submit
        // do not call onSubmitClick twice in one frame.
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onSubmitClick'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.retry, "method 'retry'");
        retryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.retry();
            }
        });
    }

    @Override
    public void unbind() {
        BuyFragment target = this.target;
        // A second unbind finds target already null and throws instead of touching the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binder reads as unbound, while the local copy is still
        // used below.
        this.target = null;

        target.rootView = null;
        target.rvCardList = null;
        target.tvTotalPrice = null;
        target.submitLoading = null;
        target.layoutNetError = null;
        target.imgvPoster = null;
        target.tvName = null;
        target.tvTips = null;
        target.tvGetCoupon = null;
        target.tvCouponTips = null;
        target.tvCheckWX = null;
        target.tvCheckAli = null;
        target.owlLoading = null;
        target.mCouponDescLayout = null;
        target.mCouponPriceTv = null;
        target.mOwlLoading = null;
        target.mShadeView = null;

        // Listeners are removed because each anonymous listener captures the fragment; leaving
        // them would keep it reachable from the views after unbind.
        loadingView.setOnClickListener(null);
        loadingView = null;
        wechatView.setOnClickListener(null);
        wechatView = null;
        alipayView.setOnClickListener(null);
        alipayView = null;
        couponView.setOnClickListener(null);
        couponView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        retryView.setOnClickListener(null);
        retryView = null;
    }
}
