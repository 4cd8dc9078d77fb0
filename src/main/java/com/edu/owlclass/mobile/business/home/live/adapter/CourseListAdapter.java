/*
 * Fills a list of live courses, in which each item is drawn by one of two delegates chosen by the
 * course id. A course whose id is -1 marks a load-more footer row and gets a spinner and a text
 * line. Any other id gets a full course card. The card shows its price, signup or purchased state
 * from the course flags, and it sends taps on the card or on its buy button to a
 * CourseClickListener. Click listeners are attached once per recycled view, and the position is
 * kept in the view tag, so each tap reports the row the view currently shows.
 */
package com.edu.owlclass.mobile.business.home.live.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.adapter.BaseListAdapter;
import com.edu.owlclass.mobile.base.adapter.BaseViewHolder;
import com.edu.owlclass.mobile.base.adapter.ItemViewDelegate;
import com.edu.owlclass.mobile.business.home.live.rooms.view.TeahInfoView;
import com.edu.owlclass.mobile.data.api.LiveCourseListResp;
import com.edu.owlclass.mobile.tracking.CourseListEvents;
import com.edu.owlclass.mobile.utils.NumberUtils;

import java.util.List;

public class CourseListAdapter extends BaseListAdapter<LiveCourseListResp.Course> {

    private CourseClickListener clickListener;

    /**
     * Both delegates are registered here, and their isForViewType checks split items by id == -1
     * versus any other id, so every item matches exactly one of them.
     */
    public CourseListAdapter(List<LiveCourseListResp.Course> list, CourseClickListener clickListener) {
        super(list);
        this.clickListener = clickListener;

        addItemViewDelegate(new LoadMoreDelegate());
        addItemViewDelegate(new CourseItemDelegate());
    }

    /**
     * Looks up the delegate registered for this position's view type and passes it the item at the
     * same index of data, so data and the view types have to stay in step.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        delegateManager.getDelegate(getItemViewType(position))
                .convert(viewHolder, data.get(position), position);
    }

    private class CourseItemDelegate implements ItemViewDelegate<LiveCourseListResp.Course> {

        @Override
        public int getLayoutId() {
            return R.layout.desgin_live_course;
        }

        @Override
        public boolean isForViewType(LiveCourseListResp.Course course, int position) {
            return course.id != -1;
        }

        @Override
        public void convert(BaseViewHolder viewHolder, LiveCourseListResp.Course course, final int position) {
            // A tracking event is reported each time a card is bound, so a card that scrolls back
            // into view is reported again.
            CourseListEvents.reportCourseItem(course);
            final View view = viewHolder.getItemView();
            // A new holder is built on every bind, which runs ButterKnife.bind over the recycled
            // item view again so that the fields point at the views of this row.
            final CourseListViewHolder holder
                    = new CourseListViewHolder(view);

            holder.subjectName.setText(course.cname);
            // The subject label and the course name share the row, and the course name is prefixed
            // with spaces whose length depends on the subject label.
            holder.courseName.setText(subjectIndent(course.cname) + course.name);
            holder.openTime.setText(course.openTime + " | " + course.chapterCount + "次课");
            holder.teachersLayout.setTeachers(course.lecturer, course.tutorship);

            // Free courses show as purchased once signed up and as a signup offer before that.
            // Charged courses show as purchased once bought and as a priced offer before that. A
            // course that is neither free nor charged goes to none of these bind methods.
            if (course.isFreeCourse()) {
                if (course.isSignupCourse()) {
                    bindPurchasedCourse(course, holder);
                } else {
                    bindSignupCourse(holder);
                }
            } else if (course.isChargeCourse()) {
                if (course.isHadBuyCourse()) {
                    bindPurchasedCourse(course, holder);
                } else {
                    bindChargeCourse(course, holder);
                }
            }

            // The listener is attached only once per view, and only the tag changes on each bind.
            // When the button is hidden its listener is removed, so the next visible bind attaches
            // it again.
            if (holder.tvBuyCourse.getVisibility() == View.VISIBLE) {
                if (!holder.tvBuyCourse.hasOnClickListeners()) {
                    holder.tvBuyCourse.setOnClickListener(v -> onBuyClick(holder, v));
                }
                holder.tvBuyCourse.setTag(position);
            } else {
                holder.tvBuyCourse.setOnClickListener(null);
            }

            // The whole card follows the same pattern: one listener per view, and the current
            // position kept in the tag.
            if (!view.hasOnClickListeners()) {
                view.setOnClickListener(v -> onItemClick(v));
            }
            view.setTag(position);
        }

        /**
         * The position comes from the button's tag as set at bind time. If the list has shrunk
         * since then, getItem throws IndexOutOfBoundsException and the tap is dropped.
         */
        private void onBuyClick(CourseListViewHolder holder, View v) {
            if (clickListener == null) return;

            int position = (int) v.getTag();
            try {
                clickListener.onCourseClick(holder.tvBuyCourse, getItem(position), position);
            } catch (IndexOutOfBoundsException ignored) {}
        }

