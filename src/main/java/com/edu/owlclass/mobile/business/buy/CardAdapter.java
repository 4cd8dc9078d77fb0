/*
 * Shows purchasable cards in a RecyclerView with exactly one selected card at a time. setItems
 * copies the given list into the adapter's own list. bindCard fills each row and marks it as
 * selected or not by comparing against selectedPosition. A click moves selectedPosition, rebinds
 * the old and new rows so the mark moves, and then tells the optional listener.
 */
package com.edu.owlclass.mobile.business.buy;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.edu.owlclass.mobile.MainApplicationLike;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.OnItemClickListener;
import com.edu.owlclass.mobile.business.buy.model.CardModel;
import com.edu.owlclass.mobile.utils.DensityUtils;
import com.edu.owlclass.mobile.utils.NumberUtils;
import com.edu.owlclass.mobile.widget.SpannableBuilder;

import java.util.ArrayList;
import java.util.List;

public class CardAdapter extends RecyclerView.Adapter {

    /**
     * The adapter's own list, which is never replaced, only cleared and refilled by setItems.
     */
    List<CardModel> items = new ArrayList<>();
    /**
     * Starts at the int default 0, so the first card shows as selected before any click.
     */
    int selectedPosition;
    private OnItemClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        CardVH holder = (CardVH) vh;
        bindCard(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return createCardVH(parent, position);
    }

    public CardVH createCardVH(ViewGroup parent, int position) {
        View view = View.inflate(parent.getContext(), R.layout.layout_item_card, null);
        return new CardVH(view);
    }

    public void bindCard(final CardVH holder, int position) {
        CardModel card = items.get(position);

        holder.titleTxt.setText(card.name);
        setPriceText(holder.priceTxt, NumberUtils.formatTwoDecimals(card.price));

        Glide.with(MainApplicationLike.getGlobalActivity())
                .asBitmap().load(card.iconUrl).into(holder.logo);

        holder.tvCardDesc.setText(card.desc);

        // Both branches set the check and the backdrop explicitly, because a recycled holder may
        // still show the previous row's selection.
        if (selectedPosition == position) {
            holder.tvCheck.setSelected(true);
            holder.bgDesc.setVisibility(View.VISIBLE);
        } else {
            holder.tvCheck.setSelected(false);
            holder.bgDesc.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, since the position passed to bindCard can be
                // stale after the list changes.
                int newPosition = holder.getAdapterPosition();
                // Clicking the card that is already selected does nothing, and the listener is not
                // called.
                if (selectedPosition != newPosition) {
                    int oldPosition = selectedPosition;
                    selectedPosition = newPosition;
                    // Both rows are rebound: the old one loses its check and description backdrop,
                    // and the new one gains them.
                    notifyItemChanged(oldPosition);
                    notifyItemChanged(newPosition);

                    if (listener != null) {
                        listener.onItemClick(v, newPosition);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<CardModel> newItems) {
        // A null list is ignored and the current items stay; selectedPosition is not reset by a
        // new list.
        if (newItems != null) {
            items.clear();
            items.addAll(newItems);
            notifyDataSetChanged();
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public CardModel getItem(int position) {
        // Returns null when the position is at or past the end of the list.
        return items == null || items.size() <= position
                ? null : items.get(position);
    }

    public int getSelectedPosition() {
        // Returns -1 when there are no cards, otherwise the stored selection.
        return items == null || items.size() == 0 ? -1 : selectedPosition;
    }

    private void setPriceText(TextView textView, String data) {
        // For example, data "12.50" gives "¥12.50元"; the span then gives the "12.50" part an 18dp
        // text size while the currency signs keep the view's size.
        String dealPrice = String.format("¥%s元", data);
        SpannableBuilder dealSpannable = new SpannableBuilder(dealPrice);
        dealSpannable.range(data).size(DensityUtils.dpToPx(textView.getContext(), 18.0F));
        textView.setText(dealSpannable);
    }

    /**
     * The fields are filled by the ButterKnife binding in the constructor and are read directly by
     * bindCard.
     */
    static class CardVH extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_card_name)
        TextView titleTxt;
        @BindView(R.id.tv_card_price)
        TextView priceTxt;
        @BindView(R.id.tv_check)
        TextView tvCheck;
        @BindView(R.id.imgv_card_label)
        ImageView logo;
        @BindView(R.id.bg_desc)
        View bgDesc;
        @BindView(R.id.tv_card_desc)
        TextView tvCardDesc;

        CardVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
