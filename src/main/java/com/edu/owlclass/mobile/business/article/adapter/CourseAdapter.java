/*
 * Shows a list of courses in a RecyclerView, each row a picture and a title. Tapping a row opens
 * the course detail screen with the course id and records the click by title. The adapter keeps
 * the caller's list reference, and getItemCount and binding both read that same list.
 */
package com.edu.owlclass.mobile.business.article.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.article.ArticleTracker;
import com.edu.owlclass.mobile.business.detail.DetailActivity;
import com.edu.owlclass.mobile.data.bean.CourseBean;
import com.edu.owlclass.mobile.utils.GlideUtils;

import java.util.List;

public class CourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CourseBean> courses;

    public CourseAdapter(List<CourseBean> courses) {
        this.courses = courses;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout params of the row's root are not resolved
        // against the RecyclerView.
        View view = View.inflate(parent.getContext(), R.layout.layout_course, null);
        return new CourseHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CourseBean bean = courses.get(position);
        final Context context = holder.itemView.getContext();

        // The cast holds because onCreateViewHolder only returns CourseHolder.
        CourseHolder courseHolder = (CourseHolder) holder;
        courseHolder.tvTitle.setText(bean.title);
        GlideUtils.getRequestManager(context).load(bean.pic).into(courseHolder.ivPic);

        // The listener is set again on each bind, so a recycled holder opens the course now at
        // this position, not the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DetailActivity.class);
                intent.putExtra("COURSE_ID", bean.id);
                context.startActivity(intent);

                ArticleTracker.trackCourseClick(bean.title);
            }
        });
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    static class CourseHolder extends RecyclerView.ViewHolder {

        ImageView ivPic;
        TextView tvTitle;

        CourseHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
