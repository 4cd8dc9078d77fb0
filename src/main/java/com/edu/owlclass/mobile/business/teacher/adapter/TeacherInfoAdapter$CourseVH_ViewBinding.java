/*
 * Wires the two views of one course row, the cover image and the course name, into a
 * TeacherInfoAdapter.CourseVH when ButterKnife.bind is called on it, and clears them again through
 * unbind.
 */
package com.edu.owlclass.mobile.business.teacher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;

public class TeacherInfoAdapter$CourseVH_ViewBinding implements Unbinder {
    private TeacherInfoAdapter.CourseVH target;

    /**
     * Each lookup is required: if the id is missing from source or the view has another class, it
     * throws, naming the quoted field.
     */
    public TeacherInfoAdapter$CourseVH_ViewBinding(TeacherInfoAdapter.CourseVH target, View source) {
        this.target = target;

        target.imgvCourse = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imgvCourse'", ImageView.class);
        target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.subjectName, "field 'tvCourseName'", TextView.class);
    }

    @Override
    public void unbind() {
        TeacherInfoAdapter.CourseVH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgvCourse = null;
        target.tvCourseName = null;
    }
}
