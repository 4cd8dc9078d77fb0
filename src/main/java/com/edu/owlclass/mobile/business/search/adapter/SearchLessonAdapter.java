/*
 * Shows lesson search results as half-screen-width cells, with the search keyword passed to the
 * title's span builder for coloring. setResults replaces the items and keyword together, then the
 * bind step draws each cell. A tap first notifies the inherited presenter, then opens the detail
 * screen for items whose actionType is "lesson".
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

import butterknife.ButterKnife;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.view.BasePresenterHolder;
import com.edu.owlclass.mobile.business.detail.DetailActivity;
import com.edu.owlclass.mobile.business.search.model.SearchItem;
import com.edu.owlclass.mobile.utils.DensityUtils;
import com.edu.owlclass.mobile.utils.LogUtils;
import com.edu.owlclass.mobile.widget.SpannableBuilder;

import java.util.ArrayList;
import java.util.List;

public class SearchLessonAdapter extends BasePresenterHolder {
    private static final int VIEW_TYPE_LESSON = 1;
    private static final int VIEW_TYPE_DEFAULT = 0;

    private static final String TAG = "SlotAdapter";
    private List<SearchItem> items = new ArrayList<>();
    /**
     * Starts empty so binding before any setResults still has a non-null keyword for the span
     * builder.
     */
    private String keyword = "";

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createLessonHolder(parent, viewType);
    }

    public LessonVH createLessonHolder(ViewGroup parent, int viewType) {
        //课时 LESSON
        View view = View.inflate(parent.getContext(), R.layout.layout_search_item_lesson, null);
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        // Each cell is half the screen width in pixels; for a 1080 px screen that is 540 px.
        // The height wraps content.
        int width = displayMetrics.widthPixels / 2;
        // The padding is 5 dp on the sides and 7 dp at the top and bottom, converted to pixels for
        // this context.
        int phw = DensityUtils.dpToPx(parent.getContext(), 5);
        int phh = DensityUtils.dpToPx(parent.getContext(), 7);
        view.setPadding(phw, phh, phw, phh);
        // Layout params are set by hand because inflating with a null root leaves the view without
        // the XML root's params.
        view.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new LessonVH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final LessonVH lessonHolder = (LessonVH) holder;
        SearchItem item = items.get(position);
        SpannableBuilder spannableString = new SpannableBuilder(item.title);
        // The span builder receives the current keyword as its range and colors it with the
        // highlight color.
        spannableString.range(keyword).color(Color.parseColor("#f5980c"));
        lessonHolder.titleView.setText(spannableString);
        lessonHolder.imgvFreeLabel.setVisibility(item.free ? View.VISIBLE : View.GONE);
        lessonHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = lessonHolder.getAdapterPosition();
                // A holder that is being removed reports NO_POSITION, and the click is dropped
                // then, before any list lookup.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                if (presenter != null) {
                    // The presenter is told first, so it sees every click, including clicks on
                    // items that start no activity.
                    presenter.onItemClick(v, position);
                }
                SearchItem item = items.get(position);
                Context context = v.getContext();
                Intent intent = null;

                // Only "lesson" items navigate. They pass both the parent course id and their own
                // item id as the lesson id. Other action types leave the intent null and start
                // nothing.
                if ("lesson".equals(item.actionType)) {
                    intent = new Intent(context, DetailActivity.class);
                    intent.putExtra("COURSE_ID", item.courseId);
                    intent.putExtra("LESSON_ID", item.itemId);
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
     * A null list is ignored and keeps the old keyword too. Otherwise the items are copied, not
     * shared, and the keyword is stored for later binds.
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
    public int getItemViewType(int position) {
        // Every position reports the lesson type, so onCreateViewHolder always builds a LessonVH.
        return VIEW_TYPE_LESSON;
    }

    static class LessonVH extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView imgvFreeLabel;

        LessonVH(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
