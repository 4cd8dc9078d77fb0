/*
 * Shows lessons grouped under chapter rows that expand and collapse. setLessons copies the flat
 * list and maps each chapter to the non-chapter items after it. refresh rebuilds expandedLessons
 * from every chapter plus each item whose selected flag is set, and every position the
 * RecyclerView sees indexes that visible list. The selected flag therefore means visible, while
 * the locked flag marks the chosen lesson, which setSelectedPosition sets by index into the full
 * lessons list.
 */
package com.edu.owlclass.mobile.business.detail.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.detail.model.CourseModel;
import com.edu.owlclass.mobile.business.detail.model.LessonVideo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述：重点课程适配器
 */
public class KeyPointDetailAdapter extends CourseAdapter {

    /**
     * View type for chapter rows, kept apart from the 0 and 1 defined in the base class.
     */
    protected static final int TYPE_CHAPTER = 2;

    public KeyPointDetailAdapter() {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Type 1 gets the normal lesson layout; chapters, which have type 2, get the key point
        // layout.
        if (viewType == 1) {

            return createNormalViewHolder(parent);
        }

        return createKeyPointViewHolder(parent);
    }

    private RecyclerView.ViewHolder createKeyPointViewHolder(ViewGroup parent) {
        View view = View.inflate(
                parent.getContext(),
                R.layout.layout_item_keypoint_lesson,
                null
        );

        return new LessonVH(view);
    }

    private RecyclerView.ViewHolder createNormalViewHolder(ViewGroup parent) {
        View view = View.inflate(
                parent.getContext(),
                R.layout.layout_item_normal_lesson,
                null
        );

        return new LessonVH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The row kind is decided by the item's own type, so it agrees with getItemViewType, and
        // the cast to LessonVH holds for both layouts.
        LessonVideo item = expandedLessons.get(position);
        // type 1 marks a chapter row
        if (item.getType() != 1) {

            bindLesson((LessonVH) holder, position);

        } else {

            bindChapter((LessonVH)holder, position);
        }
    }

    private void bindChapter(final LessonVH h, int position) {

        bindLessonCommon(h, position);

        final LessonVideo item = expandedLessons.get(position);

        ImageView imgvExpand = (ImageView) h.itemView.findViewById(R.id.imgv_expand);
        // The chapter's own selected flag is its expanded state and picks the up or down arrow.
        if (item.isSelected()) {
            imgvExpand.setImageResource(R.drawable.icon_lesson_arrow_up);
        } else {
            imgvExpand.setImageResource(R.drawable.icon_lesson_arrow_down);
        }

        imgvExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toggles the chapter and copies its new state onto every lesson mapped to it. For
                // lessons [C1, a, b, C2, c] with nothing selected, the rows are C1, C2; tapping
                // C1's arrow gives C1, a, b, C2.
                int position = h.getAdapterPosition();

                LessonVideo target = expandedLessons.get(position);
                target.setSelected(!target.isSelected());

                // click chapter, let all lesson in this chapter selected
                List<LessonVideo> all = chapterLessons.get(target);
                for (LessonVideo lesson : all) {
                    lesson.setSelected(target.isSelected());
                }

                refresh();
            }
        });
    }

    private void bindLesson(LessonVH h, int position) {
        bindLessonCommon(h, position);
    }

    @Override
    public int getItemCount() {
        return expandedLessons.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return 0;
        }

        if (isChapter(position)) return TYPE_CHAPTER;

        return 1;
    }

    /**
     * Chapter and lesson rows both use this, so tapping a chapter row's body also reports that
     * chapter. The title shows as selected for the locked item, not for the selected flag.
     */
    private void bindLessonCommon(final LessonVH h, int position) {
        final LessonVideo item = expandedLessons.get(position);
        h.titleView.setText(item.title);
        h.imgvFreeLabel.setVisibility(item.free ? View.VISIBLE : View.GONE);
        h.titleView.setSelected(item.isLocked());

        h.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Compares the locked lesson, taken from the full list at selectedPosition, with
                // the tapped visible item; this expects setSelectedPosition to have run at least
                // once. A different item causes a refresh, and the listener gets the item's index
                // in lessons rather than its visible position, which is the index
                // setSelectedPosition takes.
                LessonVideo current = lessons.get(selectedPosition);
                LessonVideo target = expandedLessons.get(h.getAdapterPosition());
                if (current == target) {
                    return;
                }

                refresh();

                if (itemClickListener != null) {

                    itemClickListener
                            .onItemClick(v, lessons.indexOf(target));
                }

            }
        });
    }

    public boolean isChapter(int position) {
        LessonVideo lesson = expandedLessons.get(position);
        return lesson.getType() == 1;
    }

    @Override
    public int getViewKind(int position) {

        if (isHeader(position)) {
            return 3;
        }

        LessonVideo item = expandedLessons.get(position);

        return item.getDisplayType();
    }

    @Override
    public void setCourseModel(CourseModel courseModel) {
        this.courseModel = courseModel;

        refresh();
    }

    @Override
    public void updateCourseModel(CourseModel courseModel) {

        if (courseModel == null) return;

        this.courseModel = courseModel;

        refresh();
    }

    @Override
    public void setLessons(List<LessonVideo> lessons) {

        if (lessons == null) return;

        this.lessons.clear();
        this.lessons.addAll(lessons);

        // init chapter structure
        LessonVideo chapter = null;
        // Items before the first chapter belong to no chapter, so no arrow tap expands them.
        for (LessonVideo item : lessons) {

            if (item.getType() != 1) {

                if (chapter != null) {
                    List<LessonVideo> target = chapterLessons.get(chapter);
                    target.add(item);
                }

                continue;
            }

            chapter = item;
            ArrayList<LessonVideo> chapterList = new ArrayList<>();
            chapterLessons.put(
                    item,
                    chapterList
            );
        }

        refresh();
    }

    protected List<LessonVideo> expandedLessons = new ArrayList<>();
    /**
     * Maps each chapter item to the non-chapter items that follow it up to the next chapter, so
     * they can be expanded or collapsed together.
     */
    protected HashMap<LessonVideo, List<LessonVideo>> chapterLessons = new HashMap<>();

    public void refresh() {
        rebuildExpandedList();
        notifyDataSetChanged();
    }

    /**
     * Builds a new list, in lessons order, holding every chapter and each item whose selected flag
     * is set.
     */
    private void rebuildExpandedList() {
        expandedLessons = new ArrayList<>();
        for (LessonVideo lesson : this.lessons) {

            if (lesson.isSelected()
                    || lesson.getType() == 1) {
                expandedLessons.add(lesson);
            }
        }
    }

    /**
     * Unlocks the previous lesson and locks the new one, both by index into lessons. For example,
     * moving from 2 to 4 unlocks lessons[2], locks lessons[4] and redraws every row.
     */
    @Override
    public void setSelectedPosition(int position) {
        if (this.selectedPosition >= 0) {
            LessonVideo current = this.lessons.get(this.selectedPosition);
            current.setLocked(false);
        }

        LessonVideo item = this.lessons.get(position);
        item.setLocked(true);
        this.selectedPosition = position;

        refresh();
    }

    /**
     * Returns 0 on every call; this class reads selectedPosition directly instead.
     */
    @Override
    public int getSelectedPosition() {
        return 0;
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
