/*
 * Looks up the ten views LiveCourseHolder uses inside its item view and assigns them to the
 * holder's fields, then sets each one back to null on unbind. Most fields are cast to TextView,
 * the teacher strip is cast to the custom TeahInfoView type, and the price layout is kept as a
 * plain View.
 */
package com.edu.owlclass.mobile.business.home.seletcourse.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.home.live.rooms.view.TeahInfoView;

public class LiveCourseHolder_ViewBinding implements Unbinder {
    private LiveCourseHolder target;

    public LiveCourseHolder_ViewBinding(LiveCourseHolder target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing from the layout or the view
        // does not match the requested type, so a layout change shows up as soon as the holder is
        // built.
        target.subjectName = Utils.findRequiredViewAsType(source, R.id.subject_name, "field 'subjectName'", TextView.class);
        target.courseCount = Utils.findRequiredViewAsType(source, R.id.course_count, "field 'courseCount'", TextView.class);
        target.courseTime = Utils.findRequiredViewAsType(source, R.id.course_time, "field 'courseTime'", TextView.class);
        target.auditionName = Utils.findRequiredViewAsType(source, R.id.audition_name, "field 'auditionName'", TextView.class);
        target.tipName = Utils.findRequiredViewAsType(source, R.id.tip_name, "field 'tipName'", TextView.class);
        target.teahInfoView = Utils.findRequiredViewAsType(source, R.id.teacherinfo_view, "field 'teahInfoView'", TeahInfoView.class);
        target.courseType = Utils.findRequiredViewAsType(source, R.id.course_type, "field 'courseType'", TextView.class);
        // Fetched without a type cast, matching the holder's plain View field, which only has its
        // visibility toggled.
        target.coursePriceLayout = Utils.findRequiredView(source, R.id.course_price_layout, "field 'coursePriceLayout'");
        target.coursePriceNum = Utils.findRequiredViewAsType(source, R.id.course_price_num, "field 'coursePriceNum'", TextView.class);
        target.coursePriceOri = Utils.findRequiredViewAsType(source, R.id.course_price_ori, "field 'coursePriceOri'", TextView.class);
    }

    @Override
    public void unbind() {
        LiveCourseHolder target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.subjectName = null;
        target.courseCount = null;
        target.courseTime = null;
        target.auditionName = null;
        target.tipName = null;
        target.teahInfoView = null;
        target.courseType = null;
        target.coursePriceLayout = null;
        target.coursePriceNum = null;
        target.coursePriceOri = null;
    }
}
