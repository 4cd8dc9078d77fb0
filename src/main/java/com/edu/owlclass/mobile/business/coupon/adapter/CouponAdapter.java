/*
 * Feeds a RecyclerView with coupon images and status labels. Each bind loads the coupon picture
 * through Glide into the image view and shows the scope text, enabled only when the coupon is
 * usable. Item clicks go to the inherited presenter with the row's current position. The coupon
 * list and the clickable flag are plain fields read at bind time, so a change shows only on rows
 * bound after it.
 */
package com.edu.owlclass.mobile.business.coupon.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.view.BasePresenterHolder;
import com.edu.owlclass.mobile.business.coupon.model.CouponItem;
import com.edu.owlclass.mobile.utils.GlideUtils;

import java.util.Collections;
import java.util.List;

public class CouponAdapter extends BasePresenterHolder {

    private boolean clickable = false;
    /**
     * Starts empty, so getItemCount returns 0 before setCoupons is called; a null list would make
     * getItemCount throw.
     */
    List<CouponItem> coupons = Collections.emptyList();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCouponVH(parent, viewType);
    }

    public CouponVH createCouponVH(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.layout_coupon_pic, null);
        return new CouponVH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CouponVH viewHolder = (CouponVH) holder;
        CouponItem coupon = coupons.get(position);
        // A recycled row may still have the transparent background left by its last image, so each
        // bind resets the grey backdrop shown while loading.
        viewHolder.imgvCoupon.setBackgroundColor(Color.parseColor("#DBDAE0"));
        GlideUtils.getRequestManager(viewHolder.itemView.getContext())
                .load(coupon.getShowPic())
                .apply(new RequestOptions().placeholder(R.mipmap.bg_placehodler_long)
                .dontAnimate())
                .into(new DrawableImageViewTarget(viewHolder.imgvCoupon) {
                    @Override
                    public void onResourceReady(Drawable drawable,
                                  Transition<? super Drawable> animation) {
                        // Clears the grey backdrop only once the image is ready, then lets the
                        // base target set the drawable.
                        viewHolder.imgvCoupon.setBackgroundColor(0);
                        super.onResourceReady(drawable, animation);
                    }
                });
        viewHolder.tvCouponStatus.setText(coupon.getScope());
        if(coupon.isUsable()){
            viewHolder.tvCouponStatus.setEnabled(true);
        } else {
            viewHolder.tvCouponStatus.setEnabled(false);
        }
        //设置监听事件
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    // getLayoutPosition is read at click time, so a row that moved after binding
                    // reports where it is now.
                    presenter.onItemClick(v,holder.getLayoutPosition());
                }
            }
        });
        // This must come after setOnClickListener, which turns clickability on; if it came first,
        // the flag would be overridden.
        viewHolder.itemView.setClickable(clickable);
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    public List<CouponItem> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<CouponItem> coupons) {
        // Only swaps the reference; nothing here refreshes the list on screen.
        this.coupons = coupons;
    }

    public void setItemClickable(boolean clickable) {
        this.clickable = clickable;
    }

    static class CouponVH extends RecyclerView.ViewHolder {
        @BindView(R.id.imgv_coupon)
        ImageView imgvCoupon;
        @BindView(R.id.tv_coupon_status)
        TextView tvCouponStatus;

        CouponVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
