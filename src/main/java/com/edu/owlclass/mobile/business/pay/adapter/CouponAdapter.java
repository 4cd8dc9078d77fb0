/*
 * Feeds a RecyclerView whose first row is always a cancel row; each later position p shows
 * coupons.get(p - 1) as a picture row. Coupon pictures load through Glide with a placeholder. Both
 * row kinds report taps to the single OnItemClickListener with the tapped layout position, and
 * unusable coupons drop their taps. setCoupons only swaps the list reference, while clearCoupons
 * empties the list and notifies the adapter.
 */
package com.edu.owlclass.mobile.business.pay.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.OnItemClickListener;
import com.edu.owlclass.mobile.business.coupon.model.CouponItem;
import com.edu.owlclass.mobile.utils.GlideUtils;

import java.util.Collections;
import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter {
  private static final int TYPE_CANCEL = 1;
  private static final int TYPE_COUPON = 2;

  OnItemClickListener itemClickListener;
  private final RequestOptions placeholderOptions =
      new RequestOptions().placeholder(R.mipmap.bg_placehodler_long).fitCenter();

  /**
   * Starts empty, so getItemCount returns 1, only the cancel row, until coupons are set.
   */
  List<CouponItem> coupons = Collections.emptyList();

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == TYPE_CANCEL) {
      View view = View.inflate(parent.getContext(), R.layout.layout_dialog_cancel, null);
      return new RecyclerView.ViewHolder(view) {};
    }

    View view = View.inflate(parent.getContext(), R.layout.layout_coupon_pic, null);
    return new CouponVH(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (getItemViewType(position) == TYPE_CANCEL) {
      bindCancelItem(holder);
    } else {
      bindCouponItem((CouponVH) holder, position);
    }
  }

  private void bindCancelItem(RecyclerView.ViewHolder holder) {
    TextView tvCancel = (TextView) holder.itemView.findViewById(R.id.tv_cancel);
    // The cancel label is chosen by whether CouponItem.countSelected finds any selected coupon at
    // bind time, so it changes only when this row is rebound.
    if (CouponItem.countSelected(coupons) == 0) {
      tvCancel.setText("取消");
    } else {
      tvCancel.setText("不使用优惠券");
    }
    tvCancel.setOnClickListener((v) -> notifyCancelClick(holder, v));
  }

  private void notifyCancelClick(RecyclerView.ViewHolder holder, View v) {
    if (itemClickListener != null) {
      // The cancel row passes its own layout position, normally 0, which lets the listener tell it
      // apart from coupon rows.
      itemClickListener.onItemClick(v, holder.getLayoutPosition());
    }
  }

  private void bindCouponItem(CouponVH holder, int position) {
    // Offset by one because position 0 holds the cancel row; for example, position 3 shows
    // coupons.get(2).
    CouponItem couponItem = coupons.get(position - 1);
    // This fixed background shows behind the placeholder until the picture is ready, and the
    // target override below then sets it to transparent before the drawable is displayed.
    holder.imgvCoupon.setBackgroundColor(Color.parseColor("#DBDAE0"));
    GlideUtils.getRequestManager(holder.itemView.getContext()).load(couponItem.getShowPic())
        .apply(placeholderOptions)
        .into(new DrawableImageViewTarget(holder.imgvCoupon) {
          @Override public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
            holder.imgvCoupon.setBackgroundColor(Color.TRANSPARENT);
            super.onResourceReady(drawable, transition);
          }
        });

    holder.tvCouponStatus.setText(couponItem.getScope());
    holder.itemView.setOnClickListener((v) -> onCouponClick(couponItem, holder, v));
  }

  private void onCouponClick(CouponItem couponItem, CouponVH holder, View v) {
    // Coupons that are not usable ignore taps, so the listener never sees them.
    if (!couponItem.isUsable()) {
      return;
    }
    if (itemClickListener != null) {
      itemClickListener.onItemClick(v, holder.getLayoutPosition());
    }
  }

  @Override public int getItemCount() {
    // One extra row for the cancel item: three coupons give 4 rows and an empty list gives 1.
    return coupons.size() + 1;
  }

  @Override public long getItemId(int position) {
    return position;
  }

  @Override public int getItemViewType(int position) {
    // Only position 0 uses the cancel layout, and every other position is a coupon row.
    return position == 0 ? TYPE_CANCEL : TYPE_COUPON;
  }

  public List<CouponItem> getCoupons() {

    return this.coupons;
  }

  public void setCoupons(List<CouponItem> coupons) {
    // Stores the given list without notifying the adapter, so rows change only after a later
    // notify call.
    this.coupons = coupons;
  }

  public void setItemClickListener(OnItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  public void clearCoupons() {
    coupons.clear();
    notifyDataSetChanged();
  }

  static class CouponVH extends RecyclerView.ViewHolder {
    TextView tvCouponStatus;
    ImageView imgvCoupon;

    CouponVH(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
