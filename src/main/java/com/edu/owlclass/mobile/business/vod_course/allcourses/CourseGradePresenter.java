/*
 * Fetches one grade-and-subject course listing per call and hands the result to its view.
 * loadCourseContent sends a ClassifyDetailReq. On success, the callback turns a non-empty response
 * into rows with CourseRow.toRows, or asks the view for its empty state. Null responses and errors
 * are only logged. Each request's tag is kept so onHide can cancel every request this presenter
 * has issued.
 */
package com.edu.owlclass.mobile.business.vod_course.allcourses;

import com.edu.owlclass.mobile.data.api.ClassifyDetailReq;
import com.edu.owlclass.mobile.data.api.ClassifyDetailResp;
import com.edu.owlclass.mobile.utils.LogUtils;
import com.zalnotix.base.http.HttpManager;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.request.error.HttpError;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CourseGradePresenter implements CourseGradeContract.Presenter {
    private static final String TAG = "#CourseGradePresenter";
    /**
     * Receives either rows or the empty state; the constructor also hands it this presenter once.
     */
    private CourseGradeContract.CourseGradeView view;
    /**
     * Holds the tags returned by req.execute, one per loadCourseContent call, which onHide uses to
     * cancel those requests.
     */
    private List<String> requestTags;

    public CourseGradePresenter(CourseGradeContract.CourseGradeView view) {
        this.view = view;
        // Registers the presenter with the view before any request is made.
        view.showData(this);
        if (requestTags == null) {
            requestTags = new ArrayList<>();
        }
    }

    @Override
    public void onShow() {

    }

    /**
     * Cancels each tracked request by its tag through HttpManager.
     */
    @Override
    public void onHide() {
        Iterator<String> iterator = requestTags.iterator();
        while (iterator.hasNext()) {
            String next = iterator.next();
            HttpManager.getInstance().cancelById(next);
        }
    }

    /**
     * index is not sent to the server; it comes back unchanged in showCourseList so the view knows
     * which slot the rows belong to.
     */
    @Override
    public void loadCourseContent(final int index, int grade, String subject) {
        ClassifyDetailReq req = new ClassifyDetailReq(grade, subject);
        String tag = req.execute(new RequestEncoder() {
            @Override
            public void onHttpSuccess(String s, Object o) {
                if (o != null) {
                    ClassifyDetailResp response = (ClassifyDetailResp) o;
                    // A response with zero items shows the empty state instead of an empty list.
                    if (response.items.size() > 0) {
                        view.showCourseList(index, CourseRow.toRows(response));
                    } else {
                        view.showEmpty();
                    }
                } else {
                    LogUtils.logInfo(TAG, "AllCourses page reqCourseContent null!");
                }
            }

            @Override
            public void onHttpError(String s, int i, HttpError httpError) {
                LogUtils.logInfo(TAG, "AllCourses page reqCourseContent error:[" + httpError + "]");
            }
        }, ClassifyDetailResp.class);
        requestTags.add(tag);
    }
}
