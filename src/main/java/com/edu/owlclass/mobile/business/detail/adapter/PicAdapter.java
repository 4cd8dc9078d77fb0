/*
 * Shows one course info row followed by one row per picture string. Position 0 is a CourseInfoView
 * bound to the course model and the star listener. Position n shows pics[n-1] loaded through
 * Glide. Nothing is shown until a course model is set.
 */
package com.edu.owlclass.mobile.business.detail.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.view.BasePresenterHolder;
import com.edu.owlclass.mobile.business.detail.model.CourseModel;
import com.edu.owlclass.mobile.business.detail.view.CourseInfoView;
import com.edu.owlclass.mobile.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class PicAdapter extends BasePresenterHolder {

    private static final int TYPE_INFO = 0;
    private static final int TYPE_PIC = 1;
    List<String> pics = new ArrayList<>();

    CourseModel courseModel;
    private View.OnClickListener starClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_INFO) {
            CourseInfoView view = new CourseInfoView(parent.getContext());
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the info
            // view.
            return new RecyclerView.ViewHolder(view) {};
        }

        View view = View.inflate(parent.getContext(), R.layout.layout_pic_item, null);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_INFO) {

            bindInfo(holder);
            return;
        }

        VH h = (VH) holder;
        GlideUtils.getRequestManager(holder.itemView.getContext()).load(pics.get(position - 1)).into(h.imgvPiece);
    }

    private void bindInfo(RecyclerView.ViewHolder holder) {

        final CourseInfoView infoView = (CourseInfoView) holder.itemView;
        infoView.bindCourse(courseModel);
        // The star listener is read at bind time, so setting it later affects the info row only
        // after that row is bound again.
        infoView.setStarClickListener(starClickListener);
    }


    @Override
    public int getItemCount() {
        // For example, three pictures give four rows; with no course model the count is 0 even
        // when pictures are set.
        return courseModel == null ? 0 : pics.size() + 1;
    }

    public void setPics(List<String> pics) {
        // The list is kept as given rather than copied, so later changes made by the caller show
        // up on the next bind.
        this.pics = pics;
        notifyDataSetChanged();
    }

    public void setCourseModel(CourseModel courseModel) {
        this.courseModel = courseModel;
        notifyDataSetChanged();
    }

    public void setStarClickListener(View.OnClickListener listener) {
        this.starClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_INFO;
        } else {
            return TYPE_PIC;
        }
    }

    class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.imgv_piece)
        ImageView imgvPiece;

        VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
