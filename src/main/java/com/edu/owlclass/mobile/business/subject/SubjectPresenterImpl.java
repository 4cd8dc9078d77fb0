/*
 * Loads one subject over HTTP, hands the result to the view, and turns course taps into course
 * ids. loadSubject checks connectivity first and then shows the loading view. On success it
 * converts the response into header info and a course list, keeping the list for onCourseClick; on
 * error it shows the network-error view. Analytics are reported after a successful load and on
 * each course click.
 */
package com.edu.owlclass.mobile.business.subject;

import com.edu.owlclass.mobile.MainApplicationLike;
import com.edu.owlclass.mobile.business.subject.courses.SubjectCourse;
import com.edu.owlclass.mobile.business.subject.courses.SubjectInfo;
import com.edu.owlclass.mobile.data.api.SubjectReq;
import com.edu.owlclass.mobile.data.api.SubjectResp;
import com.lordara.base.util.NetworkUtils;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.request.error.HttpError;

import java.util.List;

public class SubjectPresenterImpl implements SubjectContract.SubjectPresenter {


    SubjectContract.SubjectView view;
    private SubjectResp subjectResp;
    /**
     * This is set only after a successful load, and onCourseClick reads it, so clicks are expected
     * only once the courses are on screen.
     */
    private List<SubjectCourse> courses;

    public SubjectPresenterImpl(SubjectContract.SubjectView subjectView) {
        this.view = subjectView;
    }


    @Override
    public void loadSubject(int subjectId) {
        // When offline, the error view appears without loading ever being shown.
        if(! NetworkUtils.isConnected(MainApplicationLike.getContext())){
            view.showNetError();
            return;
        }
        view.showLoading();
        SubjectReq subjectReq = new SubjectReq(subjectId);
        subjectReq.execute(new RequestEncoder() {
            @Override
            public void onHttpSuccess(String url, Object result) {
                // Loading is hidden first in both callbacks, so the indicator never stays up after
                // a response.
                view.hideLoading();
                subjectResp = (SubjectResp) result;
                SubjectInfo subjectInfo=SubjectInfo.fromResponse(subjectResp);
                // The header goes to the view before the courses, because the adapter's count
                // depends on detail being set.
                view.showDetail(subjectInfo);
                courses = SubjectCourse.fromResponse(subjectResp);
                view.showCourses(courses);
                //统计数据
                SubjectAnalytics.trackSubjectLoaded(subjectInfo.getName());
            }

            @Override
            public void onHttpError(String url, int errCode, HttpError httpError) {
                view.hideLoading();
                view.showNetError();
            }
        }, SubjectResp.class);

    }

    @Override
    public void onCourseClick(int position) {
        // position is the adapter's header-adjusted index, so the first tile arrives as 0.
        SubjectCourse item = courses.get(position);
        view.openCourseDetail(item.courseId);
        //上报点击数据
        SubjectAnalytics.trackCourseClick(item.name);
    }
}
