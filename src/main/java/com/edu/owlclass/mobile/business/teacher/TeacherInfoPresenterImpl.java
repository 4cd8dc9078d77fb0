/*
 * Loads a teacher's page data and prepares shares for the teacher view. loadTeacherInfo checks
 * connectivity and sends the info request. On success it keeps the raw response and a converted
 * TeacherInfo, shows the info and hands the response to TeacherAnalytics. share needs that stored
 * response: it asks the server for share content and passes the result to the share utility. Every
 * request id is recorded so cancelRequests can cancel them all together.
 */
package com.edu.owlclass.mobile.business.teacher;

import com.edu.owlclass.mobile.MainApplicationLike;
import com.edu.owlclass.mobile.business.teacher.model.TeacherInfo;
import com.edu.owlclass.mobile.data.api.ShareReq;
import com.edu.owlclass.mobile.data.api.ShareResp;
import com.edu.owlclass.mobile.data.api.TeacherInfoReq;
import com.edu.owlclass.mobile.data.api.TeacherInfoResp;
import com.edu.owlclass.mobile.utils.social.UmengShare;
import com.edu.owlclass.mobile.utils.ToastUtils;
import com.lordara.base.util.NetworkUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zalnotix.base.http.HttpManager;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.request.error.HttpError;

import java.util.ArrayList;
import java.util.List;

public class TeacherInfoPresenterImpl implements TeacherInfoContract.TeacherInfoPresenter {

    TeacherInfoContract.TeacherInfoView view;
    /**
     * Set only by a successful info load. share returns without doing anything while this is null.
     */
    private TeacherInfoResp teacherResponse;
    private TeacherInfo teacherInfo;
    private String infoTaskId;
    private String shareTaskId;

    /**
     * An id is added for each request and is not removed when that request completes.
     * cancelRequests goes through all of them.
     */
    List<String> requestIds = new ArrayList<>();

    public TeacherInfoPresenterImpl(TeacherInfoContract.TeacherInfoView view) {
        this.view = view;
    }

    @Override
    public void loadTeacherInfo(int teacherId) {

        // When offline, the error layout is shown with no request sent and no loading indicator.
        if (!NetworkUtils.isConnected(MainApplicationLike.getContext())) {
            view.showNetError();
            return;
        }

        view.showLoading();
        TeacherInfoReq req = new TeacherInfoReq(teacherId);
        infoTaskId = req.execute(new RequestEncoder() {
            @Override
            public void onHttpSuccess(String s, Object o) {
                view.hideLoading();
                // The result is cast to TeacherInfoResp, the class passed to execute below.
                teacherResponse = (TeacherInfoResp) o;
                teacherInfo = TeacherInfo.fromResponse(teacherResponse);
                view.showTeacherInfo(teacherInfo);

                // trackLoaded reads the static response, so this set call must come before it.
                TeacherAnalytics.setTeacherInfo(teacherResponse);
                TeacherAnalytics.trackLoaded();
            }

            @Override
            public void onHttpError(String s, int i, HttpError httpError) {
                view.hideLoading();
                view.showNetError();
            }
        }, TeacherInfoResp.class);
        requestIds.add(infoTaskId);
    }

    @Override
    public void onCourseClick(int position) {
        // Uses the position as an index into the course list converted from the last successful
        // load.
        view.showCourse(teacherInfo.getCourses().get(position));
    }

    @Override
    public void share(final SHARE_MEDIA share_media) {
        // Only one share request at a time: a tap while one is pending is ignored until success,
        // error or cancelRequests clears shareTaskId.
        if (shareTaskId != null) {
            return;
        }

        if (teacherResponse == null) {
            return;
        }
        // This code is sent to the server: WEIXIN gives 2, WEIXIN_CIRCLE gives 1, and any other
        // platform keeps -1.
        int platform = -1;

        if (SHARE_MEDIA.WEIXIN.toString().equals(share_media.toString())) {
            platform = 2;
        } else if (SHARE_MEDIA.WEIXIN_CIRCLE.toString().equals(share_media.toString())) {
            platform = 1;
        }

        // The request carries the teacher id from the stored response, the constant 4 and the
        // platform code.
        ShareReq req = new ShareReq(teacherResponse.getTeacherId(), 4, platform);
        shareTaskId = req.execute(new RequestEncoder() {
            @Override
            public void onHttpSuccess(String s, Object o) {
                // shareTaskId is cleared on both success and error, so a later tap can start a new
                // share.
                shareTaskId = null;
                ShareResp shareResp = (ShareResp) o;
                UmengShare.getInstance().shareWebTo(share_media, shareResp.getTitle(), shareResp.getSubtitle(),
                        shareResp.getPicUrl(), shareResp.getActionUrl());
            }

            @Override
            public void onHttpError(String s, int i, HttpError httpError) {
                shareTaskId = null;
                ToastUtils.show("分享失败");
            }
        }, ShareResp.class);
        requestIds.add(shareTaskId);
    }

    @Override
    public void cancelRequests() {
        for (String requestId : requestIds) {
            HttpManager.getInstance().cancelById(requestId);
        }
        // Clears the pending-share marker along with the cancel, so it no longer blocks later
        // share calls.
        shareTaskId = null;
    }
}
