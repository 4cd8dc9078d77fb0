/*
 * Shows a row of up to three on-demand courses, each in a cell with an image and a name.
 * bindCourses fills the cells and stores each course on its cell under the R.id.obj tag. One
 * shared click listener reads that tag back, turns the course into a detail action and passes it
 * to ActionHelper. It also records a component click with the row position.
 */
package com.edu.owlclass.mobile.business.home.seletcourse.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.config.GradePrefs;
import com.edu.owlclass.mobile.business.home.seletcourse.SelectCourseTracker;
import com.edu.owlclass.mobile.data.bean.HomeVodCourseBean;

import java.util.ArrayList;

public class VodCourseHolder extends ClickThrottleHolder {

    ImageView courseOneImg;
    ImageView courseTwoImg;
    ImageView courseThreeImg;

    TextView courseOneTx;
    TextView courseTwoTx;
    TextView courseThreeTx;

    RelativeLayout courseOne;
    RelativeLayout courseTwo;
    RelativeLayout courseThree;
    /**
     * Row position from the latest bindCourses call, used only for click tracking.
     */
    int position;

    public VodCourseHolder(Context context) {
        this(LayoutInflater.from(context).inflate(R.layout.desgin_selcourse_item_vodcourse, null));
    }

    public VodCourseHolder(View itemView) {
        super(itemView);
        // Assigns the nine view fields through VodCourseHolder_ViewBinding, so it must run before
        // the fields are used below.
        ButterKnife.bind(this, itemView);
        courseOneTx.setSelected(true);
        courseTwoTx.setSelected(true);
        courseThreeTx.setSelected(true);
        // One listener serves all three cells; it finds the clicked course from the tag that the
        // bindCourseX methods put on each cell.
        View.OnClickListener onClickListener = view -> VodCourseHolder.this.onCourseClick(view);
        courseOne.setOnClickListener(onClickListener);
        courseTwo.setOnClickListener(onClickListener);
        courseThree.setOnClickListener(onClickListener);
    }

    private void onCourseClick(View view) {
        // A cell that was never bound has no tag, so the lookup gives null and the click is
        // ignored.
        HomeVodCourseBean vodCourse = (HomeVodCourseBean) view.getTag(R.id.obj);
        if (vodCourse != null && isClickAllowed()) {

            // Changes the bound bean in place, so the new action id and type stay on the object
            // held in the caller's list.
            vodCourse.actionId = vodCourse.id;
            vodCourse.actionType = "detail";

            // Example: an actionClassId of 0 is replaced by GradePrefs.getGrade(), while 5 stays
            // 5.
            if (vodCourse.actionClassId <= 0) {
                vodCourse.actionClassId = GradePrefs.getGrade();
            }
            ActionHelper.getInstance().handleAction(vodCourse);
            SelectCourseTracker.trackComponentClick(position,"点播");
        }
    }

    /**
     * Binds up to three courses; cells without a course are made invisible. A null
     * or empty list hides the row.
     */
    public void bindCourses(int position, ArrayList<HomeVodCourseBean> courses) {
        this.position = position;
        if (courses != null && !courses.isEmpty()) {
            bindCourseOne(courses.get(0));
            // Example with two courses: cells one and two are bound and cell three is INVISIBLE,
            // so it keeps its layout space; courses after index 2 are not shown.
            courseTwo.setVisibility(courses.size() > 1 ? View.VISIBLE : View.INVISIBLE);
            courseThree.setVisibility(courses.size() > 2 ? View.VISIBLE : View.INVISIBLE);
            if (courses.size() > 1) {
                bindCourseTwo(courses.get(1));
            }
            if (courses.size() > 2) {
                bindCourseThree(courses.get(2));
            }
            itemView.setVisibility(View.VISIBLE);
        } else {
            itemView.setVisibility(View.GONE);
        }
    }

    private void bindCourseOne(HomeVodCourseBean vodCourse) {
        loadImage(courseOneImg, vodCourse.pic);
        courseOneTx.setText(vodCourse.name);
        courseOne.setTag(R.id.obj, vodCourse);
    }

    private void bindCourseTwo(HomeVodCourseBean vodCourse) {
        loadImage(courseTwoImg, vodCourse.pic);
        courseTwoTx.setText(vodCourse.name);
        courseTwo.setTag(R.id.obj, vodCourse);
    }

    private void bindCourseThree(HomeVodCourseBean vodCourse) {
        loadImage(courseThreeImg, vodCourse.pic);
        courseThreeTx.setText(vodCourse.name);
        courseThree.setTag(R.id.obj, vodCourse);
    }

    /**
     * Glide load with the automatic disk cache strategy, center-cropped into the cell image.
     */
    private void loadImage(ImageView imageView, String url) {
        Glide.with(itemView.getContext())
                .load(url)
                .apply(new RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC).centerCrop())
                .into(imageView);

    }

}
