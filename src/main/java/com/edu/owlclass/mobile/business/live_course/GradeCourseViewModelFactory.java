/*
 * Creates the list ViewModel for one grade, taking the Application from the fragment's activity,
 * so the fragment must be attached when the factory is built; create ignores modelClass and always
 * builds a GradeCourseViewModel.
 */
package com.edu.owlclass.mobile.business.live_course;

import android.app.Application;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

/**
 * 直播课程列表VM Factory
 */

public class GradeCourseViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private Application application;

    private int gradeId;

    public GradeCourseViewModelFactory(Fragment fragment, int gradeId) {
        application = fragment.getActivity().getApplication();
        this.gradeId = gradeId;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        //noinspection unchecked
        return (T)new GradeCourseViewModel(application, gradeId);
    }
}
