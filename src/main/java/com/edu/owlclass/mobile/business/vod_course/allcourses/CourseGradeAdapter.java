/*
 * Renders one grade's course grid as a flat list of CourseRow entries. CourseHeaderRow entries
 * become full-width title text, and CourseBookRow entries become cover-and-title cells. The view
 * type comes from isHeader, while onBindViewHolder tells the two kinds apart again by whether the
 * item view is a TextView. Clicking a course cell posts an EventBus event chosen by the row's
 * actionType and reports a statistic through CourseStats. Repeated clicks within 800 ms are
 * dropped.
 */
package com.edu.owlclass.mobile.business.vod_course.allcourses;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.data.events.SizeEvent;
import com.edu.owlclass.mobile.data.events.StatusEvent;
import com.edu.owlclass.mobile.utils.DensityUtils;
import com.edu.owlclass.mobile.utils.GlideUtils;
import com.edu.owlclass.mobile.utils.LogUtils;
import com.zalnotix.ui.tvlayout.ScreenAdapter;

import java.util.ArrayList;
import java.util.List;

public class CourseGradeAdapter extends RecyclerView.Adapter {
    private static final String TAG = "#CourseGradeAdapter";

    private Context context;
    private RequestOptions requestOptions;
    private int itemWidth;
    private DrawableTransitionOptions transitionOptions; // 动画
    /**
     * Zero means no click has been handled yet, which lets the very first click through.
     */
    private long lastClickTime; // 上次点击时间，用于防重复点击

    private List<CourseRow> items = new ArrayList<>();
    private int viewTypeHeader = 0;
    private int viewTypeItem = 1;

    public CourseGradeAdapter(Context context) {
        this.context = context;
        // All cover requests share one option set: a placeholder image while loading and on error,
        // plus 4 dp rounded corners. The width computed next splits the screen width, less a fixed
        // side padding and two gaps, into three columns. For example, if getRealWidth returns 1080
        // and the dp calls return 324 and 24, the width is (1080 - 324 - 48) / 3 = 236 with
        // integer division.
        this.requestOptions = ((RequestOptions) new RequestOptions()
            .error(R.mipmap.bg_placeholder)
            .placeholder(R.mipmap.bg_placeholder))
            .transform(new RoundedCorners(DensityUtils.dp(4)));

        // (总宽 - padding - 两边间隔)/3列
        this.itemWidth = (ScreenAdapter.getRealWidth() - DensityUtils.dp(108) - DensityUtils.dp(context, 8) * 2) / 3;
        this.transitionOptions = new DrawableTransitionOptions().crossFade();
    }

    /**
     * Replaces the whole backing list by reference and redraws every row.
     */
    public void setItems(List<CourseRow> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Positions past the end count as items, not headers, so a span lookup for an out-of-range
     * position gets one column instead of an exception.
     */
    public boolean isHeader(int position) {
        if (position >= items.size()) {
            return false;
        }

        return items.get(position) instanceof CourseHeaderRow;
    }

    @Override
    public int getItemViewType(int position) {
        return isHeader(position) ? viewTypeHeader : viewTypeItem;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Header cells are built in code as a 54 dp tall, full-width TextView, with no layout
        // file.
        if (viewType == viewTypeHeader) {
            TextView textView = new TextView(parent.getContext());
            textView.setTextColor(Color.parseColor("#333333"));
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp(54));
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setLayoutParams(layoutParams);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            textView.setGravity(Gravity.CENTER_VERTICAL);

            return new RecyclerView.ViewHolder(textView) {
            };
        }

        LinearLayout convertView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_item_allcourses, parent, false);
        convertView.setClipChildren(false);
        convertView.setClipToPadding(false);

        // 设置封面高度
        ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView);
        // Cover height keeps a 1:1.34 ratio to the column width. For example, a 236 px wide cell
        // gets an image of (int) 316.24 = 316 px.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, (int) (itemWidth * 1.34D)));

        return new RecyclerView.ViewHolder(convertView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View convertView = holder.itemView;

        // Course cells are inflated with a LinearLayout root, so only header holders are
        // TextViews, and this check separates the two kinds.
        if (convertView instanceof TextView) {
            // 标题头
            CourseHeaderRow header = (CourseHeaderRow) items.get(position);
            ((TextView) convertView).setText(header.title);
            return;
        }

        // 课程项
        CourseBookRow item = (CourseBookRow) items.get(position);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView);
        TextView textView = (TextView) convertView.findViewById(R.id.textView);

        // 加载封面
        GlideUtils.getRequestManager(context)
            .load(item.pic)
            .apply(requestOptions)
            .transition(transitionOptions)
            .into(imageView);
        textView.setText(item.title);
        // A new listener is set on every bind so that a click always refers to the row now shown
        // in this recycled view.
        convertView.setOnClickListener(view -> onItemClick(item, view));
    }

    private void onItemClick(CourseBookRow item, View view) {
        // A click less than 800 ms after the last accepted one is ignored. Ignored clicks do not
        // move lastClickTime.
        if (lastClickTime != 0L && System.currentTimeMillis() - lastClickTime < 800) {
            return;
        }
        lastClickTime = System.currentTimeMillis();

        // Meal rows post a SizeEvent with the row id and report a course entry. Detail rows post a
        // StatusEvent and report a course click. Any other actionType only updates lastClickTime.
        if ("meal".equals(item.actionType)) {
            LogUtils.logInfo(TAG, "onClick item type is meal.");
            org.greenrobot.eventbus.EventBus.getDefault().post(new SizeEvent(item.id));

            // 打点
            CourseStats.trackCourseEntry(item.title, item.subject, String.valueOf(item.bookId));

        } else if ("detail".equals(item.actionType)) {
            LogUtils.logInfo(TAG, "onClick item type is detail.");
            org.greenrobot.eventbus.EventBus.getDefault().post(new StatusEvent(item.id));

            // 打点
            CourseStats.trackCourseClick(item.title, item.subject, String.valueOf(item.bookId), item.title, item.type, item.source);
        }
    }

}
