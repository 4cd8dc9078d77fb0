/*
 * Shows the user's live-class orders in a RecyclerView. setOrders replaces the backing list and
 * redraws, and bindOrder fills each row with order time, order number, amount, paid status and a
 * cover loaded through Glide with center-crop and rounded corners. Each row stores its order as
 * the view tag, and a tap opens the order detail screen for that order. The activity is held
 * weakly, and the cover load is skipped once it has been collected.
 */
package com.edu.owlclass.mobile.business.home.mystudy;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.detail.live_order.LiveOrderDetailAty;
import com.edu.owlclass.mobile.data.api.LiveOrderListResp;
import com.edu.owlclass.mobile.utils.DensityUtils;
import com.edu.owlclass.mobile.utils.GlideUtils;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class LiveOrderAdapter extends RecyclerView.Adapter implements View
        .OnClickListener {

    private static final String TAG = "#LiveOrderAdapter";

    /**
     * When this reference is cleared, bindOrder still fills the texts but leaves the cover
     * untouched.
     */
    private WeakReference<Activity> activityRef;

    private List<LiveOrderListResp.LiveOrder> orders;
    RequestOptions placeholderOptions = new RequestOptions()
            .placeholder(R.mipmap.bg_placeholder);

    /**
     * Corner radius in pixels, converted once from 4dp in the constructor and used for every
     * cover.
     */
    private int cornerRadius;
    private int type;

    public LiveOrderAdapter(int type, Activity activity) {
        this.type = type;
        // Starts empty so getItemCount returns 0 until setOrders supplies data.
        orders = Collections.emptyList();
        this.activityRef = new WeakReference<>(activity);
        cornerRadius = DensityUtils.dpToPx(4.0F);
    }

    /**
     * Removes in place from the current list and redraws every row; index must be between 0 and
     * size minus 1.
     */
    public void removeOrder(int index) {
        orders.remove(index);
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list itself, so changes the caller makes later show up after the next
     * notify.
     */
    public void setOrders(List<LiveOrderListResp.LiveOrder> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    @Override
    public LiveOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LiveOrderViewHolder viewHolder =
                new LiveOrderViewHolder(View.inflate(parent.getContext(), R.layout
                        .layout_item_live_studydetail, null));
        // One listener serves all rows; it finds the order through the tag that bindOrder sets.
        viewHolder.itemView.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindOrder((LiveOrderViewHolder) holder, position);
    }

    public void bindOrder(LiveOrderViewHolder holder, int position) {
        LiveOrderListResp.LiveOrder order = orders.get(position);
        holder.addTimeView.setText("下单时间：" + order.addTime);
        holder.amountView.setText(order.amount);
        holder.orderSnView.setText("订单编号：" + order.orderSn);
        // Only status 11 shows the paid label; any other status sets empty text, so a reused
        // holder never keeps a stale label.
        holder.statusView.setText(order.status == 11 ? "已支付" : "");
        holder.productNameView.setText(order.productName);
        if (activityRef.get() != null) {
            GlideUtils.getRequestManager(activityRef.get())
                    .load(order.coverPic)
                    .apply(new RequestOptions().dontAnimate()
                            .transforms(new CenterCrop(), new RoundedCorners(cornerRadius))
                            .placeholder(R.mipmap.icon_default_live_order_item)
                            .error(R.mipmap.icon_default_live_order_item)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .override(holder.coverView.getWidth(), holder.coverView.getHeight()))
                    .into(holder.coverView);
        }
        // Set on every bind, so a recycled row opens the order it now shows.
        holder.itemView.setTag(order);
    }


    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public void onClick(View v) {
        // The tag is cast to LiveOrder, so a click relies on bindOrder having run for that row.
        LiveOrderDetailAty.start((LiveOrderListResp.LiveOrder) v.getTag());

    }

    class LiveOrderViewHolder extends RecyclerView.ViewHolder {
        TextView addTimeView;
        TextView orderSnView;
        TextView statusView;
        ImageView coverView;
        TextView productNameView;
        TextView amountView;

        LiveOrderViewHolder(View itemView) {
            super(itemView);
            addTimeView = (TextView) itemView.findViewById(R.id.tv_add_time);
            orderSnView = (TextView) itemView.findViewById(R.id.tv_order_sn);
            statusView = (TextView) itemView.findViewById(R.id.tv_order_status);
            coverView = (ImageView) itemView.findViewById(R.id.iv_cover);
            productNameView = (TextView) itemView.findViewById(R.id.tv_product_name);
            amountView = (TextView) itemView.findViewById(R.id.tv_amount_value);
        }
    }
}
