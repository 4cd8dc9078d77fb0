/*
 * Feeds a RecyclerView with one teacher header row at position 0, followed by one row per course.
 * The list stays empty until a TeacherInfo is set. setTeacherInfo replaces only the header data,
 * while updateTeacherInfo also copies that teacher's courses into the adapter's own list.
 * onBindViewHolder dispatches on isInfoPosition. The header fills its avatar, text, tip chips and
 * introduction entries. Each course row loads its cover with Glide and reports clicks to the
 * presenter as a zero-based course index.
 */
package com.edu.owlclass.mobile.business.teacher.adapter;

import android.content.Context;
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
import com.edu.owlclass.mobile.base.OnItemClickListener;
import com.edu.owlclass.mobile.base.view.BasePresenterHolder;
import com.edu.owlclass.mobile.business.home.teacher.model.Introduction;
import com.edu.owlclass.mobile.business.teacher.model.TeacherCourse;
import com.edu.owlclass.mobile.business.teacher.model.TeacherInfo;
import com.edu.owlclass.mobile.utils.DensityUtils;
import com.edu.owlclass.mobile.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 教师信息
 *
 */

public class TeacherInfoAdapter extends BasePresenterHolder {

    private static final String tag = "TeacherInfoAdapter";
    /**
     * getItemViewType returns viewTypeInfo only for position 0 and viewTypeCourse for every other
     * row.
     */
    private static final int viewTypeInfo = 0;
    private static final int viewTypeCourse = 1;
    private TeacherInfo teacherInfo;
    /**
     * Adapter-owned list that setCourses clears and refills, so the caller's list object is not
     * kept.
     */
    private List<TeacherCourse> courses = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == viewTypeInfo) {
            return createInfoViewHolder(parent);
        }

        return createCourseViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The casts hold because getItemViewType uses the same isInfoPosition test, so the holder
        // type matches the position.
        if (isInfoPosition(position)) {
            bindInfo((InfoVH) holder);
        } else {
            bindCourse((CourseVH) holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isInfoPosition(position) ? viewTypeInfo : viewTypeCourse;
    }

    @Override
    public int getItemCount() {
        // Without teacher data nothing is shown, even if courses were set earlier. Otherwise the
        // count is one header plus the courses, so 3 courses give 4 items.
        if (teacherInfo == null) {
            return 0;
        }
        return courses.size() + 1;
    }

    public void setTeacherInfo(TeacherInfo teacherInfo) {
        // Courses are left as they are here; only updateTeacherInfo or setCourses replace them.
        this.teacherInfo = teacherInfo;
        notifyDataSetChanged();
    }

    @Override
    public void setPresenter(OnItemClickListener presenter) {
        this.presenter = presenter;
    }

    public void updateTeacherInfo(TeacherInfo teacherInfo) {
        // A null teacher is ignored. The teacher's courses go through setCourses, whose
        // notifyDataSetChanged also refreshes the header. A null course list keeps the old rows
        // and skips that refresh.
        if (teacherInfo == null) return;
        this.teacherInfo = teacherInfo;
        setCourses(teacherInfo.getCourses());
    }

    public void setCourses(List<TeacherCourse> courses) {
        if (courses == null) return;
        this.courses.clear();
        this.courses.addAll(courses);
        notifyDataSetChanged();
    }

    private RecyclerView.ViewHolder createInfoViewHolder(ViewGroup parent) {
        View v = View.inflate(parent.getContext(), R.layout.layout_teacher_info, null);
        return new InfoVH(v);
    }

    private RecyclerView.ViewHolder createCourseViewHolder(ViewGroup parent) {
        ViewGroup v = (ViewGroup) View.inflate(parent.getContext(), R.layout.layout_item_teacher_course, null);
        return new CourseVH(v);
    }

    private void bindInfo(final InfoVH holder) {
        Context context = holder.itemView.getContext();
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.bg_placehodler_circle);
        GlideUtils.getRequestManager(context)
                .load(teacherInfo.getPic())
                .apply(options)
                .into(holder.imgvIcon);

        holder.tvName.setText(teacherInfo.getName());
        holder.tvTitle.setText(teacherInfo.getTitle());
        holder.tvDesc.setText(teacherInfo.getDescription());

        // Both helpers clear their container first, so rebinding a recycled header does not stack
        // old chips or entries.
        bindTips(holder.containerTips, teacherInfo.getTips());
        bindIntroduce(holder.introduceLayout, teacherInfo.getTitles());
    }

    private void bindTips(LinearLayout layout, String tips) {
        layout.removeAllViews();
        if (TextUtils.isEmpty(tips)) return;
        // For example, "Math;Physics" gives two chips. String.split drops trailing empty parts, so
        // "Math;" gives one.
        String[] tipsContent = tips.split(";");
        for (String tipStr : tipsContent) {
            View view = View.inflate(layout.getContext(), R.layout.layout_teacher_tip, null);
            // The chip layout must contain a TextView tagged "tip".
            TextView tvTip = view.findViewWithTag("tip");
            tvTip.setText(tipStr);
            // Only chips after the first get a 4 dp left margin, which spaces them apart without
            // indenting the row.
            if (layout.getChildCount() != 0) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = DensityUtils.dpToPx(4.0F);
                layout.addView(view, params);
            } else {
                layout.addView(view);
            }
        }
    }

    private void bindIntroduce(LinearLayout layout, List<Introduction> introductions) {

        layout.removeAllViews();
        if (introductions == null) return;

        for (Introduction introduction : introductions) {
            View view = View.inflate(layout.getContext(), R.layout.layout_teacher_introduce, null);
            // Here IntroduceVH serves only as a view lookup for a freshly inflated entry, and it
            // is never handed to RecyclerView.
            IntroduceVH vh = new IntroduceVH(view);
            GlideUtils.getRequestManager(view.getContext())
                    .load(introduction.getIcon())
                    .into(vh.imgvLabel);
            vh.tvTitle.setText(introduction.getTitle());
            vh.tvContent.setText(introduction.getContent());
            layout.addView(view);
        }
    }

    private void bindCourse(final CourseVH holder, int position) {
        // Row positions are shifted by one for the header, so position 1 reads courses.get(0).
        TeacherCourse course = courses.get(position - 1);
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.bg_placeholder)
                .centerCrop();
        DrawableTransitionOptions animation = new DrawableTransitionOptions().crossFade();

        GlideUtils.getRequestManager(holder.itemView.getContext())
                .load(course.getCoverPic())
                .apply(options)
                .transition(animation)
                .into(holder.imgvCourse);

        holder.tvCourseName.setText(course.getCourseName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    // The position is read at click time rather than captured at bind time. It is
                    // reduced by one so the presenter gets the course index; for example, row 2
                    // reports 1.
                    presenter.onItemClick(v, holder.getAdapterPosition() - 1);
                }
            }
        });
    }

    /**
     * This one test serves both getItemViewType and onBindViewHolder.
     */
    public boolean isInfoPosition(int position) {
        return position == 0;
    }

    /**
     * Header row holder. ButterKnife.bind fills its fields through
     * TeacherInfoAdapter$InfoVH_ViewBinding, which assigns them by name.
     */
    static class InfoVH extends RecyclerView.ViewHolder {
        ImageView imgvIcon;
        TextView tvName;
        TextView tvTitle;
        TextView tvDesc;
        LinearLayout containerTips;
        LinearLayout introduceLayout;

        InfoVH(View v) {
            super(v);
            bindViews(v);
        }

        private void bindViews(View v) {
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Course row holder, filled the same way through its own ViewBinding class.
     */
    static class CourseVH extends RecyclerView.ViewHolder {
        ImageView imgvCourse;
        TextView tvCourseName;

        CourseVH(View v) {
            super(v);
            bindViews(v);
        }

        private void bindViews(View v) {
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Holder for one introduction entry, filled through
     * TeacherInfoAdapter$IntroduceVH_ViewBinding.
     */
    static class IntroduceVH extends RecyclerView.ViewHolder {
        ImageView imgvLabel;
        TextView tvTitle;
        TextView tvContent;

        IntroduceVH(View v) {
            super(v);
            bindViews(v);
        }

        private void bindViews(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
