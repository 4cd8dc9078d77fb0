/*
 * Lists every lesson as one row from the shared lessons list and highlights the row at
 * selectedPosition by marking its title view selected. A tap redraws the old and new rows and
 * reports the tapped adapter position to the item click listener. In this class the stored
 * selection moves only through setSelectedPosition, which also redraws both rows.
 */
package com.edu.owlclass.mobile.business.detail.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.detail.model.CourseModel;
import com.edu.owlclass.mobile.business.detail.model.LessonVideo;
import com.edu.owlclass.mobile.business.home.seletcourse.model.SlotGroupModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：非重点课程适配器
 */
public class CourseDetailAdapter extends CourseAdapter {

    private static final String TAG = "SlotAdapter";


    public CourseDetailAdapter() {
    }

    /**
     * viewType is not consulted, so every row is a lesson row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createLessonViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindLesson((LessonVH) holder, position);
    }

    /**
     * isHeader is false for every position here, so this always returns 1 and no info row is
     * produced.
     */
    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return 0;
        }

        return 1;
    }

    @Override
    public void setCourseModel(CourseModel courseModel) {
        this.courseModel = courseModel;

        notifyDataSetChanged();
    }

    /**
     * Unlike setCourseModel, a null model is ignored here and the current one is kept.
     */
    @Override
    public void updateCourseModel(CourseModel courseModel) {

        if (courseModel == null) return;

        this.courseModel = courseModel;

        notifyDataSetChanged();
    }

    @Override
    public void setLessons(List<LessonVideo> lessons) {

        // A null list is ignored; an empty list clears all rows.
        if (lessons == null) return;

        this.lessons.clear();
        this.lessons.addAll(lessons);

        notifyDataSetChanged();
    }


    private RecyclerView.ViewHolder createLessonViewHolder(ViewGroup parent) {

        ViewGroup view = (ViewGroup) View.inflate(
                parent.getContext(),
                R.layout.layout_item_lesson,
                null
        );

        return new LessonVH(view);
    }

    private void bindLesson(final LessonVH h, int position) {
        LessonVideo item = lessons.get(position);
        h.titleView.setText(item.title);
        h.imgvFreeLabel.setVisibility(item.free ? View.VISIBLE : View.GONE);

        // Rebinding sets the selected state both ways, so a recycled holder never keeps an old
        // highlight.
        if (this.selectedPosition == position) {
            h.titleView.setSelected(true);

        } else {
            h.titleView.setSelected(false);
        }

        h.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The selection and the holder's live adapter position are read at click time
                // rather than captured at bind time, because rows may have moved since then.
                // Tapping the row that is already selected does nothing.
                int currentSelectedPosition = selectedPosition;
                int position = h.getAdapterPosition();
                if (currentSelectedPosition == position) {

                    return;
                }

                //更新UI
                if (currentSelectedPosition >= 0) {
                    notifyItemChanged(currentSelectedPosition);
                }

                notifyItemChanged(position);

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }

            }
        });
    }

    @Override
    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * For example, moving from 2 to 5 redraws rows 2 and 5; moving from -1 redraws only the new
     * row.
     */
    @Override
    public void setSelectedPosition(int position) {
        int prePosition = selectedPosition;
        selectedPosition = position;
        if (prePosition >= 0) {

            notifyItemChanged(prePosition);
        }

        notifyItemChanged(selectedPosition);
    }

    /**
     * Returns a fresh empty list when the groups are null or empty; otherwise it returns this
     * adapter's own lessons list, whatever the groups hold.
     */
    private List<LessonVideo> lessonsOrEmpty(List<SlotGroupModel> slotGroupModels) {
        if (slotGroupModels == null || slotGroupModels.isEmpty()) {
            return new ArrayList<LessonVideo>();
        }

        return lessons;
    }

    @Override
    public boolean isHeader(int position) {

        return false;
    }

    @Override
    public int getViewKind(int position) {
        return 2;
    }

    protected static class LessonVH extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView titleView;
        @BindView(R.id.imgv_free_label)
        TextView imgvFreeLabel;

        LessonVH(View itemView) {
            super(itemView);

            bindViews(itemView);
        }

        protected void bindViews(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
