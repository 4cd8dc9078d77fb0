/*
 * Fills a live-course card with the teachers, name, opening time, lesson count, subject and trial
 * badge, plus either a free tag or a price block. Tapping the card opens the course's live detail
 * page. bind keeps the bean and position for the click handler, and a null bean hides the whole
 * item.
 */
package com.edu.owlclass.mobile.business.home.seletcourse.holder;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.home.live.rooms.view.TeahInfoView;
import com.edu.owlclass.mobile.business.home.seletcourse.SelectCourseTracker;
import com.edu.owlclass.mobile.data.bean.HomeLiveCourseBean;

/**
 * 课程直播 Holder
 */

public class LiveCourseHolder extends ClickThrottleHolder {


    TextView subjectName;

    TextView courseCount;

    TextView courseTime;

    TextView auditionName;

    TextView tipName;

    TeahInfoView teahInfoView;

    //课程分类
    TextView courseType;
    //课程价格布局
    View coursePriceLayout;
    //课程价格
    TextView coursePriceNum;
    //原价
    TextView coursePriceOri;

    int position;

    HomeLiveCourseBean liveCourse;

    public LiveCourseHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Selected so the opening-time text can scroll as a marquee.
        courseTime.setSelected(true);
        coursePriceOri.getPaint().setAntiAlias(true);
        // The strike-through flag is added to the existing paint flags, so the anti-alias flag set
        // just above is kept.
        coursePriceOri.getPaint().setFlags(coursePriceOri.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        itemView.setOnClickListener(view -> onItemClick(view));
    }

    public LiveCourseHolder(Context context) {
        this(LayoutInflater.from(context).inflate(R.layout.desgin_selcourse_item_livecourse, null));
    }


    private void onItemClick(View view) {
        if (liveCourse != null) {
            // The bean's type and id are overwritten so that ActionHelper's "liveInfo" case opens
            // LiveCourseDetailActivity with this course's id.
            liveCourse.actionType = "liveInfo";
            liveCourse.actionId = liveCourse.id;
            ActionHelper.getInstance().handleAction(liveCourse);
            SelectCourseTracker.trackComponentClick(position, "直播");
        }
    }


    public void bind(int position, HomeLiveCourseBean liveCourse) {
        this.position = position;
        this.liveCourse = liveCourse;
        if (this.liveCourse != null) {
            teahInfoView.setTeachers(this.liveCourse.lecturer, null);
            tipName.setText(this.liveCourse.name);
            courseTime.setText(this.liveCourse.openTime);
            // For example, chapterCount 8 displays as "8次课".
            courseCount.setText(this.liveCourse.chapterCount + "次课");
            subjectName.setText(this.liveCourse.cname);

            // The trial badge appears for a course that has a free chapter or is itself free.
            auditionName.setVisibility(hasAudition() ? View.VISIBLE : View.GONE);

            // "free".equals is null-safe, so a null type takes the priced branch.
            if("free".equals(liveCourse.type)){
                coursePriceLayout.setVisibility(View.GONE);//免费不显示价格
                courseType.setVisibility(View.VISIBLE);
            }else{
                courseType.setVisibility(View.GONE);
                // Pricing example: price 199, discountPrice 99 and isDiscount 1 show 99, with
                // "原价:199" visible and struck through. isDiscount 0 shows 199 and hides the
                // original price. Any nonzero isDiscount counts as discounted.
                coursePriceLayout.setVisibility(View.VISIBLE);

                //打折时显示原价
                coursePriceOri.setVisibility(liveCourse.isDiscount != 0?View.VISIBLE:View.GONE);
                //按照是否打折显示显示价格
                coursePriceNum.setText(liveCourse.isDiscount== 0?String.valueOf(liveCourse.price):
                        String.valueOf(liveCourse.discountPrice));

                //原价
                coursePriceOri.setText("原价:"+liveCourse.price);
            }

            itemView.setVisibility(View.VISIBLE);
        } else {
            itemView.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the stored bean, so it reflects the last bind; a null bean gives false.
     */
    private boolean hasAudition() {
        //有免费章节或免费课程时可试听
        return liveCourse != null && (liveCourse.existFreeChapter == 1 || "free".equals(liveCourse.type));
    }

}
