/*
 * Loads a course's picture URLs and toggles its star for the introduction view. loadPictures
 * records the course and passes the response's picture URLs to the view. toggleStar checks login
 * and allows one star request at a time through pendingRequest, then sends "add" or "del"
 * according to canStar. When a response reports star status true, it changes the star count and
 * canStar on the shared model and calls showCourse, which passes the model back through setCourse.
 */
package com.edu.owlclass.mobile.business.detail.fragment;

import android.text.TextUtils;

import com.edu.owlclass.mobile.business.detail.model.CourseModel;
import com.edu.owlclass.mobile.data.api.CoursepicReq;
import com.edu.owlclass.mobile.data.api.CoursepicResp;
import com.edu.owlclass.mobile.data.api.StarReq;
import com.edu.owlclass.mobile.data.api.StarResp;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.request.error.HttpError;

import java.util.ArrayList;
import java.util.List;

public class IntroducePresenterImpl implements IntroduceContract.IntroducePresenter {

    IntroduceContract.IntroduceView view;
    private CourseModel courseModel;
    /**
     * Holds what execute returned for the star request in flight; a non-empty value means a
     * request is outstanding, and both callbacks set it back to null.
     */
    private String pendingRequest;

    public IntroducePresenterImpl(IntroduceContract.IntroduceView view) {
        this.view = view;
    }

    @Override
    public void loadPictures(CourseModel course) {
        // courseModel is first set here, so toggleStar needs loadPictures or setCourse to have
        // run, or courseModel is null.
        this.courseModel = course;
        CoursepicReq coursepicReq = new CoursepicReq(course.getId());
        coursepicReq.execute(new RequestEncoder() {

            @Override
            public void onHttpSuccess(String s, Object data) {
                CoursepicResp coursepic = (CoursepicResp) data;
                List<CoursepicResp.Picture> pictures = coursepic.getList();
                List<String> urls = new ArrayList<>();

                // URLs keep the response order; an empty list sends an empty list to the view.
                for (CoursepicResp.Picture picture : pictures) {
                    urls.add(picture.getPicture());
                }
                view.showPics(urls);

            }

            @Override
            public void onHttpError(String s, int i, HttpError httpError) {

            }

        }, CoursepicResp.class);
    }

    @Override
    public void toggleStar() {

        if (!UserManager.getInstance().isLogin()) {
            view.requireLogin();
            return;
        }

        // Taps are dropped while a request is in flight, so rapid taps cannot send both add and
        // del.
        if (!TextUtils.isEmpty(pendingRequest)) {
            return;
        }

        if (courseModel.isCanStar()) {
            // When canStar is true the course is not yet starred by this user, so the action is
            // "add".
            pendingRequest = new StarReq(courseModel.getId(), "add", 7).execute(new RequestEncoder() {
                @Override
                public void onHttpSuccess(String s, Object data) {
                    pendingRequest = null;

                    // The model changes only when the response reports star status true; for
                    // example, stars 12 with canStar true become 13 with canStar false.
                    if (((StarResp) data).isStarStatus()) {
                        int stars = courseModel.getStars();
                        courseModel.setStars(stars + 1);
                        courseModel.setCanStar(false);

                        view.showCourse(courseModel);
                    }

                }

                @Override
                public void onHttpError(String s, int i, HttpError httpError) {
                    pendingRequest = null;
                }
            }, StarResp.class);
        } else {
            pendingRequest = new StarReq(courseModel.getId(), "del", 7).execute(new RequestEncoder() {
                @Override
                public void onHttpSuccess(String s, Object data) {
                    pendingRequest = null;

                    if (((StarResp) data).isStarStatus()) {
                        int stars = courseModel.getStars();
                        // This mirrors the add branch: stars 13 with canStar false become 12 with
                        // canStar true.
                        courseModel.setStars(stars - 1);
                        courseModel.setCanStar(true);

                        view.showCourse(courseModel);
                    }
                }

                @Override
                public void onHttpError(String s, int i, HttpError httpError) {
                    pendingRequest = null;
                }
            }, StarResp.class);
        }

    }

    @Override
    public void setCourse(CourseModel courseModel) {
        this.courseModel = courseModel;
    }
}
