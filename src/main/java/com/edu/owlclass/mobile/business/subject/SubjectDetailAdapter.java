/*
 * Feeds the subject grid with one header item at position 0, followed by one tile per course, so
 * adapter position p shows course p - 1. The header exists only once detail is set; until then the
 * list is empty, even if courses were already given. The activity pushes the header through
 * updateDetail and the courses through setCourses. Tile taps reach the listener with the header
 * offset already removed. Images for both item types load through Glide, centre-cropped, with
 * placeholders.
 */
package com.edu.owlclass.mobile.business.subject;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.OnItemClickListener;
import com.edu.owlclass.mobile.business.subject.courses.SubjectCourse;
import com.edu.owlclass.mobile.business.subject.courses.SubjectInfo;
import com.edu.owlclass.mobile.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class SubjectDetailAdapter extends RecyclerView.Adapter {

    private static final String TAG = "MealDetailAdapter";

    /**
     * TYPE_INFO also equals 0, the header's adapter position, and updateDetail passes it to
     * notifyItemChanged for that reason.
     */
    private static final int TYPE_INFO = 0;
    private static final int TYPE_COURSE  = 1;

    private SubjectInfo detail;
    /**
     * The stored value is one higher than a course index. For example, setPosition(2) stores 3 and
     * getCoursePosition then returns 2.
     */
    private int position = -1;
    private List<SubjectCourse> courses = new ArrayList<>();
    private OnItemClickListener itemClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_INFO) {
            return createInfoViewHolder(parent);
        } else {
            return createCourseViewHolder(parent);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding picks the holder by position rather than by view type. This matches
        // getItemViewType because both treat only position 0 as the header.
        if (position == 0) {
            bindInfo((InfoVH) holder, position);
        } else {
            bindCourse((CourseVH) holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return (!isInfoPosition(position)) ? TYPE_COURSE : TYPE_INFO;
    }

    @Override
    public int getItemCount() {
        // With no detail the count is 0, so loaded courses stay hidden too. With detail and 5
        // courses the count is 6.
        if (detail == null) {
            return 0;
        }
        return courses.size() + 1;
    }


    public void setDetail(SubjectInfo detail) {
        this.detail = detail;
        // A full refresh is needed because the item count can jump from 0 to courses + 1.
        notifyDataSetChanged();
    }

    public int getCoursePosition() {
        return this.position - 1;
    }

    public void setPosition(int position) {
        this.position = position + 1;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }


    public void updateDetail(SubjectInfo detail) {
        if (detail == null) {
            return;
        }
        this.detail = detail;
        // Only the header is refreshed here. When this is the first detail, the count also
        // changes, and the full refresh in the presenter's following setCourses call brings that
        // in.
        notifyItemChanged(TYPE_INFO);
    }

    public void setCourses(List<SubjectCourse> courses) {
        // A null list is ignored and the old courses stay. An empty list clears them.
        if(courses==null){
            return;
        }
        this.courses.clear();
        // The items are copied into the adapter's own list, so later changes to the caller's list
        // do not reach the grid.
        this.courses.addAll(courses);
        notifyDataSetChanged();
    }

    private RecyclerView.ViewHolder createInfoViewHolder(ViewGroup parent) {
        // The view is inflated without a parent, so layout params from the XML root are not
        // applied.
        View view = View.inflate(parent.getContext(), R.layout.layout_subject_info, null);
        return new InfoVH(view);
    }


    private RecyclerView.ViewHolder createCourseViewHolder(ViewGroup parent) {
        ViewGroup view = (ViewGroup) View.inflate(parent.getContext(), R.layout.layout_item_subjext_course, null);
        return new CourseVH(view);
    }

    private void bindInfo(InfoVH infoVH, int position) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.bg_placehodler_ad)
                .centerCrop();
        GlideUtils.getRequestManager(infoVH.itemView.getContext())
                .load(this.detail.getMbg())
                .apply(options)
                .into(infoVH.imgvBg);
    }

    private void bindCourse(final CourseVH holder, int position) {
        // position 0 is the info header, so courses are shifted by one
        SubjectCourse subjectCourse = courses.get(position - 1);
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.bg_placeholder).centerCrop();
        GlideUtils.getRequestManager(holder.itemView.getContext())
                .load(subjectCourse.thumbUrl)
                .apply(options)
                .transition(new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade())
                .into(holder.imageView);
        // hadSeen goes through %d, so it has to be an integer type. For example, 1200 becomes
        // "1200人学过".
        holder.textView.setText(String.format("%d人学过", subjectCourse.hadSeen));
        holder.titleView.setText(subjectCourse.name);

        // A new listener is set on each bind. getAdapterPosition is read at click time, so a
        // recycled tile reports the slot it holds now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The tile at adapter position 4 reports 3, which is the fourth course.
                    itemClickListener.onItemClick(v, holder.getAdapterPosition() - 1);
                }
            }
        });
    }

    /**
     * This is the single header rule. getItemViewType and the activity's span lookup both go
     * through it.
     */
    public boolean isInfoPosition(int position) {
        return position == 0;
    }


    static class InfoVH extends RecyclerView.ViewHolder {

        ImageView imgvBg;

        InfoVH(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View view) {
            // ButterKnife finds SubjectDetailAdapter$InfoVH_ViewBinding from this class's name and
            // fills imgvBg.
            ButterKnife.bind(this, view);
        }
    }

    static class CourseVH extends RecyclerView.ViewHolder {

        ImageView imageView;

        TextView textView;

        TextView titleView;

        CourseVH(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View view) {
            // This fills imageView, textView and titleView through the CourseVH binding class.
            ButterKnife.bind(this, view);
        }
    }
}
