/*
 * Base for the course detail lists. It holds the course, the lesson list, and the buy, collect and
 * item click listeners, while subclasses decide how lessons become rows. bindInfo fills the info
 * row from the course fields and passes the buy button to bindBuyButton before attaching both
 * button listeners. Listeners are read only at bind time, so a listener set after a row is bound
 * reaches that row only when it is bound again.
 */
package com.edu.owlclass.mobile.business.detail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.OnItemClickListener;
import com.edu.owlclass.mobile.business.detail.model.CourseModel;
import com.edu.owlclass.mobile.business.detail.model.LessonVideo;
import com.edu.owlclass.mobile.utils.DensityUtils;
import com.edu.owlclass.mobile.utils.NumberUtils;
import com.edu.owlclass.mobile.widget.ExpandableTextView;
import com.edu.owlclass.mobile.widget.SpannableBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：课程Adapter基类
 */
public abstract class CourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "CourseAdapter";
    protected OnItemClickListener itemClickListener;
    protected CourseModel courseModel;

    protected static final int TYPE_INFO = 0;
    protected static final int TYPE_LESSON = 1;
    /**
     * Index of the chosen lesson, or -1 while nothing is chosen; subclasses treat a negative value
     * as having no previous selection.
     */
    protected int selectedPosition = -1;

    protected View.OnClickListener collectListener;
    protected View.OnClickListener buyListener;

    /**
     * The setLessons implementations clear and refill this list, so the caller's list object
     * itself is never kept.
     */
    protected List<LessonVideo> lessons = new ArrayList<>();

    public abstract void setCourseModel(CourseModel courseModel);

    public abstract void updateCourseModel(CourseModel courseModel);

    public abstract void setLessons(List<LessonVideo> lessons);

    public abstract int getSelectedPosition();

    public abstract void setSelectedPosition(int position);

    public boolean isHeader(int position) {
        return false;
    }

    public abstract int getViewKind(int position);

    @Override

    public int getItemCount() {
        // One row per lesson; subclasses whose visible rows differ from lessons override this.
        return lessons.size();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setBuyListener(View.OnClickListener listener) {
        this.buyListener = listener;
    }

    public void setCollectListener(View.OnClickListener listener) {
        this.collectListener = listener;
    }

    protected RecyclerView.ViewHolder createInfoViewHolder(ViewGroup parent) {
        View view = View.inflate(parent.getContext(), R.layout.layout_course_info, null);

        return new InfoVH(view);
    }

    protected void bindInfo(InfoVH h, int position) {
        Context context = h.itemView.getContext();
        h.tvTitle.setText(courseModel.getCourseName());
        String amount = NumberUtils.formatTwoDecimals(courseModel.getPrice());
        // For example, an amount of "9.90" and a validity of 30 give the text ¥9.90元/30天.
        String value = String.format("¥%s元/%s天", amount, courseModel.getValidity());
        SpannableBuilder b = new SpannableBuilder(value);
        b.range(amount).size(DensityUtils.toPx(h.itemView.getContext(), 18));
        h.tvPrice.setText(b);
        h.tvTeacher.setText(courseModel.getSpeaker());
        h.tvSource.setText(courseModel.getSource());
        h.tvCount.setText(String.format("%d", courseModel.getLessonCount()));
        h.tvHasSeen.setText(String.format("%d人学过", courseModel.getHadSeen()));
        h.tvIntroduce.setContent(
                String.format("简介：%s", courseModel.getIntroduce()),
                position
        );
        // The collect button's look depends only on isCollected, so each bind resets it on a
        // recycled holder.
        h.btnCollect.setBackgroundResource(
                courseModel.isCollected() ? R.drawable.selector_collected : R.drawable.selector_uncollect);

        bindBuyButton(h, courseModel);

        // Both buttons forward clicks to the listeners passed to setBuyListener and
        // setCollectListener; a null listener leaves the button without a click handler.
        h.btnBuy.setOnClickListener(buyListener);
        h.btnCollect.setOnClickListener(collectListener);

    }

    /**
     * isCanBuy takes priority: when it is true the button is made buyable whatever the status
     * says. Otherwise status 1 or 2 shows a fixed image and disables clicks, and 0 restores the
     * buy look. Any other value leaves the button as an earlier bind left it.
     */
    protected void bindBuyButton(InfoVH h, CourseModel item) {

        if (item.isCanBuy()) {
            h.btnBuy.setBackgroundResource(R.drawable.selector_buy);
            h.btnBuy.setOnClickListener(buyListener);
            h.btnBuy.setClickable(true);

            return;
        }

        // buy.status（0未购买；1已购买；2已下架）
        if (item.getBuyStatus() == 1) {
            h.btnBuy.setBackgroundResource(R.mipmap.icon_hasbuy);
            h.btnBuy.setClickable(false);

        } else if (item.getBuyStatus() == 2) {
            h.btnBuy.setBackgroundResource(R.mipmap.icon_unshelve);
            h.btnBuy.setClickable(false);

        } else if (item.getBuyStatus() == 0) {
            h.btnBuy.setBackgroundResource(R.drawable.selector_buy);
            h.btnBuy.setOnClickListener(buyListener);
            h.btnBuy.setClickable(true);
        }
    }


    /**
     * bindViews runs from the constructor, so ButterKnife sets every field before the holder is
     * returned, and a missing view makes construction fail.
     */
    static class InfoVH extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_course_name)
        TextView tvTitle;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_teacher)
        TextView tvTeacher;
        @BindView(R.id.tv_source)
        TextView tvSource;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_desc)
        ExpandableTextView tvIntroduce;
        @BindView(R.id.tv_has_seen)
        TextView tvHasSeen;
        @BindView(R.id.btn_buy)
        TextView btnBuy;
        @BindView(R.id.btn_collect)
        TextView btnCollect;

        InfoVH(View itemView) {
            super(itemView);

            bindViews(itemView);
        }

        protected void bindViews(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
