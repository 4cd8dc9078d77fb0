/*
 * Holds direct references to the views of the live-course order payment screen and the six
 * variables that its layout expressions read. A concrete subclass fills the view fields through
 * the constructor and implements each abstract setter, which is expected to store into the
 * matching m-prefixed field; the getters here only read those fields back. Callers get an instance
 * from the static inflate or bind methods, which tie it to the activity_live_order_pay layout.
 * They then set the variables so the screen can show the order, address, flags, click handler and
 * view model.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.pay.live_order.LiveOrderPayViewModel;
import com.edu.owlclass.mobile.business.pay.live_order.bean.LiveOrderPayBean;
import com.edu.owlclass.mobile.data.api.AddressResp;
import com.edu.owlclass.mobile.widget.OwlLoading;
import com.edu.owlclass.mobile.widget.TitleBar;

/**
 * 直播课购买
 */
public abstract class ActivityLiveOrderPayBinding extends ViewDataBinding {

    /**
     * The view fields are final and assigned once in the constructor, so a reference taken from
     * them stays valid for the life of the binding.
     */
    public final RelativeLayout payRootLayout;
    public final RelativeLayout priceLayout;
    public final View dividerView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView arrowIcon;
    public final ImageView statusIcon;
    public final ImageView closeIcon;
    public final RelativeLayout couponLayout;
    public final RelativeLayout addressLayout;
    public final RelativeLayout payButtonLayout;
    public final OwlLoading loadingView;
    public final Button submitButton;
    public final LinearLayout detailLayout;
    public final TextView priceText;
    public final RelativeLayout discountLayout;
    public final TextView discountText;
    public final TextView couponText;
    public final RelativeLayout addressInfoLayout;
    public final View lineView;
    public final TitleBar titleBar;
    public final TextView payTypeText;
    public final TextView totalText;
    public final TextView orderNoText;
    public final TextView nameText;
    public final TextView phoneText;
    public final TextView addressText;
    public final TextView remarkText;
    public final TextView tipText;
    /**
     * Each of the six variables starts as null and keeps that value until its setter runs, so the
     * Boolean flags may be null and must not be unboxed without a check.
     */
    @Bindable
    protected Boolean mEnabledFlag;
    @Bindable
    protected Boolean mVisibleFlag;
    @Bindable
    protected View.OnClickListener mClickListener;
    @Bindable
    protected AddressResp.Item mAddressItem;
    @Bindable
    protected LiveOrderPayBean mLiveOrderPay;
    @Bindable
    protected LiveOrderPayViewModel mPayViewModel;

    /**
     * Receives views the subclass has already looked up, in exactly this parameter order, and
     * stores each in its field; _localFieldCount tells ViewDataBinding how many observable local
     * fields it must track.
     */
    protected ActivityLiveOrderPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout payRootLayout, RelativeLayout priceLayout, View dividerView, TextView titleText,
            TextView subtitleText, ImageView arrowIcon, ImageView statusIcon, ImageView closeIcon,
            RelativeLayout couponLayout, RelativeLayout addressLayout, RelativeLayout payButtonLayout,
            OwlLoading loadingView, Button submitButton, LinearLayout detailLayout, TextView priceText,
            RelativeLayout discountLayout, TextView discountText, TextView couponText, RelativeLayout addressInfoLayout,
            View lineView, TitleBar titleBar, TextView payTypeText, TextView totalText, TextView orderNoText,
            TextView nameText, TextView phoneText, TextView addressText, TextView remarkText, TextView tipText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.payRootLayout = payRootLayout;
        this.priceLayout = priceLayout;
        this.dividerView = dividerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.arrowIcon = arrowIcon;
        this.statusIcon = statusIcon;
        this.closeIcon = closeIcon;
        this.couponLayout = couponLayout;
        this.addressLayout = addressLayout;
        this.payButtonLayout = payButtonLayout;
        this.loadingView = loadingView;
        this.submitButton = submitButton;
        this.detailLayout = detailLayout;
        this.priceText = priceText;
        this.discountLayout = discountLayout;
        this.discountText = discountText;
        this.couponText = couponText;
        this.addressInfoLayout = addressInfoLayout;
        this.lineView = lineView;
        this.titleBar = titleBar;
        this.payTypeText = payTypeText;
        this.totalText = totalText;
        this.orderNoText = orderNoText;
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.addressText = addressText;
        this.remarkText = remarkText;
        this.tipText = tipText;
    }

    /**
     * Implemented by the subclass; the getter below returns whatever that implementation stored in
     * mEnabledFlag, or null before the first call.
     */
    public abstract void setEnabledFlag(Boolean enabledFlag);

    public Boolean getEnabledFlag() {
        return mEnabledFlag;
    }

    public abstract void setVisibleFlag(Boolean visibleFlag);

    public Boolean getVisibleFlag() {
        return mVisibleFlag;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);

    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    public abstract void setAddressItem(AddressResp.Item addressItem);

    public AddressResp.Item getAddressItem() {
        return mAddressItem;
    }

    public abstract void setLiveOrderPay(LiveOrderPayBean liveOrderPay);

    public LiveOrderPayBean getLiveOrderPay() {
        return mLiveOrderPay;
    }

    public abstract void setPayViewModel(LiveOrderPayViewModel payViewModel);

    public LiveOrderPayViewModel getPayViewModel() {
        return mPayViewModel;
    }

    /**
     * Uses the default binding component from DataBindingUtil; with attachToRoot true the inflated
     * view is added to root, otherwise root only supplies layout parameters.
     */
    public static ActivityLiveOrderPayBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLiveOrderPayBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object bindingComponent) {
        // Passes the fixed activity_live_order_pay layout id, and the cast relies on
        // inflateInternal returning the binding class for that layout.
        return (ActivityLiveOrderPayBinding) inflateInternal(inflater, R.layout.activity_live_order_pay, root,
                attachToRoot, bindingComponent);
    }

    /**
     * Inflates without a parent, so the root view gets no layout parameters from a container and
     * is not attached; the caller must add it somewhere or use it as the activity content view.
     */
    public static ActivityLiveOrderPayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLiveOrderPayBinding inflate(LayoutInflater inflater,
            Object bindingComponent) {
        return (ActivityLiveOrderPayBinding) inflateInternal(inflater, R.layout.activity_live_order_pay, null, false,
                bindingComponent);
    }

    /**
     * Binds a view that already came from activity_live_order_pay, for example one set as the
     * content view, instead of inflating a new one.
     */
    public static ActivityLiveOrderPayBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLiveOrderPayBinding bind(View view, Object bindingComponent) {
        // The superclass bind takes the component first, then the view and the layout id, which is
        // the reverse of this method's own parameter order.
        return (ActivityLiveOrderPayBinding) bind(bindingComponent, view, R.layout.activity_live_order_pay);
    }
}
