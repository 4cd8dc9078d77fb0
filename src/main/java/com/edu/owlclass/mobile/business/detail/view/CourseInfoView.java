/*
 * Shows a course's header block: title with book version, speaker, source, lesson count, view
 * count, introduction, star count and a star button. Construction inflates the layout and binds
 * the view fields, after which bindCourse copies a CourseModel into them. The owner attaches the
 * star click handler separately through setStarClickListener.
 */
package com.edu.owlclass.mobile.business.detail.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.detail.model.CourseModel;
import com.edu.owlclass.mobile.utils.FormatUtils;
import com.edu.owlclass.mobile.widget.ExpandableTextView;

public class CourseInfoView extends FrameLayout {

    TextView tvTitle;
    TextView tvTeacher;
    TextView tvSource;
    TextView tvCount;
    ExpandableTextView tvIntroduce;
    TextView tvHasSeen;
    View btnStar;
    TextView tvStars;

    public CourseInfoView(@NonNull Context context) {
        this(context, null);
    }

    public CourseInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CourseInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // The layout is inflated without a parent and then added, so the bind below can find the
        // children among this view's descendants; binding before addView would fail the required
        // lookups.
        View root = inflate(getContext(), R.layout.layout_course_info_new, null);
        addView(root);
        ButterKnife.bind(this);
    }

    public void bindCourse(CourseModel course) {
        // A null name or book version prints as the text null, for example Math (null).
        tvTitle.setText(String.format("%s (%s)", course.getCourseName(), course.getBookversion()));
        tvTeacher.setText(course.getSpeaker());
        tvSource.setText(course.getSource());
        tvCount.setText(String.format("%d", course.getLessonCount()));
        tvHasSeen.setText(String.format("%s人学过", FormatUtils.formatCountWithWan(course.getHadSeen())));
        tvIntroduce.setText(String.format("简介：%s", course.getIntroduce()));
        tvStars.setText(FormatUtils.formatCount(course.getStars()));
        // The button is selected when starring is no longer allowed.
        btnStar.setSelected(!course.isCanStar());
    }

    public void setStarClickListener(OnClickListener listener) {
        btnStar.setOnClickListener(listener);
    }

}
