/*
 * Supplies the grade list for VodCourseFragment. It sends a ClassifyLeftListReq and converts a
 * successful ClassifyLeftListResp into GradeGroup2 items with GradeGroup2.parseGroups before
 * handing them to the caller's callback.
 */
package com.edu.owlclass.mobile.business.vod_course.allcourses;

import android.app.Application;

import com.edu.owlclass.mobile.data.api.ClassifyLeftListReq;
import com.edu.owlclass.mobile.data.api.ClassifyLeftListResp;
import com.edu.owlclass.mobile.data.viewmodel.BaseOwlViewModel;
import com.edu.owlclass.mobile.data.viewmodel.callback.DelegatingRequestCallback;
import com.edu.owlclass.mobile.data.viewmodel.callback.SimpleRequestCallback;

public class VodCourseFrgmViewModel extends BaseOwlViewModel {

    private static final String TAG = "#VodCourseFrgmViewModel";

    public VodCourseFrgmViewModel(Application application) {
        super(application);
    }

    public void requestGradeList(final SimpleRequestCallback callback) {
        ClassifyLeftListReq req = new ClassifyLeftListReq();
        // Only onSuccess is overridden; the other callback steps are left to the
        // DelegatingRequestCallback built around the same callback.
        requestIfNotRunning(true, req, ClassifyLeftListResp.class, new DelegatingRequestCallback<ClassifyLeftListResp>(callback) {
            @Override
            public void onSuccess(ClassifyLeftListResp body) {
                callback.onSuccess(GradeGroup2.parseGroups(body));
            }
        });
    }

}
