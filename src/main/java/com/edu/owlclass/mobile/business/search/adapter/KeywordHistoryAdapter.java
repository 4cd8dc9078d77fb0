/*
 * Shows recent search keywords, newest first, and forwards a tapped keyword to an
 * OnKeywordClickListener. The adapter works on the list handed to its constructor. addKeyword
 * keeps that list at five entries or fewer with no duplicates, and clearKeywords empties it.
 */
package com.edu.owlclass.mobile.business.search.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.search.OnKeywordClickListener;

import java.util.ArrayList;
import java.util.List;

public class KeywordHistoryAdapter extends RecyclerView.Adapter {

    private ArrayList<String> keywords;
    private OnKeywordClickListener listener;

    /**
     * The caller's list is stored by reference, not copied, so the caller and the adapter share it
     * until addKeyword trims and replaces it.
     */
    public KeywordHistoryAdapter(ArrayList<String> keywords) {
        this.keywords = keywords;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = View.inflate(parent.getContext(),
                R.layout.layout_item_history_keyword, null);
        return new RecyclerView.ViewHolder(v) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The text view is looked up on every bind, because the holder is an anonymous ViewHolder
        // with no cached fields.
        final TextView textView = (TextView) holder.itemView.findViewById(R.id.tv_keyword);
        textView.setText(keywords.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 if (listener != null) {
                    listener.onKeywordClick(keywords.get(holder.getAdapterPosition()));
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return keywords.size();
    }

    public ArrayList<String> getKeywords() {
        return keywords;
    }

    public void setListener(OnKeywordClickListener listener) {
        this.listener = listener;
    }

    /**
     * Empty or null keys are ignored. A repeated key moves to the front. Example: [a,b,c,d,e] plus
     * c gives [c,a,b,d,e], and plus f gives [f,a,b,c,d,e], trimmed to [f,a,b,c,d]. Trimming
     * assigns a new list, so getKeywords then returns an object other than the one passed to the
     * constructor.
     */
    public void addKeyword(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        if (keywords.contains(key)) {
            keywords.remove(key);
        }

        keywords.add(0, key);
        if (keywords.size() > 5) {
            List<String> strings = keywords.subList(0, 5);
            keywords = new ArrayList<>(strings);
        }

        notifyDataSetChanged();
    }

    public void clearKeywords() {
        keywords.clear();
        notifyDataSetChanged();
    }


}