        private void onItemClick(View v) {
            if (clickListener == null) return;
            try {
                int position = (int) v.getTag();
                clickListener.onCourseClick(v, getItem(position), position);
            } catch (IndexOutOfBoundsException ignored) {
            }
        }
    }

    /**
     * Used for signed-up free courses and for bought charged courses. It shows the purchased
     * label, hides the type badge and the buy button, and then shows either the free label or the
     * price views, depending on whether type equals "free".
     */
    private static void bindPurchasedCourse(LiveCourseListResp.Course course, CourseListViewHolder holder) {
        holder.tvHadBuy.setVisibility(View.VISIBLE);
        holder.ivCourseType.setVisibility(View.GONE);

        holder.tvBuyCourse.setVisibility(View.GONE);
        if (TextUtils.equals(course.type, "free")) {
            holder.tvFree.setVisibility(View.VISIBLE);
            holder.price.setVisibility(View.GONE);
            holder.disCountPrice.setVisibility(View.GONE);
            holder.disCountPriceUnit.setVisibility(View.GONE);
        } else {
            holder.tvFree.setVisibility(View.GONE);
            holder.price.setVisibility(View.VISIBLE);
            holder.disCountPrice.setVisibility(View.VISIBLE);
            holder.disCountPriceUnit.setVisibility(View.VISIBLE);

            // For a discount, the sale price takes the main price view and the original price is
            // struck through by OR-ing the strike flag onto the paint. Without a discount, the
            // original price view is hidden and the main price view shows the regular price.
            if (course.isDiscount) {
                holder.disCountPrice.setText(NumberUtils.formatTwoDecimals(course.getDiscountPrice()));
                holder.price.setText("原价: ￥" + NumberUtils.formatTwoDecimals(course.getPrice()));
                holder.price.getPaint().setAntiAlias(true);
                holder.price.getPaint().setFlags(holder.price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                holder.price.setVisibility(View.GONE);
                holder.disCountPrice.setText(NumberUtils.formatTwoDecimals(course.getPrice()));
            }
        }
    }

    /**
     * The buy button is hidden and then shown again with the signup text, so a free course not yet
     * signed up ends with the free badge, the free label and a visible signup button.
     */
    private static void bindSignupCourse(CourseListViewHolder holder) {
        holder.tvHadBuy.setVisibility(View.GONE);
        holder.ivCourseType.setVisibility(View.VISIBLE);
        holder.ivCourseType.setImageResource(R.mipmap.ic_course_type_free);

        holder.tvBuyCourse.setVisibility(View.GONE);
        holder.tvFree.setVisibility(View.VISIBLE);
        holder.price.setVisibility(View.GONE);
        holder.disCountPrice.setVisibility(View.GONE);
        holder.disCountPriceUnit.setVisibility(View.GONE);

        holder.tvBuyCourse.setText("立即报名");
        holder.tvBuyCourse.setVisibility(View.VISIBLE);
    }

    /**
     * Ends with the price views and the buy button shown and the purchased label hidden. The price
     * block uses the same discount rule as a purchased paid course.
     */
    private void bindChargeCourse(LiveCourseListResp.Course course, CourseListViewHolder holder) {
        holder.tvHadBuy.setVisibility(View.GONE);
        holder.tvBuyCourse.setVisibility(View.VISIBLE);
        holder.price.setVisibility(View.GONE);
        holder.disCountPrice.setVisibility(View.GONE);
        holder.disCountPriceUnit.setVisibility(View.GONE);

        holder.tvFree.setVisibility(View.GONE);
        holder.price.setVisibility(View.VISIBLE);
        holder.disCountPrice.setVisibility(View.VISIBLE);
        holder.disCountPriceUnit.setVisibility(View.VISIBLE);

        if (course.isDiscount) {
            holder.disCountPrice.setText(NumberUtils.formatTwoDecimals(course.getDiscountPrice()));
            holder.price.setText("原价: ￥" + NumberUtils.formatTwoDecimals(course.getPrice()));
            holder.price.getPaint().setAntiAlias(true);
            holder.price.getPaint().setFlags(holder.price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.price.setVisibility(View.GONE);
            holder.disCountPrice.setText(NumberUtils.formatTwoDecimals(course.getPrice()));
        }

        // A canWatch value of exactly 1 shows the can-watch badge. Any other value hides the badge
        // and sets its image resource to 0, so a recycled view keeps no stale badge image.
        if (course.canWatch == 1) {
            holder.ivCourseType.setVisibility(View.VISIBLE);
            holder.ivCourseType.setImageResource(R.mipmap.ic_course_type_can_watch);
        } else {
            holder.ivCourseType.setVisibility(View.GONE);
            holder.ivCourseType.setImageResource(0);
        }

        holder.tvBuyCourse.setText("购买课程");
    }

    /**
     * Draws the footer row for the sentinel course whose id is -1. The row reuses that item's
     * fields: cname is the footer text and isDiscount turns the progress spinner on or off.
     */
    private class LoadMoreDelegate implements ItemViewDelegate<LiveCourseListResp.Course> {

        @Override
        public int getLayoutId() {
            return R.layout.load_more_item;
        }

        @Override
        public boolean isForViewType(LiveCourseListResp.Course course, int position) {
            return course.id == -1;
        }

        @Override
        public void convert(BaseViewHolder viewHolder, LiveCourseListResp.Course course, int position) {
            ProgressBar progressBar = (ProgressBar) viewHolder.getView(R.id.progress_bar);
            TextView textView = (TextView) viewHolder.getView(R.id.info_tv);

            textView.setText(course.cname);
            if (course.isDiscount) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Subject names of up to two characters get the shorter run of spaces, and longer names get
     * the longer one. For example, a three-character name gets the longer prefix.
     */
    private String subjectIndent(String subjectName) {
        return subjectName.length() <= 2 ?  "          " :
                "                ";
    }

    /**
     * Its fields are filled by the generated ViewBinding when the constructor calls
     * ButterKnife.bind.
     */
    static class CourseListViewHolder extends BaseViewHolder {
        TextView subjectName;

        TextView courseName;

        TextView openTime;

        TeahInfoView teachersLayout;

        ImageView ivCourseType;

        TextView disCountPriceUnit;

        TextView disCountPrice;

        TextView price;

        TextView tvFree;

        TextView tvBuyCourse;

        TextView tvHadBuy;

        CourseListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The view passed in is the buy button for buy taps and the whole item view for card taps,
     * together with the course and its position at the time of the tap.
     */
    public interface CourseClickListener {
        void onCourseClick(View view, LiveCourseListResp.Course course, int position);
    }
}
