/*
 * Shows purchasable cards as a single-choice list. setCards replaces the list and redraws it,
 * bindCard fills each row with name, prices, icon and description, and a tap moves the one
 * selected position and then informs the listener. The chosen index lives in selectedPosition,
 * which starts at 0, so the first row appears selected until a tap. Callers read the choice back
 * through getSelectedPosition and getCard.
 */
package com.edu.owlclass.mobile.business.buy.adapter;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.edu.owlclass.mobile.MainApplicationLike;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.OnItemClickListener;
import com.edu.owlclass.mobile.business.buy.model.CardModel;
import com.edu.owlclass.mobile.utils.NumberUtils;
import com.edu.owlclass.mobile.widget.SpannableBuilder;

import java.util.ArrayList;
import java.util.List;

public class CardAdapter extends RecyclerView.Adapter {

    public static final String TAG = CardAdapter.class.getSimpleName();
    /**
     * setCards copies into this list instead of keeping the caller's list.
     */
    List<CardModel> cards = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds its holders through createCardVH, which
        // returns CardVH.
        bindCard((CardVH) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCardVH(parent, viewType);
    }

    public CardVH createCardVH(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's layout_ attributes in the row layout are not
        // applied by the RecyclerView.
        View view = View.inflate(parent.getContext(), R.layout.layout_item_card, null);
        CardVH holder = new CardVH(view);
        return holder;
    }

    public void bindCard(final CardVH holder, int position) {
        final CardModel card = cards.get(position);
        holder.titleTxt.setText(card.name);
        // An activity price of at least 0.01 counts as a discount: activityPriceTxt shows the
        // activity price and priceTxt stays visible with the struck-through regular price.
        // Otherwise priceTxt is hidden and the regular price moves into activityPriceTxt; for
        // example, an activityPrice of 0 or 0.005 takes this second branch.
        if (card.activityPrice >= 0.01f) {
            holder.priceTxt.setVisibility(View.VISIBLE);
            setActivityPriceText(holder.activityPriceTxt, NumberUtils.formatTwoDecimals(card.activityPrice));
            setPriceText(holder.priceTxt, NumberUtils.formatTwoDecimals(card.price));
        } else {
            holder.priceTxt.setVisibility(View.GONE);
            setPriceText(holder.activityPriceTxt, NumberUtils.formatTwoDecimals(card.price));
        }
        // The icon is loaded through the app-wide current activity, not through this row's
        // context.
        Glide.with(MainApplicationLike.getGlobalActivity()).asBitmap().load(card.iconUrl).into(holder.logo);
        holder.tvCardDesc.setText(card.desc);

        // The selected row gets a selected check mark, a visible description background and
        // description spacer, and no plain divider; every other row gets the reverse.
        if (selectedPosition == position) {
            holder.tvCheck.setSelected(true);
            holder.bgDesc.setVisibility(View.VISIBLE);
            holder.descSpaceLine.setVisibility(View.VISIBLE);
            holder.spaceLine.setVisibility(View.GONE);
        } else {
            holder.tvCheck.setSelected(false);
            holder.bgDesc.setVisibility(View.GONE);
            holder.descSpaceLine.setVisibility(View.GONE);
            holder.spaceLine.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, because the position captured at bind time
                // can be stale after items move.
                int pos = holder.getLayoutPosition();
                // Tapping the row that is already selected does nothing, and the listener is not
                // called.
                if (selectedPosition == pos)
                    return;
                int oldSelectedPos = selectedPosition;
                selectedPosition = pos;
                // Both the old row and the new row are redrawn so that only one shows as selected;
                // the listener is called only after that, with the new position.
                notifyItemChanged(oldSelectedPos);
                notifyItemChanged(pos);
                if (listener != null)
                    listener.onItemClick(view, pos);
            }
        });

        // The last row overrides the divider choice above, whether it is selected or not: the
        // plain divider is removed and the description spacer keeps its space but is hidden.
        if (position == getItemCount() - 1) {
            holder.descSpaceLine.setVisibility(View.INVISIBLE);
            holder.spaceLine.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        return cards.size();
    }

    public void setCards(List<CardModel> cards) {
        // A null list is ignored and the current cards stay. An empty list clears them.
        // selectedPosition is not changed here.
        if (cards == null) return;
        this.cards.clear();
        this.cards.addAll(cards);
        notifyDataSetChanged();
    }

    /**
     * Holder for one card row; the generated view binding fills its fields.
     */
    static class CardVH extends RecyclerView.ViewHolder {
        TextView titleTxt;
        TextView activityPriceTxt;
        TextView priceTxt;
        ImageView logo;
        TextView tvCheck;
        View bgDesc;
        TextView tvCardDesc;
        View spaceLine;
        View descSpaceLine;


        CardVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Adds the strike-through flag to the regular price paint while keeping the paint's
            // existing flags; this runs once per holder.
            priceTxt.getPaint().setFlags(priceTxt.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns null for a position at or past the end; for example, position 3 with three cards
     * gives null.
     */
    public CardModel getCard(int position) {
        if (cards == null) return null;
        if (cards.size() <= position) return null;
        return cards.get(position);
    }

    int selectedPosition;//默认选中第一个

    /**
     * Returns -1 when there are no cards; otherwise it returns the stored index, which is 0 before
     * any tap.
     */
    public int getSelectedPosition() {
        if (cards == null) return -1;
        if (cards.size() == 0) return -1;
        return selectedPosition;
    }

    /**
     * Builds the text as a yen sign followed by the amount, for example "¥12.50", and hands the
     * amount part "12.50" to SpannableBuilder.range.
     */
    private void setPriceText(TextView txt, String price) {
        String fullTxt = String.format("¥%s", price);
        SpannableBuilder builder = new SpannableBuilder(fullTxt);
        builder.range(price);
        txt.setText(builder);
    }

    /**
     * Builds the same text as setPriceText; the two differ only in name.
     */
    private void setActivityPriceText(TextView txt, String price) {
        String fullTxt = String.format("¥%s", price);
        SpannableBuilder builder = new SpannableBuilder(fullTxt);
        builder.range(price);
        txt.setText(builder);
    }

}
