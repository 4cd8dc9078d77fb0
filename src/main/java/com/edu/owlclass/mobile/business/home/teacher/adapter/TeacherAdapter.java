/*
 * Shows teacher rows in a RecyclerView and reports analytics for them. setData copies the given
 * teachers into the adapter's own list and stores a source string, which is sent as the grade with
 * every report. Binding a row fills in the avatar, the texts and the tips, hides all three course
 * slots and then fills as many slots as the teacher has courses. Clicks on the row go to the
 * inherited presenter, and clicks on a course cover open DetailActivity. Each TeacherItem is
 * reported as exposed only the first time it is bound.
 */
package com.edu.owlclass.mobile.business.home.teacher.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.view.BasePresenterHolder;
import com.edu.owlclass.mobile.business.detail.DetailActivity;
import com.edu.owlclass.mobile.business.home.teacher.TeacherReport;
import com.edu.owlclass.mobile.business.home.teacher.model.CourseCard;
import com.edu.owlclass.mobile.business.home.teacher.model.TeacherItem;
import com.edu.owlclass.mobile.utils.DensityUtils;
import com.edu.owlclass.mobile.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class TeacherAdapter extends BasePresenterHolder {
    /**
     * The adapter owns this list; setData and clear change its contents but never replace the
     * reference.
     */
    List<TeacherItem> teachers = new ArrayList<>();
    /**
     * Passed as the grade argument to every TeacherReport call.
     */
    private String source;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // Inflated without a parent, so the layout params of the XML root are not applied.
        View view = View.inflate(viewGroup.getContext(), R.layout.layout_teacher_item, null);
        return new TeacherVH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final TeacherItem teacher = teachers.get(position);
        final TeacherVH teacherVH = (TeacherVH) viewHolder;

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.bg_placehodler_circle);
        GlideUtils.getRequestManager(viewHolder.itemView.getContext())
                .load(teacher.getTeacherPic())
                .apply(options)
                .into(teacherVH.imgvIcon);
        teacherVH.tvName.setText(teacher.getTeacherName());
        teacherVH.tvTitle.setText(teacher.getTeacherTitle());
        teacherVH.tvDesc.setText(teacher.getTeacherDes());
        teacherVH.tvBrief.setText(teacher.getTeacherBrief());
        bindTips(teacherVH.containerTips, teacher.getTeacherTips());
        // Rows are recycled, so all course slots are hidden first; otherwise a teacher with fewer
        // courses would still show the previous teacher's covers.
        hideCourses(teacherVH);
        // Fills at most three slots: a teacher with 2 courses shows slots one and two, and a
        // teacher with 5 courses shows all three while the rest stay unshown.
        for (int index = 0; index < teacher.getCourses().size() && index < 3; index++) {
            if (index == 0) {
                bindCourse(teacher.getCourses().get(index), teacherVH.imgvCourse, teacherVH.tvCourseName, teacher);
            } else if (index == 1) {
                bindCourse(teacher.getCourses().get(index), teacherVH.imgvCourse2, teacherVH.tvCourseName2, teacher);
            } else if (index == 2) {
                // The more label appears only when a third course exists.
                teacherVH.tvMore.setVisibility(View.VISIBLE);
                bindCourse(teacher.getCourses().get(index), teacherVH.imgvCourse3, teacherVH.tvCourseName3, teacher);
            }
        }

        ((TeacherVH) viewHolder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a presenter the click is ignored and nothing is reported.
                // getAdapterPosition returns the row's current position, which can differ from the
                // bound position after the list changes.
                if (presenter != null) {
                    TeacherReport.reportTeacherClick(teacher.getTeacherId(), teacher.getTeacherName(), source);
                    presenter.onItemClick(v, teacherVH.getAdapterPosition());
                }
            }
        });

        // The flag lives on the item, so scrolling back to a row does not repeat the report. Items
        // rebuilt from a new response start unflagged and are reported again.
        if ( !teacher.isExposed()){
            TeacherReport.reportTeacherExposure(teacher.getTeacherId(), teacher.getTeacherName(), source);
            teacher.setExposed(true);
        }
    }

    /**
     * The tips arrive as one string split on ';'. For example, "A;B;C" gives three tags, and the
     * second and third get a 4 dp left margin. A null or empty string gives no tags, and
     * String.split drops trailing empty parts.
     */
    private void bindTips(LinearLayout layout, String tips) {
        // Removes the tags left from the previous binding of this recycled row.
        layout.removeAllViews();
        if (TextUtils.isEmpty(tips)) {
            return;
        }
        String[] tipTexts = tips.split(";");
        for (String text : tipTexts) {
            // The tip layout must contain a TextView tagged "tip".
            View tipV = View.inflate(layout.getContext(), R.layout.layout_teacher_tip, null);
            ((TextView) tipV.findViewWithTag("tip")).setText(text);
            if (layout.getChildCount() != 0) {
                LinearLayout.LayoutParams lyp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lyp.leftMargin = DensityUtils.dpToPx(4.0F);
                layout.addView(tipV, lyp);
            } else {
                layout.addView(tipV);
            }
        }
    }

    /**
     * INVISIBLE keeps each slot's space in the layout while hiding it.
     */
    private void hideCourses(TeacherVH teacherVH) {
        teacherVH.tvMore.setVisibility(View.INVISIBLE);
        teacherVH.imgvCourse.setVisibility(View.INVISIBLE);
        teacherVH.imgvCourse2.setVisibility(View.INVISIBLE);
        teacherVH.imgvCourse3.setVisibility(View.INVISIBLE);
        teacherVH.tvCourseName.setVisibility(View.INVISIBLE);
        teacherVH.tvCourseName2.setVisibility(View.INVISIBLE);
        teacherVH.tvCourseName3.setVisibility(View.INVISIBLE);
    }

    /**
     * Makes one slot visible and fills it; the cover image is center-cropped and cross-faded in
     * over a placeholder.
     */
    private void bindCourse(final CourseCard card, ImageView imageView, TextView textView, final TeacherItem teacher) {
        imageView.setVisibility(View.VISIBLE);
        textView.setVisibility(View.VISIBLE);
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.bg_placeholder).centerCrop();

        GlideUtils.getRequestManager(imageView.getContext())
                .load(card.coverPic)
                .apply(options)
                .transition(new DrawableTransitionOptions().crossFade())
                .into(imageView);

        textView.setText(card.getCourseName());

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the course detail screen with the course id as the COURSE_ID extra, then
                // reports the click.
                Intent intent = new Intent(v.getContext(), DetailActivity.class);
                intent.putExtra("COURSE_ID", card.getCourseId());
                v.getContext().startActivity(intent);
                TeacherReport.reportCourseClick(teacher.getTeacherId(), teacher.getTeacherName(), card.getCourseId(), card.getCourseName(), source);
            }
        });
    }

    @Override
    public int getItemCount() {
        return teachers.size();
    }


    /**
     * Copies the items rather than keeping the caller's list, then redraws all rows.
     */
    public void setData(List<TeacherItem> items, String source) {
        if (teachers == null) {
            return;
        }
        this.source = source;
        teachers.clear();
        teachers.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Empties the list and redraws all rows.
     */
    public void clear() {
        teachers.clear();
        notifyDataSetChanged();
    }

    public void notifyTeachers(List<TeacherItem> teacherItems) {
    }


    /**
     * The binding class fills these fields through ButterKnife.bind.
     */
    static class TeacherVH extends RecyclerView.ViewHolder {
        ImageView imgvIcon;
        TextView tvName;
        TextView tvTitle;
        TextView tvBrief;
        LinearLayout containerTips;
        TextView tvDesc;
        TextView tvMore;
        ImageView imgvCourse;
        TextView tvCourseName;
        ImageView imgvCourse2;
        TextView tvCourseName2;
        ImageView imgvCourse3;
        TextView tvCourseName3;


        TeacherVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
