/*
 * Lists hot search keywords as ranked rows and forwards a tapped keyword to an
 * OnKeywordClickListener. The adapter owns its keyword list and refills it in setKeywords.
 * onCreateViewHolder and onBindViewHolder delegate to createHolder and bindHolder, which do the
 * real work.
 */
package com.edu.owlclass.mobile.business.search.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.search.OnKeywordClickListener;

import java.util.ArrayList;
import java.util.List;

public class HotKeyAdapter extends RecyclerView.Adapter {

    /**
     * The list is package-visible and replaced only by content, never by reference, so
     * getItemCount always reads this same list.
     */
    List<String> keywords = new ArrayList<>();
    private OnKeywordClickListener listener;

    static class HotKeyVH extends RecyclerView.ViewHolder {
        TextView tvHotKey;
        TextView tvIndex;

        HotKeyVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public HotKeyVH createHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the row's size comes from RecyclerView defaults rather than
        // parent layout params.
        View view = View.inflate(parent.getContext(), R.layout.layout_item_hot, null);
        return new HotKeyVH(view);
    }

    /**
     * The index shown is one-based, so position 0 displays "1". The first three rows each get
     * their own badge background with white text. Every later row gets the normal badge with grey
     * text.
     */
    public void bindHolder(final HotKeyVH holder, int position) {
        holder.tvHotKey.setText(keywords.get(position));
        holder.tvIndex.setText(String.valueOf(position + 1));
        if (position == 0) {
            holder.tvIndex.setBackgroundResource(R.drawable.bg_hot_1);
            holder.tvIndex.setTextColor(Color.parseColor("#ffffff"));
        } else if (position == 1) {
            holder.tvIndex.setBackgroundResource(R.drawable.bg_hot_2);
            holder.tvIndex.setTextColor(Color.parseColor("#ffffff"));
        } else if (position == 2) {
            holder.tvIndex.setBackgroundResource(R.drawable.bg_hot_3);
            holder.tvIndex.setTextColor(Color.parseColor("#ffffff"));
        } else {
            holder.tvIndex.setBackgroundResource(R.drawable.bg_hot_normal);
            holder.tvIndex.setTextColor(Color.parseColor("#686868"));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The position is read when the tap happens, not captured at bind time, so it
                    // follows rows that moved since binding.
                    listener.onKeywordClick(keywords.get(holder.getAdapterPosition()));
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return keywords.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((HotKeyVH) holder, position);
    }

    /**
     * A null list leaves the current keywords untouched. Otherwise the contents are copied in, so
     * later changes to the caller's list do not reach the adapter.
     */
    public void setKeywords(List<String> keys) {
        if (keys == null) {
            return;
        }

        keywords.clear();
        keywords.addAll(keys);
        notifyDataSetChanged();
    }

    public void setListener(OnKeywordClickListener listener) {
        this.listener = listener;
    }
}
