package com.edu.owlclass.mobile.business.coupon.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.a.c;
import com.bumptech.glide.request.b.j;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.view.BaseRecyclerAdapter;
import com.edu.owlclass.mobile.business.coupon.model.Coupon;
import com.edu.owlclass.mobile.utils.ImageLoader;

import java.util.Collections;
import java.util.List;

public class CouponAdapter extends BaseRecyclerAdapter {

    private boolean clickable = false;
    List<Coupon> coupons = Collections.emptyList();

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
        Coupon coupon = coupons.get(position);
        viewHolder.imgvCoupon.setBackgroundColor(Color.parseColor("#DBDAE0"));
        ImageLoader.with(viewHolder.itemView.getContext())
                .a(coupon.getImageUrl())
                .d(R.mipmap.bg_placehodler_long)
                .e()
                .b(new j<com.bumptech.glide.load.resource.b.b>() {
                    @Override
                    public void a(com.bumptech.glide.load.resource.b.b drawable,
                                  c<? super com.bumptech.glide.load.resource.b.b> animation) {
                        viewHolder.imgvCoupon.setBackgroundColor(0);
                        viewHolder.imgvCoupon.setImageDrawable(drawable);
                    }
                });
        viewHolder.tvCouponStatus.setText(coupon.getStatusText());
        if(coupon.isAvailable()){
            viewHolder.tvCouponStatus.setEnabled(true);
        } else {
            viewHolder.tvCouponStatus.setEnabled(false);
        }
        //设置监听事件
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v,holder.getLayoutPosition());
                }
            }
        });
        viewHolder.itemView.setClickable(clickable);
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    public List<Coupon> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<Coupon> coupons) {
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
