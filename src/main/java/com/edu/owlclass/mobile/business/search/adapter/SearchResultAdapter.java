/*
 * Shows course and package search results as cover-image cells one third of the screen wide.
 * setResults loads the items and the keyword, and the bind step loads the cover through Glide and
 * colors the keyword in the title. A tap notifies the presenter, then opens the course detail or
 * package screen according to the item's actionType.
 */
package com.edu.owlclass.mobile.business.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.edu.owlclass.mobile.MainApplicationLike;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.OnItemClickListener;
import com.edu.owlclass.mobile.base.view.BasePresenterHolder;
import com.edu.owlclass.mobile.business.detail.DetailActivity;
import com.edu.owlclass.mobile.business.meal.MealActivity;
import com.edu.owlclass.mobile.business.search.model.SearchItem;
import com.edu.owlclass.mobile.utils.DensityUtils;
import com.edu.owlclass.mobile.utils.LogUtils;
import com.edu.owlclass.mobile.widget.SpannableBuilder;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends BasePresenterHolder {
    private static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPE_DEFAULT = 0;

    private static final String TAG = "SlotAdapter";
    private List<SearchItem> items = new ArrayList<>();
    private String keyword = "";

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.layout_item_search_result, null);
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        // The width is a third of the device screen in pixels: 1080 px gives 360 px per cell. It
        // is set in layout params because the view is inflated without a parent.
        int width = displayMetrics.widthPixels / 3;
        // The padding is 9 dp horizontally and 7 dp vertically, converted to pixels for this
        // context.
        int phw = DensityUtils.dpToPx(parent.getContext(), 9);
        int phh = DensityUtils.dpToPx(parent.getContext(), 7);
        view.setPadding(phw, phh, phw, phh);
        view.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ResultVH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ResultVH resultHolder = (ResultVH) holder;
        SearchItem item = items.get(position);

        // The placeholder shows until the picture arrives, and centerCrop fills the cover view,
        // cropping overflow.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.bg_placeholder)
                .centerCrop();

        // The Glide request is tied to the activity that MainApplicationLike reports as global,
        // not to this view's own context.
        Glide.with(MainApplicationLike.getGlobalActivity())
                .load(item.picUrl)
                .apply(options)
                .transition(new DrawableTransitionOptions().crossFade())
                .into(resultHolder.coverView);
        SpannableBuilder spannableString = new SpannableBuilder(item.title);
        spannableString.range(keyword).color(Color.parseColor("#f5980c"));
        // The keyword-colored title is written into subjectView.
        resultHolder.subjectView.setText(spannableString);
        resultHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = resultHolder.getAdapterPosition();
                // Guards against a click on a holder already detached from the adapter, which
                // reports NO_POSITION.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                if (presenter != null) {
                    presenter.onItemClick(v, position);
                }

                SearchItem item = items.get(position);
                Context context = resultHolder.itemView.getContext();

                Intent intent = null;
                // For "detail" the item's own id is sent as the course id, while for "meal" it is
                // sent as the package id. Any other actionType opens nothing after the presenter
                // call.
                if ("detail".equals(item.actionType)) {
                    intent = new Intent(context, DetailActivity.class);
                    intent.putExtra("COURSE_ID", item.itemId);
                } else if ("meal".equals(item.actionType)) {
                    intent = new Intent(context, MealActivity.class);
                    intent.putExtra("MEAL_ID", item.itemId);
                }

                if (intent != null) {
                    context.startActivity(intent);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * A null list is ignored, leaving both the items and the keyword as they were. Otherwise the
     * contents are copied into the adapter's own list.
     */
    public void setResults(List<SearchItem> items, String keyword) {
        if (items == null) {
            return;
        }

        LogUtils.logInfo(TAG, items.toString());
        this.keyword = keyword;
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    @Override
    public void setPresenter(OnItemClickListener presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getItemViewType(int position) {
        // Always one view type, so every cell uses the same layout and holder.
        return VIEW_TYPE_ITEM;
    }

    static class ResultVH extends RecyclerView.ViewHolder {
        ImageView coverView;
        TextView titleView;
        TextView subjectView;

        ResultVH(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            // Views are looked up by id directly, and a missing id leaves that field null rather
            // than failing.
            coverView = (ImageView) itemView.findViewById(R.id.imageView);
            titleView = (TextView) itemView.findViewById(R.id.textView);
            subjectView = (TextView) itemView.findViewById(R.id.subjectName);
        }
    }
}
