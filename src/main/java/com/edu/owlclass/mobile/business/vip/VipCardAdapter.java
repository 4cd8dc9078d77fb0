/*
 * Renders VIP cards in a RecyclerView from a list of VipUpgradeItem and forwards clicks on a
 * card's status tip to one OnItemClickListener. Every row uses the same layout and holder, so
 * viewType is ignored. bindItem fills the holder from the item at the bound position, and setItems
 * swaps the whole list and redraws every row.
 */
package com.edu.owlclass.mobile.business.vip;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.OnItemClickListener;
import com.edu.owlclass.mobile.business.vip.model.VipUpgradeItem;
import com.edu.owlclass.mobile.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class VipCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * setItems assigns the caller's list directly without copying it, so later changes the caller
     * makes to that list show up here.
     */
    List<VipUpgradeItem> items = new ArrayList<>();

    /**
     * Must be set before any status tip is clicked, because the click handler calls it without a
     * null check.
     */
    OnItemClickListener itemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((VipVH) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public VipVH inflateViewHolder(ViewGroup parent, final int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.layout_vip_item, null);
        VipVH vh = new VipVH(view);
        return vh;
    }

    public void bindItem(final VipVH holder, int pos) {
        final VipUpgradeItem item = items.get(pos);
        // The super VIP row is matched by its name, the same text VipListPresenter gives the card
        // it inserts, and uses the bundled bg_all_vip drawable instead of item.getPicture(). Other
        // rows pass bg_placeholder_coupon in their request options.
        if ("超级VIP".equals(item.getChannelVipName())) {
            GlideUtils.getRequestManager(holder.itemView.getContext()).load(R.drawable.bg_all_vip).into(holder.imgvVip);
        } else {
            RequestOptions options = new RequestOptions().placeholder(R.drawable.bg_placeholder_coupon).fitCenter();
            GlideUtils.getRequestManager(holder.itemView.getContext()).load(item.getPicture()).apply(options).into(holder.imgvVip);
        }
        holder.tvExpire.setText("有效期至：" + item.getExpire());
        holder.tvName.setText(item.getChannelVipName());
        holder.tvStatusTips.setText(item.getMessage());
        // A disabled tip does not fire the listener below on touch, so only items marked enabled
        // can lead to an upgrade. Orange text marks the enabled state and grey the disabled one.
        if (item.isEnabled()) {
            holder.tvStatusTips.setBackgroundResource(R.drawable.bg_vip_btn_enable);
            holder.tvStatusTips.setTextColor(Color.parseColor("#f5980c"));
            holder.tvStatusTips.setEnabled(true);
        } else {
            holder.tvStatusTips.setBackgroundResource(R.drawable.bg_vip_btn_normal);
            holder.tvStatusTips.setTextColor(Color.parseColor("#666666"));
            holder.tvStatusTips.setEnabled(false);
        }
        holder.tvStatusTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // holder.getLayoutPosition() is evaluated at click time, not taken from the pos captured at bind
                // time.
                itemClickListener.onItemClick(v, holder.getLayoutPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<VipUpgradeItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Returns null for positions outside the list, for example -1 or items.size().
     */
    public VipUpgradeItem getItem(int position) {
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    /**
     * Fields are filled by VipCardAdapter$VipVH_ViewBinding, which ButterKnife.bind finds by this
     * class's name.
     */
    class VipVH extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_vip_name)
        TextView tvName; // 会员类型
        @BindView(R.id.tv_vip_expire)
        TextView tvExpire; // 会员到期时间
        @BindView(R.id.tv_vip_status)
        TextView tvStatusTips; // 可升级文字展示
        @BindView(R.id.imgv_vip)
        ImageView imgvVip; // 会员类型图片

        VipVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
