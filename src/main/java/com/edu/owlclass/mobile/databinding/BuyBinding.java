/*
 * Declares typed handles for every named view in the purchase layout (fragment_buy), plus static
 * factories that inflate or bind it. The views cover the poster, price and coupon rows, two
 * payment-method rows with check marks, the submit area, and loading, shade and error views.
 * Nothing is bindable: callers reach the views through these final fields. A concrete subclass
 * maps each view from the inflated hierarchy and passes all twenty-four to the constructor in the
 * fixed parameter order below.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.widget.OwlLoading;

public abstract class BuyBinding extends ViewDataBinding {

    public final RecyclerView cardList;
    public final RelativeLayout couponDescLayout;
    public final View couponDescSpaceLine;
    public final TextView couponPrice;
    public final FrameLayout contentFrame;
    public final ImageView posterImage;
    /**
     * alipayLayout and wechatLayout are the two payment rows; checkAlipay and checkWechat are
     * their matching check texts.
     */
    public final RelativeLayout alipayLayout;
    public final RelativeLayout couponLayout;
    public final View errorView;
    public final RelativeLayout wechatLayout;
    public final RelativeLayout loadingLayout;
    public final OwlLoading loadingView;
    public final RelativeLayout rootLayout;
    public final View shadeView;
    public final ProgressBar submitLoading;
    public final TextView buyButton;
    public final TextView checkAlipay;
    public final TextView checkWechat;
    public final TextView couponTips;
    public final TextView getCoupon;
    public final TextView priceName;
    public final RelativeLayout submitLayout;
    public final TextView tipsText;
    public final TextView totalPrice;

    /**
     * The subclass call must match this parameter order exactly. Many parameters share a type (for
     * example fifteen TextViews or RelativeLayouts), so swapping two of them still compiles but
     * wires the wrong view.
     */
    protected BuyBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView cardList
        , RelativeLayout couponDescLayout
        , View couponDescSpaceLine
        , TextView couponPrice
        , FrameLayout contentFrame
        , ImageView posterImage
        , RelativeLayout alipayLayout
        , RelativeLayout couponLayout
        , View errorView
        , RelativeLayout wechatLayout
        , RelativeLayout loadingLayout
        , OwlLoading loadingView
        , RelativeLayout rootLayout
        , View shadeView
        , ProgressBar submitLoading
        , TextView buyButton
        , TextView checkAlipay
        , TextView checkWechat
        , TextView couponTips
        , TextView getCoupon
        , TextView priceName
        , RelativeLayout submitLayout
        , TextView tipsText
        , TextView totalPrice
    ) {
        // localFieldCount is the number of observed fields; the shown subclass passes 0.
        super(bindingComponent, root, localFieldCount);
        this.cardList = cardList;
        this.couponDescLayout = couponDescLayout;
        this.couponDescSpaceLine = couponDescSpaceLine;
        this.couponPrice = couponPrice;
        this.contentFrame = contentFrame;
        this.posterImage = posterImage;
        this.alipayLayout = alipayLayout;
        this.couponLayout = couponLayout;
        this.errorView = errorView;
        this.wechatLayout = wechatLayout;
        this.loadingLayout = loadingLayout;
        this.loadingView = loadingView;
        this.rootLayout = rootLayout;
        this.shadeView = shadeView;
        this.submitLoading = submitLoading;
        this.buyButton = buyButton;
        this.checkAlipay = checkAlipay;
        this.checkWechat = checkWechat;
        this.couponTips = couponTips;
        this.getCoupon = getCoupon;
        this.priceName = priceName;
        this.submitLayout = submitLayout;
        this.tipsText = tipsText;
        this.totalPrice = totalPrice;
    }

    /**
     * Uses the default binding component; attachToRoot decides whether root receives the view.
     */
    public static BuyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BuyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (BuyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_buy, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent, so the caller must add the returned root.
     */
    public static BuyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BuyBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (BuyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_buy, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from fragment_buy.
     */
    public static BuyBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BuyBinding bind(View view, Object bindingComponent) {
        return (BuyBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_buy);
    }
}
