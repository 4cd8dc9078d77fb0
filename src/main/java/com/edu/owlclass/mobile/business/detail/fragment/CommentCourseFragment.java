/*
 * Specializes the shared comment list for a single course. It reports comment type 1 to the base
 * class, supplies a CourseCommentAdapter, and reads the course from its arguments after
 * super.loadArguments has run. newInstance(CourseModel) stores the course under "COURSE_MODEL" and
 * its id under "id".
 */
package com.edu.owlclass.mobile.business.detail.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.edu.owlclass.mobile.business.comment.CommentFragment;
import com.edu.owlclass.mobile.business.comment.adapter.CommentAdapter;
import com.edu.owlclass.mobile.business.detail.adapter.CourseCommentAdapter;
import com.edu.owlclass.mobile.business.detail.model.CourseModel;

public class CommentCourseFragment extends CommentFragment {

    CourseModel courseModel;

    private CourseCommentAdapter courseCommentAdapter;

    @Override
    protected int getCommentType() {
        return 1;
    }

    @Override
    protected void loadArguments() {
        super.loadArguments();
        Bundle bundle = getArguments();
        // getArguments must return a Bundle, and both factories set one; the no-argument factory
        // stores no "COURSE_MODEL", so getSerializable returns null and courseModel stays null.
        courseModel = (CourseModel) bundle.getSerializable("COURSE_MODEL");

    }

    @Override
    protected CommentAdapter createAdapter() {
        courseCommentAdapter = new CourseCommentAdapter();
        return courseCommentAdapter;
    }

    public static Fragment newInstance(CourseModel courseModel) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("COURSE_MODEL", courseModel);
        // The id goes in as its own int entry beside the serialized model; the factory below sets
        // neither key.
        bundle.putInt("id", courseModel.getId());
        Fragment fragment = new CommentCourseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static Fragment newInstance() {
        Bundle bundle = new Bundle();
        Fragment fragment = new CommentCourseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

}
